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
import com.lanvilix.zhenlian.R;
import com.lanvilix.zhenlian.application.SampleApplication;
import com.lanvilix.zhenlian.base.BaseObserver;
import com.lanvilix.zhenlian.driver.working.event.ExitEvent;
import com.lanvilix.zhenlian.module.prescription.activity.HomeActivity;
import com.lanvilix.zhenlian.module.study.bean.AdvertResultBean;
import com.lanvilix.zhenlian.utils.http.HttpUtils;
import com.lanvilix.zhenlian.utils.listener.DialogListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;
import android.view.LayoutInflater;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvilix.zhenlian.user.wallet.bean.PayInfo;
import com.lanvilix.zhenlian.user.wallet.event.PayEvent;
import io.reactivex.Observer;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.lanvilix.zhenlian.base.AbstractNextObserver;
import billing.WeChatPay;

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
     * The age in whole years of someone born on this day ("yyyy-MM-dd", time after it ignored),
     * as "35岁"; empty when there is no such day.
     */
    public static String getFormatBirthday(String birthday) {
        Date day = TextUtils.isEmpty(birthday) || birthday.length() < 10 ? null : DateUtil.string2Date(birthday.substring(0, 10), "yyyy-MM-dd");
        if (day == null) {
            return "";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(day);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age + "岁";
    }

    /**
     * The value rounded half up to this many decimals.
     */
    public static double formatDouble(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static MaterialDialog getLoadingDialog(Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .build();
    }

    /**
     * Now, in the pattern.
     */
    public static String getFormatTime(String pattern) {
        return getFormatTime(pattern, System.currentTimeMillis());
    }

    public static String getFormatTime(String pattern, long time) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(time));
    }

    /**
     * A time in milliseconds, given as text, as its date "yyyy-MM-dd".
     */
    public static String formatLongStringTime(String time) {
        return getFormatTime("yyyy-MM-dd", Long.parseLong(time));
    }

    /**
     * Gives the list an empty page: an empty list shows a "no data" text instead of nothing.
     */
    public static void onBindEmptyView(Context context, com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        android.widget.TextView empty = new android.widget.TextView(context);
        empty.setText(R.string.empty_data);
        empty.setGravity(android.view.Gravity.CENTER);
        adapter.setEmptyView(empty);
    }

    /**
     * A time text in the pattern, in milliseconds; 0 when it can't be read.
     */
    public static long getFormatTime(String pattern, String time) {
        java.util.Date date = DateUtil.string2Date(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * True when the number has no fraction, such as 2.0.
     */
    public static boolean isInt(double value) {
        return value == Math.floor(value) && !Double.isInfinite(value);
    }

    /**
     * A sum of money with two decimals, such as "12.50".
     */
    public static String formatDouble4Lenth(Double value) {
        return String.format(java.util.Locale.CHINA, "%.2f", value);
    }

    /**
     * The number rounded to the given decimals: down below five, up from five.
     */
    public static double formatDouble4Down5Up(double value, int scale) {
        return formatDouble(value, scale);
    }

    /**
     * isDoubleClick within a second.
     */
    public static boolean isDoubleClick() {
        return isDoubleClick(1000L);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static MaterialDialog getLoadingDialog(Context context, int title, int content) {
        return getLoadingDialog(context, context.getString(title), context.getString(content));
    }

    /**
     * The sum of these money strings; an empty or missing one counts as 0.
     */
    public static double add(String... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                sum = sum.add(new BigDecimal(value));
            }
        }
        return sum.doubleValue();
    }

    /**
     * The money in the format given (such as "%s元"); missing money shows as 0.
     */
    public static String getFormatMoney(String format, String money) {
        return String.format(format, TextUtils.isEmpty(money) ? "0" : money);
    }

    /**
     * A duration in seconds as hours and minutes.
     */
    public static String getFriendlyTime(long seconds) {
        long minutes = seconds / 60;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /**
     * The value with at most four decimals and no trailing zeros ("12.5").
     */
    public static String formatDouble4Lenth(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        hideSystemKeyBoard(activity);
    }

    /**
     * A page that covers what the user has no permission to see.
     */
    public static View getNoPermissionsView(Context context) {
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(getColor(context, R.color.white));
        view.setClickable(true);
        view.setGravity(Gravity.CENTER);
        view.setText("暂无权限");
        return view;
    }

    /**
     * The whole text of the part, in the colour colorRes where it occurs in text.
     */
    public static android.text.SpannableString getSpannableString(Context context, int colorRes, String text, String part) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new android.text.style.ForegroundColorSpan(getColor(context, colorRes)), start, start + part.length(),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * A tip with confirm and cancel buttons of the given texts; confirming tells the listener.
     */
    public static void showCommonTipsDialog(Context context, String title, CharSequence content, String confirm,
                                            String cancel, final com.lanvilix.zhenlian.module.working.widget.ChangeDosageDialog.ConfirmClickListener listener) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(confirm)
                .negativeText(cancel)
                .onPositive((dialog, which) -> listener.ConfirmClick(null))
                .show();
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

    /**
     * The age of someone born on this day in the age dialog's "number-unit" form: "35-岁", or
     * "5-月" under a year; empty when there is no such day.
     */
    public static String getFormatBirthday_(String birthday) {
        String years = getFormatBirthday(birthday);
        if (TextUtils.isEmpty(years)) {
            return "";
        }
        int age = Integer.parseInt(years.substring(0, years.length() - 1));
        if (age > 0) {
            return age + "-岁";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(DateUtil.string2Date(birthday.substring(0, 10), "yyyy-MM-dd"));
        Calendar today = Calendar.getInstance();
        int months = (today.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + today.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        return Math.max(months, 1) + "-月";
    }
}
