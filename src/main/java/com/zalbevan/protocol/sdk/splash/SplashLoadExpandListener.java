package com.zalbevan.protocol.sdk.splash;

/**
 * A splash listener that is also told about double (two-step) splashes and the custom skip button.
 */
public interface SplashLoadExpandListener extends SplashLoadListener {
    void onDoubleSplash(boolean isDoubleSplash);

    void onPresent();

    void onSecondLoad(ISplash splash);

    void onCustomSkipButton(boolean showCustomSkipButton);
}
