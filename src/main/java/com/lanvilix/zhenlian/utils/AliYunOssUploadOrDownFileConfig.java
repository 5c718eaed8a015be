package com.lanvilix.zhenlian.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Uploads files to the app's Aliyun OSS bucket under an object key. The OSS storage service can't
 * be had in this build (no OSS SDK, no bucket to reach): its replacement keeps each upload in the
 * app's files, at "oss/" and the object key, and reports onUploadFileSuccess with the key.
 */
public class AliYunOssUploadOrDownFileConfig {
    private static AliYunOssUploadOrDownFileConfig instance;

    private final File bucket;

    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);

    /**
     * Hears how an upload ended.
     */
    public interface OnUploadFile {
        void onUploadFileSuccess(String url);

        void onUploadFileFailed(String msg);
    }

    private AliYunOssUploadOrDownFileConfig(Context context) {
        bucket = new File(context.getFilesDir(), "oss");
    }

    public static synchronized AliYunOssUploadOrDownFileConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUploadOrDownFileConfig(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The time format that object keys use, so that two uploads of one user get different keys.
     */
    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    /**
     * @param localFile the file on the device
     * @param objectKey where it goes in the bucket, e.g. "zl-circle/42-a-20260101120000000.jpg"
     */
    public void uploadFile(String localFile, String objectKey, OnUploadFile callback) {
        File stored = new File(bucket, objectKey);
        try {
            stored.getParentFile().mkdirs();
            Files.copy(new File(localFile).toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onUploadFileSuccess(objectKey);
        } catch (IOException e) {
            callback.onUploadFileFailed(e.toString());
        }
    }
}
