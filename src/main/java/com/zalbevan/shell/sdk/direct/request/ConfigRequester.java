package com.zalbevan.shell.sdk.direct.request;

import com.zalbevan.shell.util.LogUtil;

/**
 * Requests the shell's own (direct) ad config from the ad server. No server address is part of
 * this build, so a request is logged only and no direct config is kept.
 */
public final class ConfigRequester {
    private ConfigRequester() {
    }

    public static void request() {
        LogUtil.i("ConfigRequester", "no direct config server");
    }
}
