/*
 * Declares the five ad loads that the plugin performs. Each load takes a request object and a
 * listener that receives the results. CloudSdkManager forwards to these methods only after
 * LoadCallbackHub has obtained the implementation under KEY and CloudSdk reports init success.
 * Native express ads and draw ads both report through NativeExpressListener.
 */
package com.zalbevan.protocol.sdk;

import android.app.Activity;

import com.zalbevan.protocol.sdk.draw.IDrawParam;
import com.zalbevan.protocol.sdk.flow.NativeExpressListener;
import com.zalbevan.protocol.sdk.interstitial.IInterstitialParam;
import com.zalbevan.protocol.sdk.interstitial.InterstitialLoadListener;
import com.zalbevan.protocol.sdk.rewardvideo.IRewardVideoRequestParam;
import com.zalbevan.protocol.sdk.rewardvideo.RewardVideoLoadListener;
import com.zalbevan.protocol.sdk.setting.INativeExpressSetting;
import com.zalbevan.protocol.sdk.splash.ISplashRequestParam;
import com.zalbevan.protocol.sdk.splash.SplashLoadListener;

/**
 * The plugin's ad loader, obtained from the plugin client as the bridge under {@link #KEY}.
 */
public interface ILoadManager {
    String KEY = "load_manager";

    void loadInterstitial(IInterstitialParam param, InterstitialLoadListener listener);

    void loadRewardVideo(IRewardVideoRequestParam param, RewardVideoLoadListener listener);

    void loadSplash(ISplashRequestParam param, SplashLoadListener listener);

    /**
     * Unlike the other loads, this one takes the activity as its own argument, because
     * INativeExpressSetting carries no activity.
     */
    void loadNativeExpress(Activity activity, INativeExpressSetting setting, NativeExpressListener listener);

    void loadDraw(IDrawParam param, NativeExpressListener listener);
}
