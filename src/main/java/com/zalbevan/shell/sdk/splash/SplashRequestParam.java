/*
 * Holds the inputs of one splash ad request as an immutable value built through the nested
 * Builder. build() copies the builder's fields into final fields. At that moment it also packs the
 * remaining options (double-splash flag, startup type, render timeout) and two timestamps into a
 * JSON string exposed through getExt. The getters return the stored values unchanged.
 */
package com.zalbevan.shell.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.protocol.sdk.splash.ISplashRequestParam;

import org.json.JSONObject;

public class SplashRequestParam implements ISplashRequestParam {

    public static final int COLD = 1;
    public static final int HOT = 2;
    private final String adSenseId;
    private final View skipView;
    private final ViewGroup container;
    private final int timeout;
    private final Activity activity;
    private final int containerWidth;
    private final int containerHeight;
    private final String ext;

    private SplashRequestParam(Builder builder) {
        this.activity = builder.activity;
        this.container = builder.container;
        this.skipView = builder.skipView;
        this.containerWidth = builder.containerWidth;
        this.containerHeight = builder.containerHeight;
        this.adSenseId = builder.adSenseId;
        this.timeout = builder.timeout;
        // ext is computed once at construction, so its timestamps record when build() was called,
        // not when the request is sent.
        this.ext = genExtObject(builder);
    }


    /**
     * With builder defaults the object holds startTime=t, doubleSplashEnable=true, startType=0,
     * hostRequestTimeStamp=t2 and timeoutWithRender=0. t and t2 come from two separate
     * currentTimeMillis calls and can differ. If a put throws, the keys added before it are still
     * serialized.
     */
    private String genExtObject(Builder builder) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startTime", System.currentTimeMillis());
            jsonObject.put("doubleSplashEnable", builder.doubleSplashEnable);
            jsonObject.put("startType", builder.startupType);
            jsonObject.put("hostRequestTimeStamp", System.currentTimeMillis());
            jsonObject.put("timeoutWithRender", builder.timeoutWithRender);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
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
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public int getContainerHeight() {
        return containerHeight;
    }

    @Override
    public int getContainerWidth() {
        return containerWidth;
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public View getSkipView() {
        return skipView;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    /**
     * Does no validation: unset references stay null, unset ints stay 0, and doubleSplashEnable
     * defaults to true. Each build() call creates a new instance with fresh timestamps, and later
     * setter calls do not affect instances already built.
     */
    public static class Builder {
        private Activity activity;
        private ViewGroup container;
        private View skipView;
        private int containerWidth, containerHeight;
        private String adSenseId;
        private int timeout;
        private int startupType;
        private boolean doubleSplashEnable = true;
        private int timeoutWithRender;

        /**
         * timeoutWithRender never becomes a field of the built object; like doubleSplashEnable and
         * startupType, it only reaches the request as a key inside the ext JSON.
         */
        public Builder setTimeoutWithRender(int timeoutWithRender) {
            this.timeoutWithRender = timeoutWithRender;
            return this;
        }


        public Builder() {

        }

        public SplashRequestParam build() {
            return new SplashRequestParam(this);
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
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

        /**
         * Width and height are stored as given; nothing here rejects zero or negative sizes.
         */
        public Builder setContainerSize(int width, int height) {
            this.containerWidth = width;
            this.containerHeight = height;
            return this;
        }

        /**
         * 是否使用二跳开屏，
         * true: 二跳开屏，
         * false:一跳开屏
         */
        public Builder setDoubleSplashEnable(boolean enable) {
            this.doubleSplashEnable = enable;
            return this;
        }

        public Builder setSkipView(View skipView) {
            this.skipView = skipView;
            return this;
        }

        public Builder setStartupType(int startupType) {
            this.startupType = startupType;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
