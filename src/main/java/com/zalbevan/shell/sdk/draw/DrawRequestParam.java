/*
 * Collects the inputs of a draw ad request and exposes them through IDrawParam: an ad sense id,
 * the accepted express view width and height, the host Activity, and a text plus click listener
 * for a top button. Callers fill the nested Builder in any order and call build(), whose private
 * constructor copies each builder field into the instance once. Later setter calls on the same
 * builder change only params built afterwards, though the Activity and listener objects are shared
 * by reference. Anything never set stays 0 or null.
 */
package com.zalbevan.shell.sdk.draw;

import android.app.Activity;
import android.view.View;

import com.zalbevan.protocol.sdk.draw.IDrawParam;

public class DrawRequestParam implements IDrawParam {

    private final String adSenseId;
    private final int acceptedExpressViewWidth;
    private final int acceptedExpressViewHeight;
    private Activity activity;

    /**
     * Reachable only through Builder.build(). The two top button fields declared further down are
     * assigned here too, because where a field is declared in the class does not limit assignment
     * in the constructor.
     */
    private DrawRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.acceptedExpressViewWidth = builder.acceptedExpressViewWidth;
        this.acceptedExpressViewHeight = builder.acceptedExpressViewHeight;
        this.activity = builder.activity;
        this.topButtonText = builder.topButtonText;
        this.topButtonClickListener = builder.topButtonClickListener;
    }

    @Override
    public Activity getActivity() {
        return activity;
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
     * Always null here, while several sibling params in this package, such as
     * FullScreenRequestParam, return an empty string instead.
     */
    @Override
    public String getExt() {
        return null;
    }

    private String topButtonText;
    private View.OnClickListener topButtonClickListener;

    @Override
    public View.OnClickListener getTopButtonClickListener() {
        return topButtonClickListener;
    }

    @Override
    public String getTopButtonText() {
        return topButtonText;
    }

    public static class Builder {
        private String adSenseId;
        private int acceptedExpressViewWidth;
        private int acceptedExpressViewHeight;
        private Activity activity;
        private String topButtonText;
        private View.OnClickListener topButtonClickListener;

        public DrawRequestParam build() {
            return new DrawRequestParam(this);
        }

        /**
         * Width comes first: setAcceptedExpressViewSize(720, 1280) gives width 720 and height
         * 1280. No range check is made.
         */
        public Builder setAcceptedExpressViewSize(int w, int h) {
            acceptedExpressViewWidth = w;
            acceptedExpressViewHeight = h;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setTopButtonClickListener(View.OnClickListener listener) {
            this.topButtonClickListener = listener;
            return this;
        }
        public Builder setTopButtonText(String text) {
            this.topButtonText = text;
            return this;
        }
    }
}
