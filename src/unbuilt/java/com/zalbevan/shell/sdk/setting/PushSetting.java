/*
 * Carries a push enable flag and a home activity class name for IPushSetting, taken from the
 * nested Builder when build() is called.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.sdk.setting.IPushSetting;

public class PushSetting implements IPushSetting {

    /**
     * The constructor overwrites this initializer. Push stays enabled by default because the
     * builder also starts at true, so only setPushEnable(false) turns it off.
     */
    private boolean isPushEnable = true;
    private String homeActivityClass;

    private PushSetting(Builder builder) {
        this.homeActivityClass = builder.homeActivityClass;
        this.isPushEnable = builder.isPushEnable;
    }

    @Override
    public String getHomeActivityClass() {
        return homeActivityClass;
    }

    @Override
    public boolean isPushEnable() {
        return isPushEnable;
    }

    public static class Builder {
        private String homeActivityClass;
        private boolean isPushEnable = true;

        public PushSetting build() {
            return new PushSetting(this);
        }

        public Builder setHomeActivityClass(String activityClass) {
            homeActivityClass = activityClass;
            return this;
        }

        public Builder setPushEnable(boolean isPushEnable) {
            this.isPushEnable = isPushEnable;
            return this;
        }

    }
}
