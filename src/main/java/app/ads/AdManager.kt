/*
 * Initializes the cloud ad SDK once per process and reports the result to an optional React Native
 * Promise. initSdk returns early when isInitialized is already set. Otherwise it sets loading
 * options, starts the third-party media SDKs, turns off Baidu's app-list reading and then calls
 * CloudSdk.init. The outcome arrives later in CloudInitCallback, which updates isInitialized,
 * settles the Promise and, only on success, applies landing-page styling and enables app-list
 * upload.
 */
package app.ads

import android.app.Application
import android.os.Build
import android.util.Log
import com.ad.CloudAdManagerModule
import com.ad.utils.BrandUtil
import com.baidu.mobads.sdk.api.MobadsPermissionSettings
import com.zalbevan.shell.sdk.CloudInitConfig
import com.zalbevan.shell.sdk.CloudSdk
import com.zalbevan.shell.sdk.CloudSdkSetting
import com.zalbevan.shell.sdk.setting.LandingPageSetting
import com.facebook.react.bridge.Promise

object AdManager {

    const val TAG = "AdUtils"

    /**
     * Only CloudInitCallback writes this: onSuccess sets it to true and onFailed resets it to
     * false, so a later initSdk call after a failure runs the whole init again.
     */
    var isInitialized = false

    /**
     * 初始化广告 SDK
     * @param application Application 对象
     */
    fun initSdk(application: Application, wlbProject: String, promise: Promise? = null) {
        // On a repeat call the Promise is resolved with the same "success" value that onSuccess
        // uses, and the SDK is not touched again.
        if (isInitialized) {
            promise?.resolve("success")
            return
        }
        CloudSdk.usePluginLoadOptimization(true)
        CloudSdk.setAllowInitUserAgent(false)
        var mediaChannels = intArrayOf(10009, 10016)
        // When BrandUtil.isHuaweiOrHonor() is true on API 24 to 27, only 10009 goes to
        // initThirdSdk. Otherwise both ids are passed.
        if (BrandUtil.isHuaweiOrHonor() && listOf(
                Build.VERSION_CODES.O, Build.VERSION_CODES.O_MR1,
                Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1
            ).contains(Build.VERSION.SDK_INT)
        ) {
            mediaChannels = intArrayOf(10009)
        }
        // The spread operator passes the chosen channel ids as separate vararg values.
        CloudSdk.initThirdSdk(
            application,
            false,
            *mediaChannels
        )
        //此处终止百度sdk读取手机应用列表行为
        MobadsPermissionSettings.setPermissionAppList(false)
        Log.i("CloudAdManager", "init start")
        // The call returns before init finishes, so the Promise is settled in CloudInitCallback,
        // not here.
        CloudSdk.init(
            CloudInitConfig.Builder()
                .setContext(application)
                .setAppChannelId(AppUtil.getChannelId(application))
                .setWlbProjectName(wlbProject)
                .setOpenSdkVer("6.8.0")
                .setEnableUserInfo(true)
                .setCallBack(CloudInitCallback(promise, application)).build()
        )
    }

    /**
     * sdk初始化回调
     */
    private class CloudInitCallback(
        private val promise: Promise?,
        private val application: Application
    ) : CloudSdk.InitializeCallBack {
        override fun onSuccess() {
            promise?.resolve("success")
            Log.i("CloudAdManager", "init success")
            isInitialized = true

            // Landing-page styling and app-list upload run only after a successful init, after the
            // Promise has already been resolved.
            configLandingPage(application) //进度条颜色等配置

            CloudSdk.uploadAppList(true)
        }

        override fun onFailed(msg: String) {
            // Clearing the flag makes a later initSdk call retry instead of returning early with
            // success.
            isInitialized = false
            promise?.reject("init failed", msg)
            Log.e("CloudAdManager", "init failed,msg:$msg")
        }
    }

    private fun configLandingPage(application: Application) {
        Log.i(TAG, "init configLandingPage")

        CloudSdkSetting.configLandingPage(
            LandingPageSetting.Builder()
                .setTitleColor("#FFFFFF") //标题栏字体颜色
                .setTitleBarBackgroudColor("#3097fd") //标题栏背景色
                .setLoadingProgressBarColor("#FF6A6A") //H5 加载条颜色
                .setTitleBarHeight(CloudAdManagerModule.dpToPx(application, 48f)) //标题栏高度
                .build()
        )
    }
}
