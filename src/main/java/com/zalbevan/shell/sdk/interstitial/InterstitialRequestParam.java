/*
 * Wraps an ad sense id and an ext string for an interstitial request behind IInterstitialParam.
 * The nested Builder gathers both values, and build() copies them into the final fields of a new
 * instance.
 */
package com.zalbevan.shell.sdk.interstitial;

import com.zalbevan.protocol.sdk.interstitial.IInterstitialParam;

public class InterstitialRequestParam implements IInterstitialParam {

    private final String adSenseId;
    private final String ext;

    private InterstitialRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.ext = builder.ext;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    /**
     * Returns the builder's value as given, so the result is null when setExt was never called.
     */
    @Override
    public String getExt() {
        return ext;
    }

    public static class Builder {
        private String adSenseId;
        private String ext;

        public InterstitialRequestParam build() {
            return new InterstitialRequestParam(this);
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }
    }
}
