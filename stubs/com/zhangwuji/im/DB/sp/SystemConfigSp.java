// Stand-in for the zhangwuji IM client (not served by any registry): only the members this app
// calls. The IM settings are kept in the app's SharedPreferences, one key per dimension.
package com.zhangwuji.im.DB.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemConfigSp {

    public enum SysCfgDimension {
        LOGINSERVER,
        APPID
    }

    private static final SystemConfigSp INSTANCE = new SystemConfigSp();

    private SharedPreferences mPreferences;

    public static SystemConfigSp instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("im_system_config", Context.MODE_PRIVATE);
    }

    public void setStrConfig(SysCfgDimension dimension, String value) {
        if (mPreferences == null) {
            throw new IllegalStateException("SystemConfigSp.init(Context) has not been called");
        }
        mPreferences.edit().putString(dimension.name(), value).apply();
    }
}
