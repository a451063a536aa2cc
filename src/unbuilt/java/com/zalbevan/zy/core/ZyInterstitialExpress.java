/*
 * Adapts the third-party InterstitialAd to the cloud interstitial interfaces. load creates the ad
 * with an anonymous listener. That listener forwards load success or failure to the load listener
 * given to that call, and forwards show, click and close events to the interaction listener set
 * separately. render, showInterstitial, destroy, the price query and the bidding reports then work
 * on the stored ad, so load must come first. The interaction listener is read each time an event
 * fires, so it can be set after load as long as it is set before events arrive.
 */
package com.zalbevan.zy.core;

import android.app.Activity;

import com.zalbevan.common.base.BaseInterstitialExpress;
import com.zalbevan.common.util.LogUtil;
import com.zalbevan.protocol.core.CloudAppDownloadListener;
import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudVideoListener;
import com.zalbevan.protocol.core.ICloudInterstitialExpress;
import com.zalbevan.protocol.core.ICloudLoadManager;
import com.zalbevan.protocol.core.ICloudLoadParam;
import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ZyInterstitialExpress extends BaseInterstitialExpress {
    @NotNull
    private final String tag;

    @Nullable
    private InterstitialAd interstitialAd;

    @Nullable
    private ICloudInterstitialExpress.CloudInterstitialInteractionListener interactionListener;

    public ZyInterstitialExpress() {
        this.tag = "ZyInterstitialExpress";
    }

    public final void load(@Nullable ICloudLoadParam iCloudLoadParam, @Nullable ICloudLoadManager.CloudInterstitialExpressLoadListener cloudInterstitialExpressLoadListener) {
        if (iCloudLoadParam != null) {
            this.interstitialAd = new InterstitialAd(iCloudLoadParam.getContext(), iCloudLoadParam.getSlotId(), new InterstitialAdListener() {
                @Override
                public void onAdCacheLoaded(boolean b) {
                    LogUtil.d(tag, "onAdCacheLoaded: " + b);
                }

                @Override
                public void onAdClicked() {
                    LogUtil.d(tag, "onAdClicked");
                    if (interactionListener != null) {
                        interactionListener.onClick(null);
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtil.d(tag, "onAdClosed");
                    if (interactionListener != null) {
                        interactionListener.onClose();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    LogUtil.d(tag, "onAdFailedToLoad: " + i);
                    if (cloudInterstitialExpressLoadListener != null) {
                        // Every load failure uses code -10000 and keeps the third-party code in
                        // the text, e.g. code 3 gives "thirdOriginCode:3, 请求失败".
                        cloudInterstitialExpressLoadListener.onError(CloudError.obtain(-10000, "thirdOriginCode:" + i + ", 请求失败"));
                    }
                }

                @Override
                public void onAdLoaded() {
                    LogUtil.d(tag, "onAdLoaded");
                    if (cloudInterstitialExpressLoadListener != null) {
                        // Hands back this adapter rather than the raw ad, so callers keep going
                        // through the methods below.
                        cloudInterstitialExpressLoadListener.onLoaded(ZyInterstitialExpress.this);
                    }
                }

                @Override
                public void onAdShown() {
                    LogUtil.d(tag, "onAdShown");
                    if (interactionListener != null) {
                        interactionListener.onShow(null);
                    }
                }
            });
            interstitialAd.loadAd();
        } else {
            if (cloudInterstitialExpressLoadListener != null) {
                // A null parameter fails at once with the same -10000 code, and no ad is created.
                cloudInterstitialExpressLoadListener.onError(CloudError.obtain(-10000, "请求参数不合法"));
            }
        }
    }

    @Override
    public void render() {
        if (interactionListener != null) {
            // Success needs a stored ad that reports isValid; before load, or after a failed one,
            // onRenderFail fires instead. With no interaction listener set, nothing is reported at
            // all.
            if (interstitialAd != null ? interstitialAd.isValid() : false) {
                interactionListener.onRenderSuccess();
            } else {
                interactionListener.onRenderFail("插屏广告未加载成功");
            }
        }
    }

    @Override
    public void setInterstitialInteractionListener(@Nullable ICloudInterstitialExpress.CloudInterstitialInteractionListener cloudInterstitialInteractionListener) {
        this.interactionListener = cloudInterstitialInteractionListener;
    }

    @Override
    public void setDownloadListener(@Nullable CloudAppDownloadListener cloudAppDownloadListener) {
        // no-op
    }

    @Override
    public void setVideoListener(@Nullable CloudVideoListener cloudVideoListener) {
        // no-op
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void showInterstitial(@Nullable Activity activity) {
        // Does nothing if no ad has been created by load.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }

    @NotNull
    @Override
    public String getECPMLevel() {
        String valueOf;
        if (interstitialAd != null) {
            // The integer price is returned as decimal text, e.g. 150 gives "150"; with no ad the
            // result is "0".
            valueOf = Integer.valueOf(interstitialAd.getPrice()).toString();
            if (valueOf != null) {
                return valueOf;
            }
        }
        return "0";
    }

    @Override
    public int getSdkChannelId() {
        // Constant for this adapter, returned whether or not an ad has been loaded.
        return 10059;
    }

    @Override
    public int getInteractionType() {
        return -1;
    }

    @Override
    public void biddingSuccess(@Nullable String s) {
        // Passes the current ad reference, which is null until load has been called with a
        // non-null parameter.
        ZyBiddingHelper.INSTANCE.reportBiddingSuccess(interstitialAd, s);
    }

    @Override
    public void biddingFailed(int i, @Nullable String s, @Nullable String s1) {
        ZyBiddingHelper.INSTANCE.reportBiddingFailed(interstitialAd, i, s, s1);
    }
}
