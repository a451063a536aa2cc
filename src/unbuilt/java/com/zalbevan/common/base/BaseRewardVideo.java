/*
 * Default bidding hooks for reward videos: success and the two-argument failure do nothing, the
 * three-argument failure forwards without its reason, and the eCPM level defaults to "".
 */
package com.zalbevan.common.base;

import com.zalbevan.protocol.core.ICloudRewardVideo;

/*** 激励视频*/
public abstract class BaseRewardVideo implements ICloudRewardVideo {

    @Override
    public void biddingSuccess(String price) {

    }

    @Override
    public void biddingFailed(int winPrice, String secPrice) {

    }

    @Override
    public void biddingFailed(int winPrice, String secPrice, String reason) {
        biddingFailed(winPrice,  secPrice);
    }

    @Override
    public String getECPMLevel() {
        return "";
    }
}
