/*
 * Drives the CloudAdManager module and the splash, express and draw-video views through TestHost
 * under Robolectric, and checks the events each ad flow sends to JS and their order. A test starts
 * a host, usually inits the SDK for project "ixdatra" and idles so init completes, then loads an
 * ad. It then opens any activity the load started, clicks tagged views and moves the main looper's
 * clock forward. Module events are read from recorded "emit" calls and view events from
 * "receiveEvent" calls for one view tag. The @Before reset clears the SDK's static init state so
 * one test's init cannot carry into the next.
 */
package com.ad

import android.graphics.Color
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.react.bridge.ReadableMap
import com.ixdatra.host.TestHost
import com.zalbevan.adware.AdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdLoadTest {
    @Before
    fun reset() = resetAdSdk()

    /**
     * Init's promise is not checked here; the idle lets the asynchronous init settle before the
     * caller loads anything, and apply returns the host so it chains after TestHost.start().
     */
    private fun TestHost.initSdk() = apply {
        module<CloudAdManagerModule>("CloudAdManager").init("ixdatra", TestHost.RecordingPromise())
        TestHost.idle()
    }

    private val TestHost.ads get() = module<CloudAdManagerModule>("CloudAdManager")

    /** JS events: module events as (name, payload), view events as (tag, name, payload). */
    private fun TestHost.emitted() = jsCalls("emit").map { it.args[0] to (it.args[1] as ReadableMap?)?.toHashMap() }
    /**
     * Keeps only calls whose first argument is this view's tag, so events of other views in the
     * same host are left out; args[1] is the event name and args[2] its payload map or null.
     */
    private fun TestHost.viewEvents(tag: Int) = jsCalls("receiveEvent").filter { it.args[0] == tag }
        .map { it.args[1] to (it.args[2] as ReadableMap?)?.toHashMap() }

    /**
     * Runs every task posted on the main looper within that span; the splash countdown, video
     * playback and the wait for init all move only with this clock.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Takes the next activity the application started (the ad screen a load launched), creates it
     * through resume with that intent and returns the first child of its content view, the ad root
     * that holds the tagged buttons.
     */
    private fun TestHost.openStartedAd(): View {
        val intent = shadowOf(application).nextStartedActivity
        return Robolectric.buildActivity(AdActivity::class.java, intent).setup().get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    }

    @Test
    fun interstitialEmitsItsEventsInOrder() {
        val host = TestHost.start().initSdk()
        host.ads.loadInterstitial("slot-i")
        // The idle completes the load, which emits the load event and starts the ad activity.
        TestHost.idle()
        // A click on the ad root counts as an ad click; the "close" child then closes it, giving
        // click and close after load and show.
        host.openStartedAd().apply { performClick(); findViewWithTag<View>("close").performClick() }
        assertEquals(
            listOf("onInterstitialAdLoad" to mapOf("interstitialAdPrice" to "0"), "onInterstitialAdShow" to null,
                "onInterstitialAdClick" to null, "onInterstitialAdClose" to null),
            host.emitted())
    }

    @Test
    fun rewardVideoEmitsItsEventsInOrder() {
        val host = TestHost.start().initSdk()
        host.ads.loadRewardVideo("slot-r")
        TestHost.idle()
        val video = host.openStartedAd()
        // Five seconds lets the video play to its end, so complete and reward come before the
        // close click.
        advance(5)
        video.findViewWithTag<View>("close").performClick()
        assertEquals(
            listOf("onRewardAdSuccess" to mapOf("rewardPrice" to "0"), "onRewardVideoStart" to null,
                "onRewardVideoComplete" to null, "onReward" to null, "onRewardAdClose" to null),
            host.emitted())
    }

    @Test
    fun splashViewLoadsIntoItselfAndCountsDownToClose() {
        val host = TestHost.start().initSdk()
        // The timeout goes in milliseconds as a double, the way JS numbers arrive.
        val view = host.createView(11, "SplashAdView", mapOf("timeout" to 3000.0, "adId" to "slot-s")) as ViewGroup
        TestHost.idle()
        // Once loaded, the splash holds its ad as its single child.
        assertEquals(1, view.childCount)
        advance(5)
        // After five seconds the countdown has ended and the splash has removed its ad.
        assertEquals(0, view.childCount)
        // One tick per second counting down: 5000.0, 4000.0, 3000.0, 2000.0, 1000.0 ms.
        val ticks = (5 downTo 1).map { "onTick" to mapOf("millisUntilFinished" to it * 1000.0) }
        assertEquals(listOf("onLoaded" to null, "onAdShow" to null) + ticks + ("onAdClose" to null), host.viewEvents(11))
    }

    @Test
    fun splashRequestedBeforeInitWaitsForInitThenLoads() {
        val host = TestHost.start()
        host.createView(12, "SplashAdView", mapOf("adId" to "slot-s"))
        TestHost.idle()
        // Before init the request waits: nothing is emitted.
        assertEquals(emptyList<Any>(), host.viewEvents(12))
        host.initSdk()
        // initSdk idles, so the waiting load runs within it and emits loaded, show and the first
        // tick.
        assertEquals(listOf("onLoaded", "onAdShow", "onTick"), host.viewEvents(12).map { it.first })
    }

    @Test
    fun splashAndExpressCreatedBeforeInitFailThenLoadOnTheLoadAdCommand() {
        val host = TestHost.start()
        host.createView(13, "SplashAdView", mapOf("adId" to "slot-s"))
        host.createView(22, "ExpressAdView", mapOf("adId" to "slot-e"))
        advance(2)
        // Two seconds in, the splash is still waiting for init.
        assertEquals(emptyList<Any>(), host.viewEvents(13))
        advance(1) // SplashManager waits 3 s for init, then loads without the plugin
        host.initSdk()
        // The loadAd command requests both ads again now that the SDK is ready.
        for (tag in listOf(13, 22)) host.command(tag, "loadAd")
        TestHost.idle()
        val splash = host.viewEvents(13)
        // The first splash event is the error from the load tried without the plugin, code 0.0.
        assertEquals("onAdError" to mapOf("code" to 0.0, "msg" to "no splash ad without the plugin"), splash[0])
        assertEquals(listOf("onLoaded", "onAdShow", "onTick"), splash.drop(1).map { it.first })
        // The express view's first request failed before init; its second, from the command,
        // succeeds and reports height then show.
        assertEquals(listOf("onAdRequest", "onAdError", "onAdRequest", "onLoaded", "onAdHeight", "onAdShow"),
            host.viewEvents(22).map { it.first })
    }

    @Test
    fun expressViewShowsTheAdWithItsColoursSizesHeightAndPrice() {
        val host = TestHost.start().initSdk()
        val view = host.createView(21, "ExpressAdView", mapOf("titleTextColor" to "#00ff00",
            "subTitleTextColor" to "#ff0000", "flipTextColor" to "#0000ff", "adId" to "slot-e")) as ViewGroup
        TestHost.idle()
        val ad = view.getChildAt(0)
        val texts = listOf("title", "subTitle", "flip").map { ad.findViewWithTag<TextView>(it) }
        assertEquals(listOf(Color.GREEN, Color.RED, Color.BLUE), texts.map { it.currentTextColor })
        // the sizes ExpressAdView sets, in sp
        val sp = listOf(15f, 13f, 15f).map { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, it, view.resources.displayMetrics) }
        // textSize is in pixels, so the expected sp sizes are converted with the same display
        // metrics.
        assertEquals(sp, texts.map { it.textSize })
        ad.findViewWithTag<View>("close").performClick()
        assertEquals(0, view.childCount)
        // onAdHeight gives the ad height in dp, rounded half up: 301 px at density 2.0 gives 150.5
        // + 0.5 = 151.
        val height = (ad.measuredHeight / view.resources.displayMetrics.density + 0.5f).toInt()
        assertTrue(height > 0)
        assertEquals(
            listOf("onAdRequest" to null, "onLoaded" to null, "onAdHeight" to mapOf("adHeight" to height.toDouble()),
                "onAdShow" to mapOf("adSenseId" to "slot-e", "adPrice" to "0"), "onAdClose" to null),
            host.viewEvents(21))
    }

    @Test
    fun drawVideoViewLoadsItsAdSourceOnCommand() {
        val host = TestHost.start().initSdk()
        val view = host.createView(31, "DrawVideoAdView", mapOf("adSource" to mapOf("adId" to "slot-d"))) as ViewGroup
        TestHost.idle()
        // Creating the view does not load: the ad appears only after the loadAd command.
        assertEquals(0, view.childCount)
        host.command(31, "loadAd")
        TestHost.idle()
        view.getChildAt(0).findViewWithTag<View>("close").performClick()
        assertEquals(
            listOf("onLoaded" to null, "onAdShow" to mapOf("adSenseId" to "slot-d", "adPrice" to "0"), "onAdClose" to null),
            host.viewEvents(31))
    }

    @Test
    fun loadsBeforeInitOrWithAnEmptySlotIdReportErrors() {
        // No activity is started here, unlike the tests above.
        val host = TestHost.startWithoutActivity()
        // Loading before init is rejected with code -20000.
        host.ads.loadInterstitial("slot-i")
        host.initSdk()
        host.ads.loadRewardVideo("slot-r")
        // An empty slot id is rejected with code -10000, after init as well.
        host.ads.loadInterstitial("")
        host.createView(41, "ExpressAdView", mapOf("adId" to ""))
        host.createView(42, "SplashAdView", mapOf("adId" to ""))
        host.createView(43, "DrawVideoAdView", mapOf("adSource" to mapOf<String, Any>()))
        host.command(43, "loadAd")
        TestHost.idle()
        val empty = mapOf("code" to -10000.0, "msg" to "empty ad sense id")
        // The reward load with a valid slot adds no module event before this check, so only the
        // two interstitial errors are listed.
        assertEquals(
            listOf("onInterstitialAdError" to mapOf("code" to -20000.0, "msg" to "失败原因：SDK初始化失败"),
                "onInterstitialAdError" to empty),
            host.emitted())
        // Each view with an empty id reports exactly one onAdError with that same payload; other
        // view events are filtered out.
        for (tag in 41..43) assertEquals(listOf("onAdError" to empty), host.viewEvents(tag).filter { it.first == "onAdError" })
    }
}
