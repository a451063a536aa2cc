package com.zalbevan.shell.sdk;

import com.zalbevan.protocol.sdk.setting.ILandingPageSetting;

/**
 * Settings the app gives the SDK for the plugin to read.
 */
public final class CloudSdkSetting {
    private static ILandingPageSetting sLandingPageSetting;

    private CloudSdkSetting() {
    }

    /**
     * The look of the ad landing page (title bar, progress bar); the last call wins.
     */
    public static void configLandingPage(ILandingPageSetting setting) {
        sLandingPageSetting = setting;
    }
}
