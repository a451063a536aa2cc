package com.zalbevan.shell;

import com.zalbevan.protocol.IBizHostBridge;

/**
 * The host bridge CloudSdk hands to the plugin once it is installed; it carries the project's
 * plugin config.
 */
public class ShellHostBridge implements IBizHostBridge {
    private final PluginConfig pluginConfig;

    public ShellHostBridge(PluginConfig pluginConfig) {
        this.pluginConfig = pluginConfig;
    }
}
