package com.zalbevan.shell;

import com.zalbevan.protocol.IBizHostBridge;

/**
 * The host bridge CloudSdk hands to the plugin once it is installed.
 */
public class ShellHostBridge implements IBizHostBridge {

    public ShellHostBridge(PluginConfig pluginConfig) {
    }
}
