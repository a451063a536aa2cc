/*
 * Wraps an ad sense id and an ext string for a push request behind IPushParam. Both values are
 * copied from the nested Builder into final fields when build() is called.
 */
package com.zalbevan.shell.sdk.push;

import com.zalbevan.protocol.sdk.push.IPushParam;

public class PushRequestParam implements IPushParam{

    private final String adSenseId;
    private final String ext;

    private PushRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.ext = builder.ext;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    /**
     * Null when setExt was never called; otherwise the value is returned exactly as given.
     */
    @Override
    public String getExt() {
        return ext;
    }

    public static class Builder {
        private String adSenseId;
        private String ext;

        public PushRequestParam build() {
            return new PushRequestParam(this);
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
