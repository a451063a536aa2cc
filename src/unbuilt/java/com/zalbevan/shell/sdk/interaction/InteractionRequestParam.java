/*
 * Describes an interaction request for IInteractionParam: ad sense id, accepted view width and
 * height, the ViewGroup container to use, and a flip interval. The nested Builder gathers the
 * values, and build() passes the builder to the constructor, which copies each one.
 */
package com.zalbevan.shell.sdk.interaction;

import android.view.ViewGroup;

import com.zalbevan.protocol.sdk.interaction.IInteractionParam;

public class InteractionRequestParam implements IInteractionParam {

    private String adSenseId;
    private int acceptedViewWidth;
    private int acceptedViewHeight;
    /**
     * Holds a reference to the caller's container, so getContainer hands back the same ViewGroup
     * instance.
     */
    private ViewGroup container;
    private long flipInterval;

    /**
     * Public, unlike the constructors of the other params here, so new
     * InteractionRequestParam(builder) gives the same result as builder.build().
     */
    public InteractionRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.container = builder.container;
        this.acceptedViewWidth = builder.acceptedViewWidth;
        this.acceptedViewHeight = builder.acceptedViewHeight;
        this.flipInterval = builder.flipInterval;
    }


    @Override
    public int getAcceptedViewHeight() {
        return acceptedViewHeight;
    }

    @Override
    public int getAcceptedViewWidth() {
        return acceptedViewWidth;
    }

    @Override
    public String getAdSenseId() {
        return adSenseId;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Returns a fixed empty string.
     */
    @Override
    public String getExt() {
        return "";
    }

    @Override
    public long getFlipInterval() {
        return flipInterval;
    }

    public static class Builder {
        private String adSenseId;
        private int acceptedViewWidth;
        private int acceptedViewHeight;
        private ViewGroup container;
        private long flipInterval;

        public InteractionRequestParam build() {
            return new InteractionRequestParam(this);
        }

        /**
         * Width comes first: setAcceptedViewSize(300, 250) yields width 300 and height 250. Sizes
         * that are never set stay 0.
         */
        public Builder setAcceptedViewSize(int w, int h) {
            acceptedViewWidth = w;
            acceptedViewHeight = h;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder setFlipInterval(long flipInterval) {
            this.flipInterval = flipInterval;
            return this;
        }
    }
}
