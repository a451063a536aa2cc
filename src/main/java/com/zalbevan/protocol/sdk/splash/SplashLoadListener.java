/*
 * Reports a splash ad's load, show, click, countdown ticks and close, or a CloudError.
 * SplashLoadExpandListener adds double-splash and skip-button events.
 */
package com.zalbevan.protocol.sdk.splash;

import com.zalbevan.protocol.core.CloudError;

public interface SplashLoadListener {
    void onLoad(ISplash splash);

    void onShow();

    void onClick();

    /**
     * Time left of the splash countdown.
     */
    void onTick(long millisUntilFinished);

    void onClose();

    void onError(CloudError cloudError);
}
