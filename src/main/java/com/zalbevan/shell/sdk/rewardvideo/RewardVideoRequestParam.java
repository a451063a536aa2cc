/*
 * Holds the parameters of a reward video request for IRewardVideoRequestParam: ad sense id, host
 * Activity, ext string, play policy and load mode. The nested Builder collects them, and build()
 * copies all five into final fields, so a built param keeps those values.
 */
package com.zalbevan.shell.sdk.rewardvideo;

import android.app.Activity;

import com.zalbevan.protocol.sdk.rewardvideo.IRewardVideoRequestParam;

public class RewardVideoRequestParam implements IRewardVideoRequestParam {

    private final String adSenseId;
    private final Activity activity;
    private final String ext;
    private final int playPolicy;
    private final int loadMode;

    private RewardVideoRequestParam(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.loadMode = builder.loadMode;
        this.playPolicy = builder.playPolicy;
        this.activity = builder.activity;
        this.ext = builder.ext;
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
    public String getExt() {
        // Null when setExt was never called; no default text is supplied.
        return ext;
    }

    @Override
    public int getLoadMode() {
        return loadMode;
    }

    @Override
    public int getPlayPolicy() {
        return playPolicy;
    }

    public static class Builder {
        private String ext;
        private String adSenseId;
        /**
         * Both modes start at 0, the same value Java gives an unset int, so a built param reports
         * 0 for any mode that was not set.
         */
        private int loadMode = 0;
        private int playPolicy = 0;
        private Activity activity;

        public RewardVideoRequestParam build() {
            return new RewardVideoRequestParam(this);
        }

        public Builder setAdSenseId(String adSenseId){
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setLoadMode(int loadMode) {
            this.loadMode = loadMode;
            return this;
        }

        /**
         * Any int is stored, and no value range is checked here.
         */
        public Builder setPlayPolicy(int playPolicy) {
            this.playPolicy = playPolicy;
            return this;
        }
    }
}
