/*
 * Exercises ShareSdkModule's share, authorize, cancelAuthorize and registPlatforms against
 * ShareSDK platforms. setUp gives each test a module that has reported privacy status, configured
 * sharing and registered the wx credentials, in that order. A target app counts as installed only
 * after install adds its package to the shadow package manager. Promises resolve a map whose int
 * "code" is 200 on success, -1 on cancel and -2 when the share cannot start. A started share
 * settles only once the main looper idles.
 */
package com.brinetec

import android.content.pm.PackageInfo
import cn.sharesdk.douyin.Douyin
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.ixdatra.host.TestHost
import com.ixdatra.host.TestHost.RecordingPromise
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareSdkModuleTest {
    /**
     * Platform number the module shares to Wechat with; JS numbers arrive as doubles.
     */
    private val wechat = 22.0
    private lateinit var host: TestHost
    private lateinit var module: ShareSdkModule

    @Before
    fun setUp() {
        host = TestHost.start()
        module = host.module(ShareSdkModule.NAME)
        module.uploadPrivacyPermissionStatus()
        module.configShare()
        module.registPlatforms(map("wx" to mapOf("appId" to "wx-id", "appSecret" to "wx-secret")))
    }

    private fun map(vararg entries: Pair<String, Any>) = Arguments.makeNativeMap(mapOf(*entries))

    /**
     * The default package is the one a Wechat share needs: without it the share fails with the
     * install toast.
     */
    private fun install(app: String = "com.tencent.mm") = shadowOf(host.application.packageManager)
        .installPackage(PackageInfo().apply { packageName = app })

    private fun shareToWechat(vararg params: Pair<String, Any>) =
        RecordingPromise().also { module.share(wechat, map(*params), it) }

    /** The user cancels in WeChat before WeChat answers by itself (on the main looper). */
    private fun cancelInWechat() = ShareSDK.getPlatform(Wechat.NAME).returnFromApp(false)

    private fun RecordingPromise.code() = (value as ReadableMap).getInt("code")

    @Test
    fun wechatTextShareResolves200AndABadShareResolvesTheError() {
        install()
        // "1" must map to the text type: a web page share (the default) would need a url
        val text = shareToWechat("text" to "hello", "type" to "1")
        // The platform answers on the main looper, so nothing settles until it idles.
        assertFalse(text.resolved)
        TestHost.idle()
        assertEquals(200, text.code())

        val empty = shareToWechat("type" to "1")
        // A share with no text fails at once, without an idle, and resolves -2 with an error that
        // names the text field.
        assertEquals(-2, empty.code())
        assertTrue((empty.value as ReadableMap).getString("error").contains("text"))
    }

    @Test
    fun shareWithoutTheAppOrToAnUnknownPlatformShowsItsToastAndResolvesMinus2() {
        val notInstalled = shareToWechat("text" to "hello", "type" to "1")
        // Each failure path shows its own toast; each is read right after its call because only
        // the latest toast is kept.
        assertEquals("请先安装对应平台APP", ShadowToast.getTextOfLatestToast())
        val unknown = RecordingPromise().also { module.share(99.0, map("text" to "hello"), it) }
        assertEquals("请选择正确的平台分享", ShadowToast.getTextOfLatestToast())
        // 59.0 is unknown to authorize, though share below takes it as Douyin.
        val unknownAuthorize = RecordingPromise().also { module.authorize(59.0, it) }
        assertEquals("请选择正确的平台", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(-2, -2, -2), listOf(notInstalled, unknown, unknownAuthorize).map { it.code() })
    }

    @Test
    fun douyinAndQzoneSharesFillTheirOwnFields() {
        module.registPlatforms(map("qq" to mapOf("appId" to "qq-id"), "dy" to mapOf("appKey" to "dy-key")))
        install("com.tencent.mobileqq")
        install("com.ss.android.ugc.aweme")
        val url = "https://x.example/p"
        val page = arrayOf("title" to "T", "url" to url, "imagePath" to "/sdcard/a.png")
        // 59.0 shares to Douyin and 6.0 to QZone; both need their apps installed above.
        val douyin = RecordingPromise().also { module.share(59.0, map(*page), it) }
        val qzone = RecordingPromise().also { module.share(6.0, map(*page), it) }
        TestHost.idle()
        assertEquals(listOf(200, 200), listOf(douyin.code(), qzone.code()))
        // Douyin: type 25, and the image path goes as an image URL
        val dy = ShareSDK.getPlatform(Douyin.NAME).shared()
        assertEquals(listOf<Any?>(25, "/sdcard/a.png"), listOf(dy.shareType, dy.imageUrl))
        val qz = ShareSDK.getPlatform(QZone.NAME).shared()
        // QZone gets the url as both titleUrl and siteUrl, and the title as both site and title.
        assertEquals(listOf(url, url, "T", "T"), listOf(qz.titleUrl, qz.siteUrl, qz.site, qz.title))
    }

    @Test
    fun cancelledShareResolvesMinus1() {
        install()
        val promise = shareToWechat("text" to "hello", "type" to "1")
        // The cancel comes before the idle, so the promise resolves -1 first.
        cancelInWechat()
        TestHost.idle()
        assertEquals(-1, promise.code())
        // The platform's own answer during the idle does not settle the promise a second time.
        assertEquals(1, promise.settleCount)
    }

    @Test
    fun authorizeSettlesAndCancelAuthorizeDropsTheAccount() {
        install()
        val first = RecordingPromise().also { module.authorize(wechat, it) }
        TestHost.idle()
        assertEquals(200, first.code())
        assertEquals(1, first.settleCount)

        module.cancelAuthorize(wechat)
        val again = RecordingPromise().also { module.authorize(wechat, it) }
        // Without the dropped account, authorize goes back to WeChat instead of resolving.
        assertFalse(again.resolved) // back to WeChat for a new account
        cancelInWechat()
        // The cancel resolves -1 at once, without an idle.
        assertEquals(-1, again.code())
    }

    @Test
    fun registPlatformsGivesWechatCredentialsToBothWechatPlatforms() {
        // Registering wx again with no appSecret replaces setUp's secret with an empty string on
        // both Wechat platforms.
        module.registPlatforms(map("wx" to mapOf("appId" to "wx-2")))
        for (name in listOf(Wechat.NAME, WechatMoments.NAME)) {
            val platform = ShareSDK.getPlatform(name)
            assertEquals("wx-2", platform.getDevinfo("AppId"))
            assertEquals("", platform.getDevinfo("AppSecret"))
        }
    }
}
