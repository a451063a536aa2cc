/*
 * Holds the settings that CloudSdk.init reads. The only way to create one is the nested Builder:
 * its setters fill the builder's fields, and build() copies them into a new config through the
 * private constructor. A field that was never set stays null, or false for the booleans. The
 * getters just return the copied values; nothing is checked here.
 */
package com.zalbevan.shell.sdk;

import android.app.Application;

/**
 * @desc : 通过Builder模式设置初始化信息
 */
public class CloudInitConfig {
    private Application context;
    /**
     * May stay null; CloudSdk.init copies it into the loaded PluginConfig as it is.
     */
    private String appChannelId;
    private String wlbProjectName;
    /**
     * When false, CloudSdk.init returns early in any process other than the main one.
     */
    private boolean supportMutiProcess;
    private String openSdkVer;
    /**
     * 初始化回调
     */
    private CloudSdk.InitializeCallBack callBack;
    /**
     * 是否允许获取用户信息
     */
    private boolean enableUserInfo;

    /**
     * Copies each builder field once, so calling setters on the same Builder after build() does
     * not change a config that was already built; referenced objects such as the Application and
     * the callback are shared, not copied.
     */
    private CloudInitConfig(Builder builder) {
        this.context = builder.context;
        this.supportMutiProcess = builder.supportMutiProcess;
        this.appChannelId = builder.appChannelId;
        this.wlbProjectName = builder.wlbProjectName;
        this.openSdkVer = builder.openSdkVer;
        this.enableUserInfo = builder.enableUserInfo;
        this.callBack = builder.callBack;
    }

    public String getAppChannelId() {
        return appChannelId;
    }

    public CloudSdk.InitializeCallBack getCallBack() {
        return callBack;
    }

    public Application getContext() {
        return context;
    }

    public String getOpenSdkVer() {
        return openSdkVer;
    }

    public String getWlbProjectName() {
        return wlbProjectName;
    }

    public boolean isEnableUserInfo() {
        return enableUserInfo;
    }

    public boolean isSupportMutiProcess() {
        return supportMutiProcess;
    }

    public static class Builder {
        private Application context;
        private String appChannelId;
        private String wlbProjectName;
        private boolean supportMutiProcess;
        private String openSdkVer;
        /**
         * 初始化回调
         */
        private CloudSdk.InitializeCallBack callBack;
        /**
         * 是否允许获取用户信息
         */
        private boolean enableUserInfo;

        public Builder() {
        }

        /**
         * Checks nothing: a missing context is rejected later, when CloudSdk.init throws
         * IllegalArgumentException.
         */
        public CloudInitConfig build() {
            return new CloudInitConfig(this);
        }

        public Builder setAppChannelId(String appChannelId) {
            this.appChannelId = appChannelId;
            return this;
        }

        public Builder setCallBack(CloudSdk.InitializeCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setContext(Application context) {
            this.context = context;
            return this;
        }

        public Builder setEnableUserInfo(boolean enableUserInfo) {
            this.enableUserInfo = enableUserInfo;
            return this;
        }

        public Builder setOpenSdkVer(String openSdkVer) {
            this.openSdkVer = openSdkVer;
            return this;
        }

        public Builder setSupportMutiProcess(boolean supportMutiProcess){
            this.supportMutiProcess = supportMutiProcess;
            return this;
        }

        public Builder setWlbProjectName(String wlbProjectName) {
            this.wlbProjectName = wlbProjectName;
            return this;
        }
    }

}
