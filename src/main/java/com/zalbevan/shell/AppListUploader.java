package com.zalbevan.shell;

/**
 * Whether the installed app list may go to the ad server; the upload itself is the plugin's.
 */
public final class AppListUploader {
    private static final AppListUploader INSTANCE = new AppListUploader();
    private boolean enabled;

    private AppListUploader() {
    }

    public static AppListUploader getInstance() {
        return INSTANCE;
    }

    public void uploadAppList(boolean enabled) {
        this.enabled = enabled;
    }
}
