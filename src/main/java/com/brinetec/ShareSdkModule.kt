/*
 * Bridges JavaScript calls to ShareSDK and MobSDK to register app credentials, share, authorize
 * and remove authorization on WeChat, Moments, QQ, QZone and Douyin. registPlatforms writes
 * credentials into ShareSDK's platform dev info. share and authorize map a numeric id to a
 * Platform, attach a PromiseActionListener through setPromise, and only then start the action, so
 * the result reaches the caller's promise. For share, a per-platform builder fills
 * Platform.ShareParams from the JS map, using setImage and getShareType where needed, and
 * shareIfClientValid starts the share only when the platform app is installed.
 */
package com.brinetec

import android.util.Log
import android.widget.Toast
import cn.sharesdk.douyin.Douyin
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.mob.MobSDK
import share.ShareConfigurator
import java.util.HashMap

class ShareSdkModule(reactContext: ReactApplicationContext) :
    ShareSdkSpec(reactContext) {

    /**
     * React Native exposes this module to JavaScript under the name returned here, "ShareSdk".
     */
    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    override fun initSDK() {

    }

    @ReactMethod
    override fun uploadPrivacyPermissionStatus() {
        // The method takes no argument, so it always submits consent as granted.
        MobSDK.submitPolicyGrantResult(true)
    }

    @ReactMethod
    override fun registPlatforms(registerParams: ReadableMap) {
        // only the keys are logged, the values carry app secrets
        Log.d(NAME, registerParams.toHashMap().keys.toString())
        // Each of wx, qq and dy is handled on its own: a null map skips that platform, and a null
        // appId, appKey or secret inside a present map is stored as an empty string.
        val wxMap = registerParams.getMap("wx")
        if (wxMap != null) {
            val platformDevInfo = HashMap<String, Any>()
            platformDevInfo["AppId"] = wxMap.getString("appId") ?: ""
            platformDevInfo["AppSecret"] = wxMap.getString("appSecret") ?: ""
            ShareSDK.setPlatformDevInfo(Wechat.NAME, platformDevInfo)
            // One credential set serves both WeChat and Moments, just as the qq set serves both QQ
            // and QZone.
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, platformDevInfo)
        }
        val qqMap = registerParams.getMap("qq")
        if (qqMap != null) {
            val platformDevInfo = HashMap<String, Any>()
            platformDevInfo["AppId"] = qqMap.getString("appId") ?: ""
            platformDevInfo["AppSecret"] = qqMap.getString("appSecret") ?: ""
            ShareSDK.setPlatformDevInfo(QQ.NAME, platformDevInfo)
            ShareSDK.setPlatformDevInfo(QZone.NAME, platformDevInfo)
        }
        val dyMap = registerParams.getMap("dy")
        if (dyMap != null) {
            val platformDevInfo = HashMap<String, Any>()
            // Douyin's credentials go under AppKey, where WeChat and QQ use AppId.
            platformDevInfo["AppKey"] = dyMap.getString("appKey") ?: ""
            platformDevInfo["AppSecret"] = dyMap.getString("appSecret") ?: ""
            ShareSDK.setPlatformDevInfo(Douyin.NAME, platformDevInfo)
        }
    }

    @ReactMethod
    override fun share(platformType: Double, params: ReadableMap, promise: Promise) {
        Log.d("share", params.toString())
        // toInt truncates, so 22.9 selects WeChat; ids with no branch show a toast and resolve -2.
        when (platformType.toInt()) {
            WechatPlatformType -> {
                val shareParams = shareWechatParams(params)
                val platform = ShareSDK.getPlatform(Wechat.NAME)
                // The listener is attached before shareIfClientValid because its not-installed
                // path reports through platform.platformActionListener, which must already hold
                // this call's listener.
                setPromise(platform, promise)
                shareIfClientValid(platform, shareParams)
            }

            WechatMomentsPlatformType -> {
                val shareParams = shareWechatMomentParams(params)
                val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                setPromise(platform, promise)
                shareIfClientValid(platform, shareParams)
            }

            QQPlatformType -> {
                val shareParams = shareQQParams(params)
                val platform = ShareSDK.getPlatform(QQ.NAME)
                setPromise(platform, promise)
                shareIfClientValid(platform, shareParams)
            }

            QZonePlatformType -> {
                val shareParams = shareQZoneParams(params)
                val platform = ShareSDK.getPlatform(QZone.NAME)
                setPromise(platform, promise)
                shareIfClientValid(platform, shareParams)
            }

            DouyinPlatformType -> {
                val shareParams = shareDouyinParams(params)
                val platform = ShareSDK.getPlatform(Douyin.NAME)
                setPromise(platform, promise)
                shareIfClientValid(platform, shareParams)
            }

            else -> {
                Toast.makeText(currentActivity, "请选择正确的平台分享", Toast.LENGTH_SHORT).show()
                // Sends the bad id through the listener's error path with a null platform, so the
                // promise resolves with code -2 and the message instead of staying pending.
                PromiseActionListener(promise).onError(null, Platform.ACTION_SHARE, Throwable("请选择正确的平台分享"))
            }
        }
    }

    @ReactMethod
    override fun authorize(platformType: Double, promise: Promise) {
        // Only the WeChat, Moments, QQ and QZone ids are accepted; Douyin's 59 falls to the toast
        // and resolves -2.
        when (platformType.toInt()) {
            // also attaches the listener before authorize() runs on the same platform, so the
            // authorization result resolves this promise.
            WechatPlatformType -> ShareSDK.getPlatform(Wechat.NAME).also { setPromise(it, promise) }.authorize()
            WechatMomentsPlatformType -> ShareSDK.getPlatform(WechatMoments.NAME).also { setPromise(it, promise) }.authorize()
            QQPlatformType -> ShareSDK.getPlatform(QQ.NAME).also { setPromise(it, promise) }.authorize()
            QZonePlatformType -> ShareSDK.getPlatform(QZone.NAME).also { setPromise(it, promise) }.authorize()
            else -> {
                Toast.makeText(currentActivity, "请选择正确的平台", Toast.LENGTH_SHORT).show()
                PromiseActionListener(promise).onError(null, Platform.ACTION_AUTHORIZING, Throwable("请选择正确的平台"))
            }
        }
    }

    @ReactMethod
    override fun cancelAuthorize(platformType: Double) {
        // No promise is taken, so nothing reports back; an unknown id, Douyin's 59 included, only
        // shows a toast.
        when (platformType.toInt()) {
            WechatPlatformType -> ShareSDK.getPlatform(Wechat.NAME).removeAccount(true)
            WechatMomentsPlatformType -> ShareSDK.getPlatform(WechatMoments.NAME).removeAccount(true)
            QQPlatformType -> ShareSDK.getPlatform(QQ.NAME).removeAccount(true)
            QZonePlatformType -> ShareSDK.getPlatform(QZone.NAME).removeAccount(true)
            else -> Toast.makeText(currentActivity, "请选择正确的平台", Toast.LENGTH_SHORT).show()
        }
    }

    @ReactMethod
    override fun configShare() {
        // Does nothing when no activity is attached, because currentActivity is null then.
        currentActivity?.let { ShareConfigurator.configure(it) }
    }

    /**
     * Maps the JS "type" string to the integer ShareParams takes: "1" and "2" use Platform
     * constants, "10" gives 11 and "4" gives 7, while null, "3" and any unmatched string give 4.
     */
    private fun getShareType(shareType: String?): Int {
        if (shareType == null) return 4
        return when (shareType) {
            textShareType -> {
                //文本类型
                Platform.SHARE_TEXT
            }

            imageShareType -> {
                //图片类型
                Platform.SHARE_IMAGE
            }

            videoShareType -> {
                //视频类型
                6
            }

            miniProgramShareType -> {
                //小程序类型
                11
            }

            fileShareType -> {
                //文件类型
                8
            }

            appShareType -> {
                //应用类型
                7
            }

            audioShareType -> {
                //音频类型
                5
            }

            else -> {
                4
            }
        }
    }

    /**
     * Only the WeChat and Moments builders set a share type from "type"; the QQ and QZone builders
     * leave it unset.
     */
    private fun shareWechatParams(shareParamsMap: ReadableMap): Platform.ShareParams {
        val shareParams = Platform.ShareParams()
        shareParams.setText(shareParamsMap.getString("text"))
        shareParams.setUrl(shareParamsMap.getString("url"))
        shareParams.setTitle(shareParamsMap.getString("title"))
        setImage(shareParams, shareParamsMap)
        shareParams.setShareType(getShareType(shareParamsMap.getString("type")))
        return shareParams
    }

    private fun shareWechatMomentParams(shareParamsMap: ReadableMap): Platform.ShareParams {
        val shareParams = Platform.ShareParams()
        shareParams.setText(shareParamsMap.getString("text"))
        shareParams.setUrl(shareParamsMap.getString("url"))
        shareParams.setTitle(shareParamsMap.getString("title"))
        setImage(shareParams, shareParamsMap)
        shareParams.setShareType(getShareType(shareParamsMap.getString("type")))
        return shareParams
    }

    private fun shareQQParams(shareParamsMap: ReadableMap): Platform.ShareParams {
        val shareParams = Platform.ShareParams()
        shareParams.setText(shareParamsMap.getString("text"))
        shareParams.setUrl(shareParamsMap.getString("url"))
        shareParams.setTitle(shareParamsMap.getString("title"))
        setImage(shareParams, shareParamsMap)
        return shareParams
    }

    private fun shareQZoneParams(shareParamsMap: ReadableMap): Platform.ShareParams {
        val shareParams = Platform.ShareParams()
        shareParams.setText(shareParamsMap.getString("text"))
        // QZone reuses url as both title URL and site URL, and title as both site and title.
        shareParams.setTitleUrl(shareParamsMap.getString("url"))
        shareParams.setSiteUrl(shareParamsMap.getString("url"))
        shareParams.setSite(shareParamsMap.getString("title"))
        shareParams.setTitle(shareParamsMap.getString("title"))
        setImage(shareParams, shareParamsMap)
        return shareParams
    }

    private fun shareDouyinParams(shareParamsMap: ReadableMap): Platform.ShareParams {
        val shareParams = Platform.ShareParams()
        shareParams.setTitle(shareParamsMap.getString("title"))
        // Unlike the other builders, imagePath goes straight to setImageUrl without the http check
        // in setImage, the type is fixed at 25, and the current activity, possibly null, is
        // attached.
        shareParams.setImageUrl(shareParamsMap.getString("imagePath"))
        shareParams.setUrl(shareParamsMap.getString("url"))
        shareParams.setShareType(25)
        shareParams.setActivity(currentActivity)
        return shareParams
    }

    private fun setImage(shareParams: Platform.ShareParams, shareParamsMap: ReadableMap) {
        val imagePath = shareParamsMap.getString("imagePath")
        // A value starting with "http", including "https", is treated as remote; a local path or a
        // null imagePath makes the test false, so setImagePath gets the value, even null.
        if (imagePath?.startsWith("http") == true) {
            shareParams.setImageUrl(imagePath)
        } else {
            shareParams.setImagePath(imagePath)
        }
    }

    /**
     * Shares only when the platform app is installed, otherwise it shows a toast and
     * reports the error to the platform's listener.
     */
    private fun shareIfClientValid(platform: Platform, shareParams: Platform.ShareParams) {
        platform.isClientValid { valid ->
            if (valid) {
                platform.share(shareParams)
            } else {
                val msg: String = "请先安装对应平台APP"
                Toast.makeText(currentActivity, msg, Toast.LENGTH_SHORT).show()
                // The safe call skips the report if no listener is set; every caller here runs
                // setPromise first, so the pending promise resolves with code -2.
                platform.platformActionListener?.onError(platform, Platform.ACTION_SHARE, Throwable(msg))
            }
        }
    }

    private fun setPromise(platform: Platform, promise: Promise) {
        // Each call installs a fresh listener that replaces whatever the platform held, so the
        // results that follow resolve this promise.
        platform.setPlatformActionListener(PromiseActionListener(promise))
    }

    companion object {
        const val NAME: String = "ShareSdk"

        //平台类型
        private const val WechatPlatformType = 22
        private const val WechatMomentsPlatformType = 23
        private const val QQPlatformType = 24
        private const val QZonePlatformType = 6 //注意是6
        private const val DouyinPlatformType = 59 //抖音的分享平台id

        //分享类型
        private const val textShareType = "1"  //文本类型
        private const val imageShareType = "2" //图片类型
        private const val webPageShareType = "3" //网页类型
        private const val appShareType = "4" //应用类型
        private const val audioShareType = "5" //音频类型
        private const val videoShareType = "6" //视频类型
        private const val miniProgramShareType = "10" //小程序类型
        private const val fileShareType = "7" //文件类型
    }
}
