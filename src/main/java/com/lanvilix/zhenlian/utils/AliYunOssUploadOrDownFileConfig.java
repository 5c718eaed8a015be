package com.lanvilix.zhenlian.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Uploads files to the app's Aliyun OSS bucket under an object key. The OSS storage service is not
 * available in this build (there is no OSS SDK and no bucket to reach), so every upload reports
 * onUploadFileFailed with a message that says so; the callers' key and address building still runs.
 */
public class AliYunOssUploadOrDownFileConfig {
    private static final String NOT_AVAILABLE = "存储服务（阿里云 OSS）在此版本中不可用";
    private static AliYunOssUploadOrDownFileConfig instance;

    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);

    /**
     * Hears how an upload ended.
     */
    public interface OnUploadFile {
        void onUploadFileSuccess(String url);

        void onUploadFileFailed(String msg);
    }

    private AliYunOssUploadOrDownFileConfig() {
    }

    public static synchronized AliYunOssUploadOrDownFileConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUploadOrDownFileConfig();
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
     * @param objectKey where it would go in the bucket, e.g. "zl-circle/42-a-20260101120000000.jpg"
     */
    public void uploadFile(String localFile, String objectKey, OnUploadFile callback) {
        callback.onUploadFileFailed(NOT_AVAILABLE);
    }
}
