package com.ixnerel

import com.facebook.react.bridge.Arguments
import com.ixdatra.host.TestHost
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class IxneRelModuleTest {

  private fun module(host: TestHost = TestHost.start()) = host.module<IxneRelModule>("IxneRel")

  @Test
  fun onEventWithMapSendsEveryValueAsText() {
    module().onEventWithMap("buy", Arguments.makeNativeMap(mapOf(
      "item" to "book", "gift" to true, "amount" to 3.7, "extra" to mapOf("n" to 1), "none" to null)))
    val event = MobclickAgent.getEvents().last()
    assertEquals("buy", event.id)
    assertEquals(mapOf("item" to "book", "gift" to "true", "amount" to "3", "extra" to "{\"n\":1}"), event.map)
  }

  @Test
  fun eachRecordedThingIsLoggedInOneLine() {
    val module = module()
    module.onEventWithLabel("share", "wechat")
    module.onPageBegin("home")
    module.onPageEnd("home")
    module.profileSignInWithPUID("u1")
    module.setLatitude(31.5, 121.5)
    assertEquals(
      listOf("event share label=wechat map=null count=null", "page home 0 ms", "sign in u1 provider=null",
        "location 31.5,121.5"),
      ShadowLog.getLogsForTag("MobclickAgent").map { it.msg })
  }

  @Test
  fun prePropertiesAreRegisteredReadAndUnregistered() {
    val module = module()
    module.clearPreProperties()
    module.registerPreProperties(Arguments.makeNativeMap(mapOf("city" to "sh", "vip" to "1")))
    fun read() = JSONObject(TestHost.RecordingPromise().also(module::getPreProperties).value as String)
    assertEquals("sh", read().getString("city"))
    assertEquals("1", read().getString("vip"))

    module.unregisterPreProperty("city")
    assertEquals(listOf("vip"), read().keys().asSequence().toList())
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
    module(TestHost.startWithoutActivity()).preInit("key-without-activity", "store")
    assertNotEquals("key-without-activity", UMConfigure.getAppkey())

    module(TestHost.start()).preInit("key", "store")
    assertEquals("key", UMConfigure.getAppkey())
    assertEquals("store", UMConfigure.getChannel())
  }
}
