/*
 * Carries an ad sense id and an integer orientation for a full screen request through
 * IFullScreenParam, copied from the nested Builder when build() runs. The other interface members
 * return fixed values.
 */
package com.zalbevan.shell.sdk.fullscreen;

import android.app.Activity;

import com.zalbevan.protocol.sdk.fullscreen.IFullScreenParam;

public class FullScreenRequestParam implements IFullScreenParam {

    private final String adSenseId;
    private final int orientation;

    private FullScreenRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.orientation = builder.orientation;
    }

    /**
     * Always null, since the builder has no Activity setter.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    /**
     * Size cannot be configured here, so both size getters report 0.
     */
    @Override
    public int getExpressViewAcceptedHeight() {
        return 0;
    }

    @Override
    public int getExpressViewAcceptedWidth() {
        return 0;
    }

    /**
     * Returns an empty string rather than null.
     */
    @Override
    public String getExt() {
        return "";
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private String adSenseId;
        /**
         * Stays 0 unless setOrientation is called; any int is passed through unchecked.
         */
        private int orientation;

        public FullScreenRequestParam build() {
            return new FullScreenRequestParam(this);
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }
    }
}
