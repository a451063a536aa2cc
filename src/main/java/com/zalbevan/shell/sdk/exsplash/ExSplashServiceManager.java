package com.zalbevan.shell.sdk.exsplash;

import android.content.Context;

import com.zalbevan.shell.util.LogUtil;

/**
 * Tells the system's (HMS) ex-splash service whether it may use user info. That service is not
 * part of this build, so the choice is logged only.
 */
public class ExSplashServiceManager {
    private static final String TAG = "ExSplash";
    private final Context context;

    public ExSplashServiceManager(Context context) {
        this.context = context;
    }

    public void enableUserInfo(boolean enable) {
        LogUtil.i(TAG, "enableUserInfo ", String.valueOf(enable));
    }
}
