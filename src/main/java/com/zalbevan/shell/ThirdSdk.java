package com.zalbevan.shell;

import android.content.Context;

import com.zalbevan.shell.util.LogUtil;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts the third-party ad network SDKs of the given media channels (10009, 10016, ...), each
 * once. None of those SDKs is part of this build, so a start is recorded and logged only.
 */
public final class ThirdSdk {
    private static final String TAG = "ThirdSdk";
    private static final Set<Integer> sInitChannels = new HashSet<>();

    private ThirdSdk() {
    }

    public static void init(Context context, boolean isSupportMutiProcess, JSONObject config, ThirdSdkChannel... sdkChannels) {
        for (ThirdSdkChannel channel : sdkChannels) {
            if (sInitChannels.add(channel.mediaChannel)) {
                LogUtil.i(TAG, "init media channel ", String.valueOf(channel.mediaChannel),
                        config == null ? " without sdk config" : "");
            }
        }
    }

    public static class ThirdSdkChannel {
        private final int mediaChannel;
        private final Object extra;

        public ThirdSdkChannel(int mediaChannel, Object extra) {
            this.mediaChannel = mediaChannel;
            this.extra = extra;
        }
    }
}
