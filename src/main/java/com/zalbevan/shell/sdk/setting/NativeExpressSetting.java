/*
 * Gathers display options for native express ads and exposes them through INativeExpressSetting:
 * ad sense id, accepted view size, flags for auto request, close button, dark mode and no-picture
 * mode, title, subtitle and flip text styling, a flip interval, an image radius and an active
 * text. The nested Builder collects the options, and build() copies all seventeen into the
 * instance. Most options have a direct getter, but image radius and active text are serialized on
 * demand into a JSON ext string by getExt.
 */
package com.zalbevan.shell.sdk.setting;

import com.zalbevan.protocol.sdk.setting.INativeExpressSetting;

import org.json.JSONObject;

public final class NativeExpressSetting implements INativeExpressSetting {

    private String adSenseId;
    private int acceptedExpressViewWidth;
    private int acceptedExpressViewHeight;
    private boolean autoRequest;
    private boolean showClose;
    private boolean darkMode;
    private boolean noPicMode;
    private String titleTextColor;
    private int titleTextSize;
    private int titleTextStyle;
    private String subTitleTextColor;
    private int subTitleTextSize;
    private String flipTextColor;
    private int flipTextSize;
    private long flipInterval;
    /**
     * imageRadius and activeText have no getters of their own and reach callers only inside
     * getExt.
     */
    private int imageRadius;
    private String activeText;

    /**
     * Copies every builder field. A field added to both classes must also be copied here;
     * otherwise it silently keeps its Java default.
     */
    private NativeExpressSetting(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.acceptedExpressViewWidth = builder.acceptedExpressViewWidth;
        this.acceptedExpressViewHeight = builder.acceptedExpressViewHeight;
        this.titleTextColor = builder.titleTextColor;
        this.titleTextSize = builder.titleTextSize;
        this.titleTextStyle = builder.titleTextStyle;
        this.subTitleTextColor = builder.subTitleTextColor;
        this.subTitleTextSize = builder.subTitleTextSize;
        this.flipTextColor = builder.flipTextColor;
        this.flipTextSize = builder.flipTextSize;
        this.autoRequest = builder.autoRequest;
        this.showClose = builder.showClose;
        this.darkMode = builder.darkMode;
        this.noPicMode = builder.noPicMode;
        this.flipInterval = builder.flipInterval;
        this.imageRadius = builder.imageRadius;
        this.activeText = builder.activeText;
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

    /**
     * Builds a new JSONObject on each call, so the result always reflects the stored values. With
     * radius 8 and active text Open it yields a string such as
     * {"image_radius":8,"active_text":"Open"}. With nothing set it yields {"image_radius":0},
     * because org.json drops a key whose value is put as null.
     */
    @Override
    public String getExt() {
        // Stays empty if JSON building throws, so a caller gets an empty string rather than
        // partial JSON. ext is replaced only after both keys are in place.
        String ext = "";
        try {
            JSONObject extObject = new JSONObject();
            extObject.put("image_radius", this.imageRadius);
            extObject.put("active_text", this.activeText);
            ext = extObject.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * Passed through as set, with no unit conversion; 0 when never set.
     */
    @Override
    public long getFlipInterval() {
        return flipInterval;
    }

    @Override
    public String getFlipTextColor() {
        return flipTextColor;
    }

    @Override
    public int getFlipTextSize() {
        return flipTextSize;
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

    @Override
    public boolean isAutoRequest() {
        return autoRequest;
    }

    @Override
    public boolean isDarkMode() {
        return darkMode;
    }

    @Override
    public boolean isNoPicMode() {
        return noPicMode;
    }

    @Override
    public boolean isShowClose() {
        return showClose;
    }

    public static class Builder {
        private String adSenseId;
        private int acceptedExpressViewWidth;
        private int acceptedExpressViewHeight;
        private boolean autoRequest;
        private boolean showClose;
        private boolean darkMode;
        private boolean noPicMode;
        private String titleTextColor;
        private int titleTextSize;
        private int titleTextStyle;
        private String subTitleTextColor;
        private int subTitleTextSize;
        private String flipTextColor;
        private int flipTextSize;
        private long flipInterval;
        private int imageRadius;
        private String activeText;

        public NativeExpressSetting build() {
            return new NativeExpressSetting(this);
        }

        /**
         * Reaches the consumer only as active_text in getExt; a null value leaves the key out.
         */
        public Builder setActiveText(String text) {
            activeText = text;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        @Deprecated
        public Builder setAutoRequest(boolean autoRequest) {
            this.autoRequest = autoRequest;
            return this;
        }

        public Builder setDarkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        /**
         * Width comes first: setExpressViewAcceptedSize(600, 300) reports width 600 and height
         * 300. The name differs from the draw builder's setAcceptedExpressViewSize.
         */
        public Builder setExpressViewAcceptedSize(int w, int h) {
            this.acceptedExpressViewWidth = w;
            this.acceptedExpressViewHeight = h;
            return this;
        }

        public Builder setFlipInterval(long interval) {
            this.flipInterval = interval;
            return this;
        }

        public Builder setFlipTextColor(String color) {
            this.flipTextColor = color;
            return this;
        }

        public Builder setFlipTextSize(int textSize) {
            this.flipTextSize = textSize;
            return this;
        }

        /**
         * Reaches the consumer only as image_radius in the getExt JSON.
         */
        public Builder setImageRadius(int radius) {
            imageRadius = radius;
            return this;
        }

        public Builder setNoPicMode(boolean noPicMode) {
            this.noPicMode = noPicMode;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setSubTitleTextColor(String color) {
            this.subTitleTextColor = color;
            return this;
        }

        /**
         * Still copied into the setting and returned by getSubTitleTextSize, as setTitleTextSize
         * below is for its getter.
         */
        @Deprecated
        public Builder setSubTitleTextSize(int textSize) {
            this.subTitleTextSize = textSize;
            return this;
        }

        public Builder setTitleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        @Deprecated
        public Builder setTitleTextSize(int textSize) {
            this.titleTextSize = textSize;
            return this;
        }

        /**
         * Any int is stored; no style constant is checked here.
         */
        public Builder setTitleTextStyle(int textStyle) {
            this.titleTextStyle = textStyle;
            return this;
        }
    }
}
