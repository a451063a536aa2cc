package com.zalbevan.protocol.sdk;

import com.zalbevan.protocol.sdk.interstitial.IInterstitialParam;
import com.zalbevan.protocol.sdk.interstitial.InterstitialLoadListener;
import com.zalbevan.protocol.sdk.rewardvideo.IRewardVideoRequestParam;
import com.zalbevan.protocol.sdk.rewardvideo.RewardVideoLoadListener;

/**
 * The plugin's ad loader, obtained from the plugin client as the bridge under {@link #KEY}.
 */
public interface ILoadManager {
    String KEY = "load_manager";

    void loadInterstitial(IInterstitialParam param, InterstitialLoadListener listener);

    void loadRewardVideo(IRewardVideoRequestParam param, RewardVideoLoadListener listener);
}
