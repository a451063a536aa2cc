/*
 * Holds the appearance of a banner ad for IBannerSetting: ad sense id, accepted express view width
 * and height, title and subtitle text colors, title and subtitle text sizes, and a title text
 * style. Values are collected on the nested Builder, and build() copies all eight into the
 * instance, which exposes them only through getters.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.sdk.setting.IBannerSetting;

public class BannerAdSetting implements IBannerSetting {

    private String adSenseId;
    /**
     * Both sizes default to 0. Unlike the pair setters of the other builders, this builder sets
     * width and height separately, so one can be left at 0 while the other is set.
     */
    private int acceptedExpressViewWidth;
    private int acceptedExpressViewHeight;
    /**
     * Colors are stored as strings without parsing, so a bad color value is not caught at build
     * time.
     */
    private String titleTextColor;
    private String subTitleTextColor;
    /**
     * Sizes and style are plain ints with no unit or range check.
     */
    private int titleTextSize;
    private int titleTextStyle;
    private int subTitleTextSize;

    /**
     * Copies every builder field. A field added to both classes but not copied here keeps its Java
     * default.
     */
    private BannerAdSetting(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.acceptedExpressViewWidth = builder.acceptedExpressViewWidth;
        this.acceptedExpressViewHeight = builder.acceptedExpressViewHeight;
        this.titleTextColor = builder.titleTextColor;
        this.subTitleTextColor = builder.subTitleTextColor;
        this.titleTextSize = builder.titleTextSize;
        this.titleTextStyle = builder.titleTextStyle;
        this.subTitleTextSize = builder.subTitleTextSize;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    @Override
    public int getExpressViewAcceptedHeight() {
        return acceptedExpressViewHeight;
    }

    @Override
    public int getExpressViewAcceptedWidth() {
        return acceptedExpressViewWidth;
    }

    @Override
    public String getSubTitleTextColor() {
        return subTitleTextColor;
    }

    @Override
    public int getSubTitleTextSize() {
        return subTitleTextSize;
    }

    @Override
    public String getTitleTextColor() {
        return titleTextColor;
    }

    @Override
    public int getTitleTextSize() {
        return titleTextSize;
    }

    @Override
    public int getTitleTextStyle() {
        return titleTextStyle;
    }

    public static class Builder {
        private String adSenseId;
        private int acceptedExpressViewWidth;
        private int acceptedExpressViewHeight;
        private String titleTextColor;
        private String subTitleTextColor;
        private int titleTextSize;
        private int titleTextStyle;
        private int subTitleTextSize;

        public BannerAdSetting build() {
            return new BannerAdSetting(this);
        }

        /**
         * Sets only the height; the width comes from setAcceptedExpressViewWidth.
         */
        public Builder setAcceptedExpressViewHeight(int height) {
            this.acceptedExpressViewHeight = height;
            return this;
        }

        public Builder setAcceptedExpressViewWidth(int width) {
            this.acceptedExpressViewWidth = width;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setSubTitleTextColor(String subTitleTextColor) {
            this.subTitleTextColor = subTitleTextColor;
            return this;
        }

        public Builder setSubTitleTextSize(int size) {
            this.subTitleTextSize = size;
            return this;
        }

        public Builder setTitleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        /**
         * Any int is accepted; no style constant is validated.
         */
        public Builder setTitleTextStyle(int style) {
            this.titleTextStyle = style;
            return this;
        }
    }


}
