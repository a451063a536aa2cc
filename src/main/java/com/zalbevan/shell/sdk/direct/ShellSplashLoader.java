/*
 * A splash loader that serves no ad. load logs a warning with the requested ad slot and reports
 * ERROR_CODE_NO_AD to the listener.
 */
package com.zalbevan.shell.sdk.direct;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.sdk.splash.ISplashRequestParam;
import com.zalbevan.protocol.sdk.splash.SplashLoadListener;
import com.zalbevan.shell.util.LogUtil;

public class ShellSplashLoader {
    private final ISplashRequestParam params;
    private final SplashLoadListener listener;

    public ShellSplashLoader(ISplashRequestParam params, SplashLoadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        // A null params is accepted; the slot id is then logged as null.
        LogUtil.w("ShellSplashLoader", "no direct splash ad for ", params == null ? null : params.getAdSenseId());
        if (listener != null) {
            listener.onError(CloudError.obtain(CloudError.ERROR_CODE_NO_AD, "no splash ad without the plugin"));
        }
    }
}
