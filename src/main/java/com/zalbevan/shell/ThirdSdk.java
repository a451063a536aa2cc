package com.zalbevan.shell;

import android.content.Context;

import com.zalbevan.shell.util.LogUtil;

import org.json.JSONObject;

/**
 * Starts the third-party ad network SDKs of the given media channels (10009, 10016, ...). None of
 * those SDKs is part of this build, so a start is logged only.
 */
public final class ThirdSdk {
    private static final String TAG = "ThirdSdk";

    private ThirdSdk() {
    }

    public static void init(Context context, boolean isSupportMutiProcess, JSONObject config, ThirdSdkChannel... sdkChannels) {
        for (ThirdSdkChannel channel : sdkChannels) {
            LogUtil.i(TAG, "init media channel ", String.valueOf(channel.mediaChannel),
                    config == null ? " without sdk config" : "");
        }
    }

    public static class ThirdSdkChannel {
        private final int mediaChannel;

        public ThirdSdkChannel(int mediaChannel, Object extra) {
            this.mediaChannel = mediaChannel;
        }
    }
}
