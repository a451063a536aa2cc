/*
 * Keeps one process-wide PluginClient in a static field. LoadCallbackHub reads it on install
 * success to obtain the plugin's load manager. If no client is set at that point, the hub stores
 * no load manager.
 */
package com.zalbevan.shell;

import com.galdetix.host.library.PluginClient;

/**
 * Holds the plugin client of the installed ad plugin.
 */
public final class LoginController {
    private static PluginClient sPluginClient;

    private LoginController() {
    }

    /**
     * Replaces any earlier client; passing null clears it.
     */
    public static void setPluginClient(PluginClient pluginClient) {
        sPluginClient = pluginClient;
    }

    public static PluginClient getPluginClient() {
        return sPluginClient;
    }

    public static void login(String userId, boolean force) {
    }

    public static void logout() {
    }
}
