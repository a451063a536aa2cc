/*
 * Static entry point for registering and removing ad load listeners. Full-screen video,
 * interstitial and native page listeners go to LoadListenerRegistry. Reward video and splash
 * listeners go to the LoadCallbackHub singleton, the same hub that CloudSdk notifies when the
 * plugin install succeeds or fails. The push listener is kept in a single static field here and
 * read back through getPushLoadListener.
 */
package com.zalbevan.shell.sdk;

import com.zalbevan.protocol.sdk.flow.NativePageLoadListener;
import com.zalbevan.protocol.sdk.fullscreen.FullScreenVideoLoadListener;
import com.zalbevan.protocol.sdk.interstitial.InterstitialLoadListener;
import com.zalbevan.protocol.sdk.rewardvideo.RewardVideoLoadListener;
import com.zalbevan.protocol.sdk.splash.SplashLoadListener;
import com.zalbevan.shell.LoadListenerRegistry;
import com.zalbevan.shell.LoadCallbackHub;
import com.zalbevan.shell.sdk.push.PushLoadListener;

public final class CloudSdkLoadListener{
    /**
     * Holds only one listener: registering another replaces the first.
     */
    private static PushLoadListener sPushLoadListener;

    /**
     * Not instantiable; all members are static.
     */
    private CloudSdkLoadListener() {}

    /**
     * Returns null until a listener is registered or after it has been removed.
     */
    public static PushLoadListener getPushLoadListener() {
        return sPushLoadListener;
    }

    /**
     * 注册全屏视频加载监听
     * @param fullScreenVideoLoadListener 注册的监听
     */
    public static void registerFullScreenVideoLoadListener(FullScreenVideoLoadListener fullScreenVideoLoadListener) {
        LoadListenerRegistry.registerFullScreenVideoLoadListener(fullScreenVideoLoadListener);
    }

    /**
     * 注册插屏加载监听
     * @param interstitialLoadListener 注册的监听
     */
    public static void registerInterstitialLoadListener(InterstitialLoadListener interstitialLoadListener) {
        LoadListenerRegistry.registerInterstitialLoadListener(interstitialLoadListener);
    }

    public static void registerNativePageLoadListener(NativePageLoadListener nativePageLoadListener) {
        LoadListenerRegistry.registerNativePageLoadListener(nativePageLoadListener);
    }

    public static void registerPushLoadListener(PushLoadListener pushLoadListener) {
        // A null argument here has the same effect as unregisterPushLoadListener.
        CloudSdkLoadListener.sPushLoadListener = pushLoadListener;
    }

    public static void registerRewardVideoLoadListener(RewardVideoLoadListener rewardVideoLoadListener) {
        // Goes to the same hub whose onSuccess and onFailed CloudSdk.installPlugin calls with the
        // install result.
        LoadCallbackHub.getInstance().registerRewardVideoLoadListener(rewardVideoLoadListener);
    }

    public static void registerSplashLoadListener(SplashLoadListener splashLoadListener) {
        LoadCallbackHub.getInstance().registerSplashLoadListener(splashLoadListener);
    }

    public static void unregisterFullScreenVideoLoadListener(FullScreenVideoLoadListener fullScreenVideoLoadListener) {
        LoadListenerRegistry.unregisterFullScreenVideoLoadListener(fullScreenVideoLoadListener);
    }

    public static void unregisterInterstitialLoadListener(InterstitialLoadListener interstitialLoadListener) {
        LoadListenerRegistry.unregisterInterstitialLoadListener(interstitialLoadListener);
    }

    public static void unregisterNativePageLoadListener(NativePageLoadListener nativePageLoadListener) {
        LoadListenerRegistry.unregisterNativePageLoadListener(nativePageLoadListener);
    }

    public static void unregisterPushLoadListener() {
        // Takes no argument and clears whichever push listener is currently stored.
        sPushLoadListener = null;
    }

    public static void unregisterRewardVideoLoadListener(RewardVideoLoadListener rewardVideoLoadListener) {
        LoadCallbackHub.getInstance().unregisterRewardVideoLoadListener(rewardVideoLoadListener);
    }

    public static void unregisterSplashLoadListener(SplashLoadListener splashLoadListener) {
        LoadCallbackHub.getInstance().unregisterSplashLoadListener(splashLoadListener);
    }
}
