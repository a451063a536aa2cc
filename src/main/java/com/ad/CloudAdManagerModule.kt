/*
 * Exposes an ad SDK to JavaScript as the native module named CloudAdManager. JavaScript calls init
 * first, which hands the application and app id to AdManager, and can poll isInit. The load
 * methods build a request for an ad sense id and pass a listener whose callbacks are forwarded as
 * device events through nativeToRNCallback. Results never come back through the load calls
 * themselves, so JavaScript must subscribe to the event names in Events before loading. The
 * companion holds helpers for styling the ad landing page.
 */
package com.ad

import android.app.Application
import android.content.Context
import android.util.Log
import app.ads.AdManager
import com.zalbevan.protocol.core.CloudError
import com.zalbevan.protocol.core.CloudInterstitial
import com.zalbevan.protocol.core.CloudRewardVideo
import com.zalbevan.protocol.sdk.interstitial.InterstitialLoadListener
import com.zalbevan.protocol.sdk.rewardvideo.RewardVideoLoadListener
import com.zalbevan.shell.sdk.CloudSdkManager
import com.zalbevan.shell.sdk.CloudSdkSetting
import com.zalbevan.shell.sdk.interstitial.InterstitialRequestParam
import com.zalbevan.shell.sdk.rewardvideo.RewardVideoRequestParam
import com.zalbevan.shell.sdk.setting.LandingPageSetting
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class CloudAdManagerModule internal constructor(reactContext: ReactApplicationContext) :
    AdSpec(reactContext) {
    /**
     * Used only for emitting events; it gets its value from the constructor argument in the init
     * block at the end of the class.
     */
    private var context: ReactApplicationContext
    /**
     * Sends an event to JavaScript listeners through the device event emitter; the map is null for
     * events that carry no payload, and a new map is built in every callback that sends one.
     */
    private fun nativeToRNCallback(eventName: String?, map: WritableMap?) {
        context
            .getJSModule(
                DeviceEventManagerModule.RCTDeviceEventEmitter::class.java
            )
            .emit(eventName, map)
    }

    /**
     * Maps each listener callback to the event name JavaScript listens for. The constructor
     * parameter shadows the built-in enum name, so name still returns the constant, such as
     * REWARD, while toString returns the event string, such as onReward; every emit site therefore
     * uses toString.
     */
    enum class Events(name: String) {
        REWARD_AD_SUCCESS("onRewardAdSuccess"),
        REWARD_AD_ERROR("onRewardAdError"),
        REWARD_AD_CLICK("onRewardAdClick"),
        REWARD_AD_CLOSE("onRewardAdClose"),
        REWARD("onReward"),
        REWARD_VIDEO_ERROR("onRewardVideoError"),
        REWARD_VIDEO_START("onRewardVideoStart"),
        REWARD_VIDEO_COMPLETE("onRewardVideoComplete"),
        REWARD_VIDEO_SKIP("onRewardVideoSkip"),
        INTERSTITIAL_AD_LOAD("onInterstitialAdLoad"),
        INTERSTITIAL_AD_ERROR("onInterstitialAdError"),
        INTERSTITIAL_AD_SHOW("onInterstitialAdShow"),
        INTERSTITIAL_AD_CLICK("onInterstitialAdClick"),
        INTERSTITIAL_AD_CLOSE("onInterstitialAdClose");

        private val mName: String

        init {
            mName = name
        }

        override fun toString(): String {
            return mName
        }
    }

    /**
     * Returns the name under which JavaScript looks up this module, taken from the companion
     * constant.
     */
    override fun getName(): String {
        return NAME
    }

    /**
     * Passes the application and app id to AdManager, substituting an empty id when appId is null;
     * the promise goes along, so AdManager decides how it is settled. The cast throws
     * ClassCastException if the application context is not an Application.
     */
    @ReactMethod
    override fun init(appId:String?, promise: Promise) {
        Log.d(TAG, "init")
        val appContext = reactApplicationContext.applicationContext
        val application = appContext as Application
        if (null != appId) {
            AdManager.initSdk(application, appId, promise)
        } else {
            AdManager.initSdk(application, "", promise)
        }
    }

    /**
     * Resolves at once with AdManager's current initialization flag, without waiting for an init
     * still in progress.
     */
    @ReactMethod
    override fun isInit(promise: Promise) {
        promise.resolve(AdManager.isInitialized)
    }

    /**
     * Requests an interstitial for the given ad sense id; every outcome arrives later as one of
     * the interstitial events.
     */
    @ReactMethod
    override fun loadInterstitial(adSenseId:String?) {
        val param = InterstitialRequestParam.Builder().setAdSenseId(adSenseId).build()

        // 加载插屏广告
        CloudSdkManager.loadInterstitial(
            param,
            object : InterstitialLoadListener {
                // The boolean load callback is ignored; only the overload carrying the ad object
                // emits the load event.
                override fun onLoaded(isLoaded: Boolean) {}
                override fun onLoaded(cloudInterstitial: CloudInterstitial?) {
                    val map = Arguments.createMap()
                    // The price is added only when an ad object arrives, so onInterstitialAdLoad
                    // may carry an empty map.
                    if(null!=cloudInterstitial) {
                        map.putString("interstitialAdPrice",cloudInterstitial.settlementPrice)
                    }
                    nativeToRNCallback(Events.INTERSTITIAL_AD_LOAD.toString(), map)
                }

                override fun onError(cloudError: CloudError?) {
                    val map = Arguments.createMap()
                    // A null error is reported as code -1 with a generic unknown-error message, so
                    // JavaScript always receives both code and msg.
                    if(cloudError==null){
                        map!!.putInt("code", -1)
                        map.putString("msg", "未知错误")
                    }else {
                        map!!.putInt("code", cloudError.code)
                        map.putString("msg", cloudError.message)
                    }
                    nativeToRNCallback(Events.INTERSTITIAL_AD_ERROR.toString(), map)
                }

                override fun onShow() {
                    nativeToRNCallback(Events.INTERSTITIAL_AD_SHOW.toString(), null)
                }

                override fun onClick() {
                    nativeToRNCallback(Events.INTERSTITIAL_AD_CLICK.toString(), null)
                }

                override fun onClose() {
                    nativeToRNCallback(Events.INTERSTITIAL_AD_CLOSE.toString(), null)
                }
            })
    }

    /**
     * Loads a reward video tied to the current activity; with no activity it returns without
     * emitting anything, so JavaScript gets neither a success nor an error event.
     */
    @ReactMethod
    override fun loadRewardVideo(adSenseId:String?) {
        val activity = this.currentActivity ?: return
        val param =
            RewardVideoRequestParam.Builder().setActivity(activity)
                .setLoadMode(0)
                .setPlayPolicy(1)
                .setAdSenseId(adSenseId)
                .build()


        CloudSdkManager.loadRewardVideo(
            param,
            object : RewardVideoLoadListener {
                override fun onClick() {
                    Log.v(TAG, "激励视频点击")
                    nativeToRNCallback(Events.REWARD_AD_CLICK.toString(), null)
                }

                override fun onClose() {
                    Log.v(TAG, "激励视频关闭")
                    nativeToRNCallback(Events.REWARD_AD_CLOSE.toString(), null)
                }

                // Request failures go out as onRewardAdError, separate from onRewardVideoError,
                // which onVideoError sends for playback failures; a null error becomes code -1.
                override fun onError(rewardVideoError: CloudError?) {
                    Log.v(TAG, "激励视频请求失败")
                    val map = Arguments.createMap()
                    if(rewardVideoError==null){
                        map!!.putInt("code", -1)
                        map.putString("msg", "未知错误")
                    }else {
                        map!!.putInt("code", rewardVideoError.code)
                        map.putString("msg", rewardVideoError.message)
                    }
                    nativeToRNCallback(Events.REWARD_AD_ERROR.toString(), map)
                }

                override fun onReward() {
                    Log.v(TAG, "激励视频请求解锁奖励")
                    nativeToRNCallback(Events.REWARD.toString(), null)
                }

                // rewardPrice is set only when the result object is non-null, otherwise the
                // success event carries an empty map.
                override fun onSuccess(res: CloudRewardVideo?) {
                    Log.v(TAG, "激励视频请求成功")
                    val map = Arguments.createMap()
                    if(null!=res) {
                        map.putString("rewardPrice",res.winPrice)
                    }
                    nativeToRNCallback(Events.REWARD_AD_SUCCESS.toString(), map)
                }

                override fun onSkipVideo() {
                    Log.v(TAG, "激励视频播放跳过")
                    nativeToRNCallback(Events.REWARD_VIDEO_SKIP.toString(), null)
                }

                override fun onVideoCompleted() {
                    Log.v(TAG, "激励视频播放完成")
                    nativeToRNCallback(Events.REWARD_VIDEO_COMPLETE.toString(), null)
                }

                // Unlike onError, this parameter is non-null, so its code and message are read
                // directly without a fallback.
                override fun onVideoError(error: CloudError) {
                    Log.v(TAG, "失败播放错误，错误原因：" + error.message)
                    val map = Arguments.createMap()
                    map!!.putInt("code", error.code)
                    map.putString("msg", error.message)
                    nativeToRNCallback(Events.REWARD_VIDEO_ERROR.toString(), map)
                }

                override fun onVideoStart() {
                    Log.v(TAG, "激励视频开始播放")
                    nativeToRNCallback(Events.REWARD_VIDEO_START.toString(), null)
                }
            })
    }

    /**
     * NAME is what getName reports to the bridge, and TAG labels this module's log lines.
     */
    companion object {
        const val NAME = "CloudAdManager"
        private const val TAG = "CloudAdManagerModule"
        /**
         * Sets landing-page colors and a 48 dp title bar through the SDK settings; with a null
         * application the height falls back to 48 raw pixels via dpToPx.
         */
        fun configureLandingPage(application: Application?) {
            Log.i("CloudAdManager", "init configLandingPage")
            CloudSdkSetting.configLandingPage(
                LandingPageSetting.Builder()
                    .setTitleColor("#FFFFFF")
                    .setTitleBarBackgroudColor("#3097fd")
                    .setLoadingProgressBarColor("#FF6A6A")
                    .setTitleBarHeight(dpToPx(application, 48f))
                    .build()
            )
        }

        /**
         * Converts dp to pixels by display density, rounding to nearest by adding 0.5 before
         * truncating: 48 dp at density 1.33 gives 63.84 + 0.5 = 64.34, so 64. With a null context
         * it only truncates dp.
         */
        fun dpToPx(context: Context?, dp: Float): Int {
            return if (context != null) {
                val scale = context.resources.displayMetrics.density
                (dp * scale + 0.5f).toInt()
            } else {
                dp.toInt()
            }
        }
    }

    /**
     * Runs during construction, so context is set before any bridge method or listener callback
     * can emit through it.
     */
    init {
        this.context = reactContext
    }
}
