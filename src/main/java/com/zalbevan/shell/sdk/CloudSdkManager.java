/*
 * Static facade over ILoadManager for the app's ad requests. Interstitial, reward video, native
 * express and draw loads all share one guard. loadManager returns the plugin implementation only
 * when LoadCallbackHub holds one and CloudSdk reports init success. Otherwise the listener, if it
 * is not null, receives the CloudError that initError builds. Splash requests skip this guard and
 * go through a new SplashManager.
 */
package com.zalbevan.shell.sdk;

import android.app.Activity;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.sdk.ILoadManager;
import com.zalbevan.protocol.sdk.draw.IDrawParam;
import com.zalbevan.protocol.sdk.flow.NativeExpressListener;
import com.zalbevan.protocol.sdk.interstitial.IInterstitialParam;
import com.zalbevan.protocol.sdk.interstitial.InterstitialLoadListener;
import com.zalbevan.protocol.sdk.rewardvideo.IRewardVideoRequestParam;
import com.zalbevan.protocol.sdk.rewardvideo.RewardVideoLoadListener;
import com.zalbevan.protocol.sdk.setting.INativeExpressSetting;
import com.zalbevan.protocol.sdk.splash.ISplashRequestParam;
import com.zalbevan.protocol.sdk.splash.SplashLoadListener;
import com.zalbevan.shell.LoadCallbackHub;
import com.zalbevan.shell.sdk.splash.SplashManager;
import com.zalbevan.shell.util.LogUtil;

/**
 * The app's ad loads. Each goes to the plugin's load manager once the SDK has initialised;
 * before that the listener gets the init error, as SplashManager reports it. A splash load goes
 * through SplashManager, which waits for init.
 */
public final class CloudSdkManager {
    /**
     * The same text is written to the warning log and carried as the error message.
     */
    private static final String INIT_ERROR = "失败原因：SDK初始化失败";

    private CloudSdkManager() {
    }

    public static void loadInterstitial(IInterstitialParam param, InterstitialLoadListener listener) {
        ILoadManager manager = loadManager();
        if (manager != null) {
            manager.loadInterstitial(param, listener);
        } else if (listener != null) {
            listener.onError(initError());
        }
    }

    public static void loadRewardVideo(IRewardVideoRequestParam param, RewardVideoLoadListener listener) {
        ILoadManager manager = loadManager();
        if (manager != null) {
            manager.loadRewardVideo(param, listener);
        } else if (listener != null) {
            listener.onError(initError());
        }
    }

    public static void loadSplash(ISplashRequestParam param, SplashLoadListener listener) {
        // A new SplashManager is created for each call, so separate splash requests do not share
        // one instance.
        new SplashManager(param, listener).loadSplash();
    }

    public static void loadNativeExpress(Activity activity, INativeExpressSetting setting, NativeExpressListener listener) {
        ILoadManager manager = loadManager();
        if (manager != null) {
            manager.loadNativeExpress(activity, setting, listener);
        } else if (listener != null) {
            listener.onError(initError());
        }
    }

    public static void loadDraw(IDrawParam param, NativeExpressListener listener) {
        ILoadManager manager = loadManager();
        if (manager != null) {
            manager.loadDraw(param, listener);
        } else if (listener != null) {
            listener.onError(initError());
        }
    }

    /**
     * Both conditions are needed. For example, the hub may hold a manager from a successful
     * install while CloudSdk.isInitSuccess() is false; the result is then null and the request
     * takes the error path.
     */
    private static ILoadManager loadManager() {
        ILoadManager manager = LoadCallbackHub.getInstance().getLoadManager();
        return manager != null && CloudSdk.isInitSuccess() ? manager : null;
    }

    /**
     * Runs once per failed request, so each failure logs a warning and obtains an error with
     * ERROR_CODE_SDK_INIT and the same message.
     */
    private static CloudError initError() {
        LogUtil.w("广告请求失败，", INIT_ERROR);
        return CloudError.obtain(CloudError.ERROR_CODE_SDK_INIT, INIT_ERROR);
    }
}
