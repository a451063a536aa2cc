package com.zalbevan.shell.sdk;

import com.galdetix.host.library.InstallCallback;

/**
 * Install callback of the ad plugin; CloudSdk overrides each step and calls these first.
 */
public class PluginInstallCallBack implements InstallCallback {
    @Override
    public void onFailed(int errorCode) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onSuccess() {
    }
}
