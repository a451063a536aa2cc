package com.zalbevan.shell;

/**
 * The SDK config of one project, as ConfigLoader reads it, plus what CloudSdk sets on it before
 * the plugin is installed.
 */
public class PluginConfig {
    private final String jarChannel;
    private String appChannelId;
    private int sdkVersionCode;
    private String sdkVersionName;

    public PluginConfig(String jarChannel) {
        this.jarChannel = jarChannel;
    }

    public String getJarChannel() {
        return jarChannel;
    }

    public void setAppChannelId(String appChannelId) {
        this.appChannelId = appChannelId;
    }

    public void setSdkVersionCode(int sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }
}
