/*
 * Carries an ad sense id and a play policy for a native request through INativeParam. The nested
 * Builder collects both values, and build() copies them into final fields.
 */
package com.zalbevan.shell.sdk.flow;

import com.zalbevan.protocol.sdk.flow.INativeParam;

public class NativeRequestParam implements INativeParam {

    private final int playPolicy;
    private final String adSenseId;

    private NativeRequestParam(Builder builder) {
        this.playPolicy = builder.playPolicy;
        this.adSenseId = builder.adSenseId;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    /**
     * Always an empty string, never null.
     */
    @Override
    public String getExt() {
        return "";
    }

    @Override
    public int getPlayPolicy() {
        return playPolicy;
    }

    public static class Builder {
        /**
         * Defaults to 0 when setPlayPolicy is never called.
         */
        private int playPolicy;
        private String adSenseId;

        public NativeRequestParam build() {
            return new NativeRequestParam(this);
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setPlayPolicy(int playPolicy) {
            this.playPolicy = playPolicy;
            return this;
        }
    }
}
