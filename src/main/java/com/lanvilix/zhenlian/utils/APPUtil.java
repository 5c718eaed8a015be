package com.lanvilix.zhenlian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.listener.DialogListener;

import org.greenrobot.eventbus.EventBus;

import billing.WeChatPay;

import java.io.File;
import java.math.RoundingMode;
import java.math.BigDecimal;

/**
 * App-wide helpers: the stored login, dialogs, images, events and device facts.
 */
public class APPUtil {
    private static final String USER_CONFIG = "user_config";
    private static long lastClickTime;

    public static SharedPreferences getReadSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Stores the session tokens; empty ones log the user out.
     */
    public static void saveUserInfo(Context context, String accessToken, String refreshToken) {
        getReadSharedPreferences(context, USER_CONFIG).edit()
                .putString("access_token", accessToken)
                .putString("refresh_token", refreshToken)
                .apply();
    }

    public static String getAccessToken(Context context) {
        return getReadSharedPreferences(context, USER_CONFIG).getString("access_token", "");
    }

    /**
     * Remembers the account, so that the login screen is filled in and the splash can log in.
     */
    public static void saveUserPassword(Context context, String username, String password) {
        getReadSharedPreferences(context, USER_CONFIG).edit()
                .putString("username", username)
                .putString("password", password)
                .apply();
    }

    public static String getUsername(Context context) {
        return getReadSharedPreferences(context, USER_CONFIG).getString("username", "");
    }

    public static String getPassword(Context context) {
        return getReadSharedPreferences(context, USER_CONFIG).getString("password", "");
    }

    public static void saveUserIdentity(Context context, int identityType) {
        getReadSharedPreferences(context, USER_CONFIG).edit().putInt("identity_type", identityType).apply();
    }

    /**
     * The index into ConfigDatas' service addresses that a debug build chose.
     */
    public static int getServiceAddressIndex(Context context) {
        return getReadSharedPreferences(context, USER_CONFIG).getInt("service_address_index", 0);
    }

    public static void saveServiceAddressIndex(Context context, int index) {
        getReadSharedPreferences(context, USER_CONFIG).edit().putInt("service_address_index", index).apply();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppName() {
        return SampleApplication.getIntance().getString(R.string.app_name);
    }

    public static boolean isDebug() {
        return (SampleApplication.getIntance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Logs only in debug builds.
     */
    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * True when the last accepted call was less than interval ms ago; otherwise this call is
     * accepted and its time recorded.
     */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void hideSystemKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Closes every open screen.
     */
    public static void onExitApp() {
        post(new ExitEvent());
    }

    /**
     * Opens the home screen of the identity the user logged in as.
     */
    public static void onLoginJump(Activity activity, int identityType) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    public static void onLoadUrlImage(ImageView imageView, String url) {
        onLoadUrlImage(imageView.getContext(), imageView, url);
    }

    public static void onLoadUrlImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows a picture from the device: a plain file path, or a file: or content: address. Does
     * nothing without a view or a path.
     */
    public static void onLoadFileImage(Context context, ImageView imageView, String path) {
        if (imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        Object source = path.startsWith("file:") || path.startsWith("content:") ? Uri.parse(path) : new File(path);
        Glide.with(context).load(source).into(imageView);
    }

    /**
     * The file path behind a content address, as the media store gives it; for any other address,
     * or when the store has no path, the address's own path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    if (!TextUtils.isEmpty(path)) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                Log.w("APPUtil", "no path for " + uri, e);
            }
        }
        return uri.getPath();
    }

    /**
     * Tells the server that the feature or page named by code was used. Counting is silent: a
     * failure shows nothing.
     */
    public static void buriedPoint(String code, Activity activity) {
        HttpUtils.getInstance().buriedPoint(code, new BaseObserver<String>(activity) {
            @Override
            protected void onHandleSuccess(String result) {
            }

            @Override
            protected void onHandleErrorHint(String errorHint) {
            }
        });
    }

    /**
     * Opens the page an advert links to, if it has one.
     */
    public static void advertStart(AdvertResultBean.TadvertsBean advert) {
        if (!TextUtils.isEmpty(advert.getLinkUrl())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getLinkUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SampleApplication.getIntance().startActivity(intent);
        }
    }

    public static MaterialDialog getLoadingDialog(Activity activity, String title, String content) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * A dialog with confirm and cancel; the callback hears which was pressed.
     */
    public static MaterialDialog getConfirmDialog(Context context, String title, CharSequence content,
                                                  MaterialDialog.SingleButtonCallback callback) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onAny(callback)
                .build();
    }

    public static MaterialDialog getConfirmDialog(Context context, String title, CharSequence content,
                                                  String positive, String negative, final DialogListener listener) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive((dialog, which) -> listener.onPositive(dialog))
                .onNegative((dialog, which) -> listener.onNegative(dialog))
                .build();
    }

    /**
     * A notice with a single confirm button.
     */
    public static MaterialDialog getConfirmDialog(Context context, int title, int content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm)
                .build();
    }

    /**
     * Gives the list the view it shows while it has no rows.
     */
    public static void onBindEmptyView(Context context, BaseQuickAdapter adapter) {
        adapter.setEmptyView(View.inflate(context, R.layout.view_empty_list, null));
    }

    /**
     * Hands the payment to WeChat pay; how it ends comes back as a PayEvent.
     */
    public static void onStarWeiXinPay(PayInfo info, AbstractNextObserver observer) {
        post(new PayEvent(WeChatPay.pay(info)));
    }

    /**
     * @return the number cut down (not rounded) to that many decimals
     */
    public static double formatDoubleFloor(double number, int decimals) {
        return new BigDecimal(String.valueOf(number)).setScale(decimals, RoundingMode.FLOOR).doubleValue();
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        hideSystemKeyBoard(activity);
    }

    public static MaterialDialog getLoadingDialog(Context context, int title, int content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .build();
    }
}
