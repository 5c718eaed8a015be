package com.lanvilix.zhenlian.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvilix.zhenlian.module.patients.bean.UpDateBean;

/**
 * Delivers a newer app version: asks first, or downloads it straight away.
 */
public class UpDataHelper {

    public static void showUpDataDialog(Context context, UpDateBean bean) {
        new MaterialDialog.Builder(context)
                .title("发现新版本")
                .content(bean.getContent())
                .positiveText("立即更新")
                .negativeText("以后再说")
                .onPositive((dialog, which) -> downloadOnly(context, bean.getUrl(), bean.getContent(), bean.getStatus()))
                .show();
    }

    /**
     * Hands the package to the system's download manager, which shows its progress. Status 1 marks
     * a forced update.
     */
    public static void downloadOnly(Context context, String url, String content, int status) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(APPUtil.getAppName() + (status == 1 ? "（必须更新）" : ""))
                .setDescription(content)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
