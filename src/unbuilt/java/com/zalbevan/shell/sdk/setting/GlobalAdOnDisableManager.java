/*
 * Holds one eagerly created instance that forwards ad-disable notifications to a callback bridge
 * taken from the PluginClient returned by c_2.d(). The bridge is looked up only once, when the
 * class is initialised. If no client exists then, callback stays null and both notify methods do
 * nothing.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.core.IGlobalAdOnDisableCallback;
import com.zalbevan.shell.c_2;
import com.galdetix.host.library.PluginClient;

/**
 * 全局广告是否禁用
 */
public class GlobalAdOnDisableManager {
    private static final GlobalAdOnDisableManager instance = new GlobalAdOnDisableManager();
    private IGlobalAdOnDisableCallback callback = null;

    private GlobalAdOnDisableManager() {
        PluginClient pluginClient = c_2.d();
        if (pluginClient != null) {
            callback = pluginClient.obtainPluginBridge("IGlobalAdOnDisableCallback", IGlobalAdOnDisableCallback.class);
        }
    }

    public static GlobalAdOnDisableManager getInstance() {
        return instance;
    }

    /**
     * 插屏广告Disable回调
     */
    public void onInterstitialAdDisable() {
        if (callback != null) {
            callback.onInterstitialAdDisable();
        }
    }

    /**
     * 循环推广Disable回调
     */
    public void onPushAdDisable() {
        if (callback != null) {
            callback.onPushAdDisable();
        }
    }
}
