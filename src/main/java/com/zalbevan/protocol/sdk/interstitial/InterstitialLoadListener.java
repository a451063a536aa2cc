/*
 * Receives an interstitial's outcome through two onLoaded overloads (a flag, or the loaded ad with
 * its settlement price), an error, and show, click and close events.
 */
package com.zalbevan.protocol.sdk.interstitial;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudInterstitial;

public interface InterstitialLoadListener {
    void onLoaded(boolean isLoaded);

    void onLoaded(CloudInterstitial cloudInterstitial);

    void onError(CloudError cloudError);

    void onShow();

    void onClick();

    void onClose();
}
