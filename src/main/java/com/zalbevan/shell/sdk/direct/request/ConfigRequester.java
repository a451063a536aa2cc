/*
 * request writes one info log line and returns.
 */
package com.zalbevan.shell.sdk.direct.request;

import com.zalbevan.shell.util.LogUtil;

public final class ConfigRequester {
    private ConfigRequester() {
    }

    public static void request() {
        LogUtil.i("ConfigRequester", "no direct config server");
    }
}
