/*
 * Packs an ad sense id and an integer UI style for a native page request behind INativePageParam,
 * with the values taken from the nested Builder at build() time.
 */
package com.zalbevan.shell.sdk.flow;

import com.zalbevan.protocol.sdk.flow.INativePageParam;

public class NativePageRequestParam implements INativePageParam {

    /**
     * Not final, but the class has no setters, so only the private constructor ever assigns these
     * fields.
     */
    private String adSenseId;
    private int uiStyle;

    private NativePageRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.uiStyle = builder.uiStyle;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    /**
     * Returns a fixed empty string; no ext can be supplied for this request.
     */
    @Override
    public String getExt() {
        return "";
    }

    @Override
    public int getUiStyle() {
        return uiStyle;
    }

    public static class Builder {
        private String adSenseId;
        private int uiStyle;

        public NativePageRequestParam build() {
            return new NativePageRequestParam(this);
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setUiStyle(int uiStyle) {
            this.uiStyle = uiStyle;
            return this;
        }
    }
}
