/*
 * Static entry point for starting third-party ad SDK channels. init writes one info log line per
 * channel, naming its media channel number and noting when no config object was given.
 */
package com.zalbevan.shell;

import android.content.Context;

import com.zalbevan.shell.util.LogUtil;

import org.json.JSONObject;

public final class ThirdSdk {
    private static final String TAG = "ThirdSdk";

    private ThirdSdk() {
    }

    /**
     * With no channels passed, the varargs array is empty and nothing is logged.
     */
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
