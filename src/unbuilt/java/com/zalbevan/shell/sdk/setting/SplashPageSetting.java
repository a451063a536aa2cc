/*
 * Holds splash page settings as an immutable value produced by the nested Builder: build()
 * snapshots the builder's current values into final fields, and the getters return them unchanged.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.sdk.setting.ISplashPageSetting;

/**
 * 开屏页配置类
 */
public class SplashPageSetting implements ISplashPageSetting {
    private final String adSenseId;
    private final int backgroundResId;
    private final int logoResId;
    private final int logoHeight;
    /**
     * Returned as stored by getTimeoutMillis; 0 when never set, with no lower or upper bound
     * enforced.
     */
    private final int timeoutMillis;

    private SplashPageSetting(Builder builder) {
        this.backgroundResId = builder.backgroundResId;
        this.logoResId = builder.logoResId;
        this.logoHeight = builder.logoHeight;
        this.timeoutMillis = builder.timeoutMillis;
        this.adSenseId = builder.adSenseId;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    @Override
    public int getBackgroundResId() {
        return backgroundResId;
    }

    @Override
    public int getLogoHeight() {
        return logoHeight;
    }

    @Override
    public int getLogoResId() {
        return logoResId;
    }

    @Override
    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * No setter validates its input, so unset int fields stay 0 and adSenseId stays null; the
     * builder can be reused, with each build() giving an independent instance.
     */
    public static class Builder {
        /**
         * 0, the unset value, is Android's null resource ID, so a setting built without these
         * calls refers to no resource.
         */
        private int backgroundResId;
        private int logoResId;
        private int logoHeight;
        private int timeoutMillis;
        private String adSenseId;

        public Builder() {

        }

        public SplashPageSetting build() {
            return new SplashPageSetting(this);
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setBackgroundResId(int backgroundResId) {
            this.backgroundResId = backgroundResId;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoResId(int logoResId) {
            this.logoResId = logoResId;
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }
}
