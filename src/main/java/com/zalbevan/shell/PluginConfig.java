package com.zalbevan.shell;

/**
 * The SDK config of one project, as ConfigLoader reads it, plus what CloudSdk sets on it before
 * the plugin is installed.
 */
public class PluginConfig {
    private final String wlbProjectName;
    private final String openSdkVer;
    private final boolean supportMutiProcess;
    private final String jarChannel;
    private String appChannelId;
    private int sdkVersionCode;
    private String sdkVersionName;

    public PluginConfig(String wlbProjectName, String openSdkVer, boolean supportMutiProcess, String jarChannel) {
        this.wlbProjectName = wlbProjectName;
        this.openSdkVer = openSdkVer;
        this.supportMutiProcess = supportMutiProcess;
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
