/*
 * Checks through Robolectric that each IxneRel native module method passes its arguments on to the
 * analytics classes MobclickAgent and UMConfigure. The results are read back from what those
 * classes keep: the stored app key, channel and secret, the recorded event list, the page mode, or
 * the lines written to the log under the "MobclickAgent" tag. Unless a test passes its own host,
 * module() gets the module from a fresh TestHost with MainActivity started.
 */
package com.ixnerel

import com.facebook.react.bridge.Arguments
import com.ixdatra.host.TestHost
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class IxneRelModuleTest {

  private fun module(host: TestHost = TestHost.start()) = host.module<IxneRelModule>("IxneRel")

  private fun map(vararg pairs: Pair<String, Any?>) = Arguments.makeNativeMap(mapOf(*pairs))

  /**
   * Only the message text is compared, so the checks do not depend on log level or on other tags'
   * output.
   */
  private fun logs() = ShadowLog.getLogsForTag("MobclickAgent").map { it.msg }

  @Test
  fun initWithAppkeyHandsTheChannelBeforeTheSecret() {
    // The arguments go in as key, secret, channel, while the assertion reads key, channel, secret,
    // so each value must land in its own UMConfigure field.
    module().initWithAppkey("key", "secret", "store")
    assertEquals(listOf("key", "store", "secret"),
      listOf(UMConfigure.getAppkey(), UMConfigure.getChannel(), UMConfigure.getPushSecret()))
  }

  @Test
  fun eventsReachTheSdkWithTheirLabelsValuesAsTextAndWholeCounts() {
    val module = module()
    module.onEvent("open")
    module.onEventWithLabel("share", "wechat")
    module.onEventWithMap("buy", map("item" to "book", "gift" to true, "amount" to 3.7, "extra" to mapOf("n" to 1)))
    module.onEventObject("view", map("page" to "home", "none" to null))
    module.onEventWithMapAndCount("play", map("n" to 1), 2.9)
    // Every map value reaches the SDK as text: true becomes "true", 3.7 is cut to "3", and a
    // nested map becomes its JSON "{\"n\":1}". A null value such as "none" is dropped, and the
    // count 2.9 becomes 2. takeLast(5) looks only at the five events made here.
    assertEquals(listOf(listOf("open", null, null, null), listOf("share", "wechat", null, null),
      listOf("buy", null, mapOf("item" to "book", "gift" to "true", "amount" to "3", "extra" to "{\"n\":1}"), null),
      listOf("view", null, mapOf("page" to "home"), null), listOf("play", null, mapOf("n" to "1"), 2)),
      MobclickAgent.getEvents().takeLast(5).map { listOf(it.id, it.label, it.map, it.count) })
  }

  @Test
  fun theProfileReachesTheSdk() {
    val module = module()
    module.profileSignInWithPUID("u1")
    module.profileSignInWithPUIDWithProvider("wx", "u2")
    module.profileSignOff()
    module.userProfile("level", 2.9)
    module.userProfileEMail("a@b.cn")
    module.userProfileMobile("13800000000")
    // A sign-in without a provider logs provider=null, and the profile number 2.9 is cut to the
    // whole value 2.
    assertEquals(listOf("sign in u1 provider=null", "sign in u2 provider=wx", "sign off", "user profile level=2",
      "user profile email=a@b.cn", "user profile mobile=13800000000"), logs())
  }

  @Test
  fun pagesFirstLaunchEventsAndTheLocationReachTheSdk() {
    val module = module()
    module.onPageBegin("home")
    module.onPageEnd("home")
    module.setFirstLaunchEvent(Arguments.makeNativeArray(listOf("open", null, 5.9, true)))
    module.setLatitude(31.5, 121.5)
    // The page ends with the clock unmoved, so its time is 0 ms. In the first-launch array the
    // null is left out, 5.9 becomes 5 and true is kept.
    assertEquals(listOf("page home 0 ms", "first-launch events [open, 5, true]", "location 31.5,121.5"), logs())
  }

  @Test
  fun prePropertiesAreRegisteredReadAndUnregistered() {
    val module = module()
    module.clearPreProperties()
    module.registerPreProperties(Arguments.makeNativeMap(mapOf("city" to "sh", "vip" to "1")))
    // Each read() makes a new promise, passes it to getPreProperties and parses the resolved value
    // as a JSON object string.
    fun read() = JSONObject(TestHost.RecordingPromise().also(module::getPreProperties).value as String)
    assertEquals("sh", read().getString("city"))
    assertEquals("1", read().getString("vip"))

    module.unregisterPreProperty("city")
    assertEquals(listOf("vip"), read().keys().asSequence().toList())

    // Registering again adds to what is left after the unregister, and the JSON keeps 5 as a
    // number and true as a boolean.
    module.registerPreProperties(Arguments.makeNativeMap(mapOf("age" to 5, "new" to true)))
    assertEquals(5, read().getInt("age"))
    assertTrue(read().getBoolean("new"))
  }

  @Test
  fun setAutoPageEnabledChoosesThePageMode() {
    val module = module()
    module.setAutoPageEnabled(false)
    assertEquals(MobclickAgent.PageMode.MANUAL, MobclickAgent.getPageMode())
    module.setAutoPageEnabled(true)
    assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.getPageMode())
  }

  @Test
  fun preInitNeedsAnActivity() {
    // A key no other call sets is used, so a key left by an earlier call cannot make this check
    // pass by chance.
    module(TestHost.startWithoutActivity()).preInit("key-without-activity", "store")
    assertNotEquals("key-without-activity", UMConfigure.getAppkey())

    module(TestHost.start()).preInit("key", "store")
    assertEquals("key", UMConfigure.getAppkey())
    assertEquals("store", UMConfigure.getChannel())
  }
}
