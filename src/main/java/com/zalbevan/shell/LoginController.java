package com.zalbevan.shell;

import com.galdetix.host.library.PluginClient;

/**
 * Holds the plugin client of the installed ad plugin and the user logged in to the SDK.
 */
public final class LoginController {
    private static PluginClient sPluginClient;
    private static String sUserId;

    private LoginController() {
    }

    public static void setPluginClient(PluginClient pluginClient) {
        sPluginClient = pluginClient;
    }

    public static PluginClient getPluginClient() {
        return sPluginClient;
    }

    /**
     * The same user logs in again only when forced.
     */
    public static void login(String userId, boolean force) {
        if (!force && userId != null && userId.equals(sUserId)) {
            return;
        }
        sUserId = userId;
    }

    public static void logout() {
        sUserId = null;
    }
}
