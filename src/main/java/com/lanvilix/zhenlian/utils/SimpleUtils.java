package com.lanvilix.zhenlian.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures for the user to use in other apps.
 */
public class SimpleUtils {

    /**
     * Writes the bitmap as a PNG named name into the app's pictures folder on external storage.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        File folder = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (folder == null || (!folder.exists() && !folder.mkdirs())) {
            return null;
        }
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
