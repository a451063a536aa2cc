/*
 * Keeps a context for the ex-splash service; enableUserInfo writes the requested flag to the info
 * log.
 */
package com.zalbevan.shell.sdk.exsplash;

import android.content.Context;

import com.zalbevan.shell.util.LogUtil;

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
