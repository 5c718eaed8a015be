/*
 * Prepares content for printing by another app. Bitmaps, pictures, text and HTML are written to
 * temp files and queued through queueFile as an ACTION_SEND intent with a FileProvider content
 * Uri. Text, HTML or a URL can instead travel inline in EXTRA_TEXT through queueContent. Both
 * paths build the intent in send, which pins it to SEND2PRINTER_PACKAGE, and launch it in start,
 * which turns a missing target into a toast. Callers can check isSend2PrinterInstalled first and
 * offer launchMarketPageForSend2Printer when it returns false.
 */
package com.lanvilix.zhenlian.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Printing through the Send2Printer app: what is to be printed is saved to a temp file, or handed
 * on as text, HTML or a URL, and sent to that app with ACTION_SEND.
 */
public class PrintUtils {
    /**
     * Used in three places: as the intent's target package, for the install check, and in the
     * store query.
     */
    public static final String SEND2PRINTER_PACKAGE = "com.jim2.send2printer";

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so the catch is the
     * "not installed" answer; flag 0 requests no extra package details.
     */
    public static boolean isSend2PrinterInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SEND2PRINTER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchMarketPageForSend2Printer(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SEND2PRINTER_PACKAGE)));
    }

    public static File saveCanvasPictureToTempFile(Picture picture) {
        // Width and height must both be positive for createBitmap. RGB_565 has no alpha channel
        // and uses two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.RGB_565);
        new android.graphics.Canvas(bitmap).drawPicture(picture);
        try {
            return saveBitmapToTempFile(bitmap, Bitmap.CompressFormat.PNG);
        } catch (IOException e) {
            // A write failure becomes null, so callers must check for it before queueing.
            return null;
        }
    }

    public static File saveBitmapToTempFile(Bitmap bitmap, Bitmap.CompressFormat format) throws IOException {
        // The suffix comes from the enum name: PNG gives ".png", JPEG gives ".jpeg".
        File file = File.createTempFile("print", "." + format.name().toLowerCase());
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG and means least compression for lossy formats.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    public static File saveTextToTempFile(String text) throws IOException {
        return saveToTempFile(text, ".txt");
    }

    public static File saveHtmlToTempFile(String html) throws IOException {
        return saveToTempFile(html, ".html");
    }

    private static File saveToTempFile(String content, String suffix) throws IOException {
        File file = File.createTempFile("print", suffix);
        try (OutputStream out = new FileOutputStream(file)) {
            // Encodes as UTF-8 so that non-ASCII text reaches the printing app intact.
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    public static void queuePictureStreamForPrinting(Context context, File file) {
        // Always image/png, which matches the PNG that saveCanvasPictureToTempFile writes.
        queueFile(context, file, "image/png");
    }

    public static void queueBitmapForPrinting(Context context, File file, Bitmap.CompressFormat format) {
        // Derives the same name as saveBitmapToTempFile, for example JPEG gives "image/jpeg", so
        // the type matches the file.
        queueFile(context, file, "image/" + format.name().toLowerCase());
    }

    public static void queueTextFileForPrinting(Context context, File file) {
        queueFile(context, file, "text/plain");
    }

    public static void queueHtmlFileForPrinting(Context context, File file) {
        queueFile(context, file, "text/html");
    }

    public static void queueTextForPrinting(Context context, String text) {
        queueContent(context, text, "text/plain");
    }

    public static void queueHtmlForPrinting(Context context, String html) {
        queueContent(context, html, "text/html");
    }

    public static void queueHtmlUrlForPrinting(Context context, String url) {
        // The URL itself is sent as text; the page is not fetched here.
        queueContent(context, url, "text/x-uri");
    }

    private static void queueFile(Context context, File file, String type) {
        Intent intent = send(type);
        // Android 7 and later refuse to hand another app a file Uri, so the file goes through the
        // app's file provider, readable by the printing app.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", file));
        // Without this grant the receiving app cannot open the content Uri. The file must lie
        // under a path the provider declares, or getUriForFile throws IllegalArgumentException.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private static void queueContent(Context context, String content, String type) {
        Intent intent = send(type);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        start(context, intent);
    }

    private static Intent send(String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Restricting the intent to one package means no chooser appears, and an absent app
        // surfaces as ActivityNotFoundException in start.
        intent.setPackage(SEND2PRINTER_PACKAGE);
        intent.setType(type);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shows a long toast instead of letting the exception escape to the caller.
            ToastUtils.showLong(context, "没有找到打印程序");
        }
    }
}
