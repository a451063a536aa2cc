package com.zalbevan.shell.sdk.exsplash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalbevan.shell.util.LogUtil;

/**
 * Told when the system's (HMS) ex-splash ad is displayed and dismissed.
 */
public class ExSplashBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "ExSplash";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "onReceive ", intent == null ? null : intent.getAction());
    }
}
