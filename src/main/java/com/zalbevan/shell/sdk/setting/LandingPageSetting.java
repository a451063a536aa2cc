/*
 * Describes how a landing page is styled, carrying a title text color, a title bar background
 * color, a loading progress bar color and a title bar height through ILandingPageSetting. Values
 * are set on the nested Builder and copied by build() into a final class that has no setters of
 * its own.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.sdk.setting.ILandingPageSetting;

public final class LandingPageSetting implements ILandingPageSetting {

    /**
     * Colors are kept as plain strings and never parsed here, so a malformed color is not rejected
     * at build time.
     */
    private String titleColor;
    private String titleBarBackgroudColor;
    private String loadingProgressBarColor;
    /**
     * Stays 0 unless setTitleBarHeight is called; no unit or range is enforced.
     */
    private int titleBarHeight;

    private LandingPageSetting(Builder builder) {
        this.titleColor = builder.titleColor;
        this.titleBarBackgroudColor = builder.titleBarBackgroudColor;
        this.loadingProgressBarColor = builder.loadingProgressBarColor;
        this.titleBarHeight = builder.titleBarHeight;
    }

    @Override
    public String getLoadingProgressBarColor() {
        return loadingProgressBarColor;
    }

    @Override
    public String getTitleBarBackgroundColor() {
        return titleBarBackgroudColor;
    }

    @Override
    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    @Override
    public String getTitleColor() {
        return titleColor;
    }

    public static class Builder {
        private String titleColor;
        private String titleBarBackgroudColor;
        private String loadingProgressBarColor;
        private int titleBarHeight;

        public LandingPageSetting build() {
            return new LandingPageSetting(this);
        }

        public Builder setLoadingProgressBarColor(String loadingProgressBarColor) {
            this.loadingProgressBarColor = loadingProgressBarColor;
            return this;
        }

        /**
         * Supplies the value returned by getTitleBarBackgroundColor.
         */
        public Builder setTitleBarBackgroudColor(String titleBarBackgroudColor) {
            this.titleBarBackgroudColor = titleBarBackgroudColor;
            return this;
        }

        public Builder setTitleBarHeight(int titleBarHeight) {
            this.titleBarHeight = titleBarHeight;
            return this;
        }

        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }
    }
}
