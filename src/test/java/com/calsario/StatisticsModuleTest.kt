/*
 * Tests the Statistics module over WlbClient, whose sentEvents and queuedEvents lists the asserts
 * read. configureStatistics builds the client from a map of visitor flag, channel and version;
 * later calls feed events and ids into it. The tests pin down order: prop events before configure
 * are dropped, logging set after configure applies only at the next configure, and the OAID
 * reaches its callback and getOaid only after the looper idles. Each test gets its own host and
 * module.
 */
package com.calsario

import android.provider.Settings
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.ixdatra.host.TestHost
import com.statistic2345.WlbClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StatisticsModuleTest {
  private val host = TestHost.start()
  private val module = host.module<StatisticsModule>("Statistics")

  private fun map(vararg pairs: Pair<String, Any?>): ReadableMap = Arguments.makeNativeMap(mapOf(*pairs))

  /**
   * Returns the client configure set up for the application; the !! fails the test if configure
   * made none.
   */
  private fun configure(isVisitor: String): WlbClient {
    module.configureStatistics(
      map("is_visitor" to isVisitor, "channel" to "store", "versionCode" to 12, "versionName" to "1.2"))
    return WlbClient.getClient(host.application)!!
  }

  /**
   * Runs a promise-taking module method and returns what it resolved, or null if it did not
   * resolve.
   */
  private fun resolved(call: (TestHost.RecordingPromise) -> Unit) =
    TestHost.RecordingPromise().also(call).value

  @Test
  fun newPropEventSendsNowOrQueuesAndDropsWhatIsNotAnEvent() {
    val client = configure("0")
    module.newPropEvent(map("actionID" to "click", "pageName" to "home", "picId" to "p1",
      "extend" to mapOf("k" to "v"), "sendNow" to true))
    // sendNow sends at once: actionID becomes propEvent, and channel comes from configure.
    val sent = client.sentEvents.single()
    assertEquals("click", sent["propEvent"])
    assertEquals("home", sent["pageName"])
    assertEquals("p1", sent["picId"])
    assertEquals(mapOf("k" to "v"), sent["extend"])
    assertEquals("store", sent["channel"])

    // Without sendNow the event is queued instead.
    module.newPropEvent(map("actionID" to "view"))
    assertEquals("view", client.queuedEvents.single()["propEvent"])

    // An actionID that is a map is not an event: dropped, so neither list grows.
    module.newPropEvent(map("actionID" to mapOf("a" to 1), "sendNow" to true))
    assertEquals(1, client.sentEvents.size)
    assertEquals(1, client.queuedEvents.size)
  }

  @Test
  fun newPropEventBeforeConfigureAndSetPassIdWithoutAnActivityAreSkipped() {
    // Before configure there is no client, so this event is dropped and never sent later.
    module.newPropEvent(map("actionID" to "early", "sendNow" to true))
    val client = configure("0")
    // With the activity destroyed, setPassId is skipped, so nothing is sent.
    host.controller.pause().stop().destroy()
    module.setPassId("p1")
    assertTrue(client.sentEvents.isEmpty())
  }

  @Test
  fun theDeviceOaidReachesTheCallbackAndGetOaidAfterConfigure() {
    val calls = mutableListOf<Any?>()
    // The callback gets one map holding the oaid and the uid.
    module.setOaidSucceedCallback(Callback { args -> calls.add(args[0]) })
    configure("0")
    TestHost.idle()
    val result = calls.single() as ReadableMap
    val oaid = result.getString("oaid")!!
    assertTrue(oaid.isNotEmpty())
    assertEquals(resolved(module::getWlbUid), result.getString("uid"))
    assertEquals(oaid, resolved(module::getOaid))

    // A second configure calls the callback again with the same oaid.
    configure("0") // configured again: the same device id
    TestHost.idle()
    assertEquals(listOf(oaid, oaid), calls.map { (it as ReadableMap).getString("oaid") })
  }

  @Test
  fun theHeaderGivesTheIdsTheModuleResolvesAndTheOaidOnceKnown() {
    Settings.Secure.putString(host.application.contentResolver, Settings.Secure.ANDROID_ID, "a1")
    configure("0")
    TestHost.idle()
    val oaid = resolved(module::getOaid) as String
    module.createHeaderInfo() // on a thread of its own: wait for its header
    // Polls up to 200 times, 10 ms apart (about two seconds), for a header JSON holding the oaid;
    // if none arrives, it!! throws.
    val header = (1..200).asSequence().map { Thread.sleep(10); resolved(module::getHeaderInfo) as String? }
      .firstOrNull { it?.contains(oaid) == true }.let { JSONObject(it!!) }
    assertEquals(resolved(module::getWlbUid), header.getString("uid"))
    assertEquals(resolved(module::uuidString), header.getString("uuid"))
    // androidId is the value put in Settings.Secure above.
    assertEquals(listOf("a1", "a1"), listOf(resolved(module::getAndroidId), header.getString("androidId")))
  }

  @Test
  fun setVisitorAndSetPassIdReachTheSentEvent() {
    val client = configure("0")
    module.setVisitor(true)
    module.setPassId("pass-1")
    module.event("open")
    val sent = client.sentEvents.single()
    // setVisitor and setPassId reach the sent event as tourist and passId.
    assertEquals(listOf("open", true, "pass-1"), listOf(sent["event"], sent["tourist"], sent["passId"]))
  }

  @Test
  fun setLogEnabledTakesEffectOnlyBeforeConfigure() {
    fun logs() = ShadowLog.getLogsForTag("WlbClient").map { it.msg }
    configure("0")
    // Enabled after configure: not applied to the client built by configure.
    module.setLogEnabled(true)
    module.event("unlogged")
    assertTrue(logs().isEmpty())
    // The next configure picks it up, so "logged" logs one line.
    configure("0")
    module.event("logged")
    assertTrue(logs().single().startsWith("send {event=logged"))
  }

  @Test
  fun configureStatisticsTakesOnlyTheString1AsVisitor() {
    // Only the string "1" makes a visitor; "true" gives tourist false.
    for ((isVisitor, tourist) in listOf("1" to true, "true" to false)) {
      val client = configure(isVisitor)
      module.event("open")
      assertEquals(tourist, client.sentEvents.single()["tourist"])
    }
  }

  @Test
  fun startTransparentActivityStartsIt() {
    module.startTransparentActivity()
    // The activity is started from the host's activity, so it is read from that activity's shadow.
    val started = shadowOf(host.activity).nextStartedActivity
    assertEquals(TransparentActivity::class.java.name, started.component!!.className)
  }
}
