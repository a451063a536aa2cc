/*
 * Checks UserCenterModule, which connects JavaScript to the user centre SDK. Each test configures
 * the module with a project id, a sign key and a protocol link. It then drives logins, sign-out
 * and the SDK's own pages, reading results from callbacks and promises. A page the module opens is
 * found as the next started activity and built with Robolectric, and its views are found by
 * searching the decor view. Login state carries across calls on one module: after a login,
 * autoLogin, getUserInfo and logout act on that session.
 */
package com.veldatia

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.ixdatra.host.TestHost
import com.usercenter2345.PageActivity
import com.usercenter2345.library1.util.DataUtil
import com.veldatia.jsbridge.BridgeWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserCenterModuleTest {

  /**
   * Records the arguments of every call. map() requires exactly one call and reads its first
   * argument as a map.
   */
  private class Calls : Callback {
    val calls = mutableListOf<Array<out Any?>>()
    override fun invoke(vararg args: Any?) {
      calls += args
    }

    fun map() = calls.single()[0] as ReadableMap
  }

  private val phone = "13800138000"

  /**
   * Returns the host as well, so tests can reach its activity and its shadow application.
   */
  private fun configured(): Pair<TestHost, UserCenterModule> {
    val host = TestHost.start()
    val module = host.module<UserCenterModule>(UserCenterModule.NAME)
    module.configureUserCenter(
      Arguments.makeNativeMap(
        mapOf("app_project_id" to "demo", "app_sign_key" to "sign", "protocol" to "https://example.com/agree")
      )
    )
    return host to module
  }

  private fun login(module: UserCenterModule): ReadableMap {
    val succeed = Calls()
    module.loginByPhoneNumber(phone, "123456", succeed, Calls())
    return succeed.map()
  }

  /**
   * A depth-first search in child order. A matching view is returned without searching inside it,
   * so a matching ViewGroup's children are never visited.
   */
  private fun <T : View> View.all(type: Class<T>): List<T> = when {
    type.isInstance(this) -> listOf(type.cast(this)!!)
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
    else -> emptyList()
  }

  /** Builds the SDK page the module last started. */
  private fun page(host: TestHost): View {
    // The SDK pages are taken from the application's started activities, while pushWebView's page
    // is taken from MainActivity's.
    val intent = shadowOf(host.application).nextStartedActivity
    return Robolectric.buildActivity(PageActivity::class.java, intent).setup().get().window.decorView
  }

  /**
   * EditText is left out because it is a TextView too and could hold the same text. Exactly one
   * view must match.
   */
  private fun View.click(text: String) = all(TextView::class.java).single { it !is EditText && it.text == text }.performClick()

  @Test
  fun pushWebViewOpensThePageWithItsTitle() {
    val (host, module) = configured()
    module.pushWebView("https://example.com/help", "帮助")
    val intent = shadowOf(host.activity).nextStartedActivity
    assertEquals(BridgeWebActivity::class.java.name, intent.component?.className)
    val page = Robolectric.buildActivity(BridgeWebActivity::class.java, intent).setup().get()
    val root = page.window.decorView
    assertEquals("https://example.com/help", shadowOf(root.all(WebView::class.java).single()).lastLoadedUrl)
    assertTrue(root.all(TextView::class.java).any { it.text == "帮助" })
  }

  @Test
  fun loginByPhoneNumberSucceedsAndStoresThePhone() {
    val (host, module) = configured()
    val codeSent = Calls()
    module.sendCodeForPhoneLoginWithPhoneNumber(phone, codeSent, Calls())
    TestHost.idle()
    // The code-sent callback fires once, after the main looper has run.
    assertEquals(1, codeSent.calls.size)

    val result = login(module)
    assertTrue(result.getString("ticket")!!.isNotEmpty())
    assertTrue(result.getString("passid")!!.matches(Regex("\\d+")))
    // The phone is kept in shared preferences under "userphone2345".
    assertEquals(phone, DataUtil.getSharePreData(host.activity, "userphone2345"))

    val succeed = Calls()
    val failed = Calls()
    // "12345" is no valid phone number, so only the failure callback fires.
    module.loginByPhoneNumber("12345", "123456", succeed, failed)
    assertEquals(0, succeed.calls.size)
    assertEquals(1, failed.calls.size)
  }

  @Test
  fun loginByWeixinFailsOnceWithoutWeChatAndSignsInWithIt() {
    val (host, module) = configured()
    val succeed = Calls()
    val failed = Calls()
    module.loginByWeixin(succeed, failed)
    // Without the WeChat package installed, the failure comes at once with code -404.
    assertEquals(-404, failed.map().getInt("code"))
    assertEquals(0, succeed.calls.size)

    // Registering a package with this name in the shadow package manager is enough for the next
    // login to succeed.
    shadowOf(host.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
    val signedIn = Calls()
    module.loginByWeixin(signedIn, Calls())
    assertTrue(signedIn.map().getString("passid")!!.matches(Regex("\\d+")))
  }

  @Test
  fun autoLoginAfterLoginSucceedsFromTheStoredCredentialsUntilLogout() {
    val (_, module) = configured()
    val passid = login(module).getString("passid")

    val restored = Calls()
    module.autoLogin(restored, Calls())
    // autoLogin restores the same passid the login returned.
    assertEquals(passid, restored.map().getString("passid"))
    val info = TestHost.RecordingPromise()
    module.getUserInfo(info)
    assertEquals(phone, (info.value as ReadableMap).getString("phone"))

    val loggedOut = Calls()
    module.logout(loggedOut, Calls())
    assertEquals(1, loggedOut.calls.size)
    val signedOut = TestHost.RecordingPromise()
    module.getUserInfo(signedOut)
    // After logout there is no user info, and autoLogin fails.
    assertTrue(signedOut.rejected)
    val refused = Calls()
    module.autoLogin(Calls(), refused)
    assertEquals(1, refused.calls.size)
  }

  @Test
  fun pushUserCenterPageOpensTheConfiguredProtocolAndSignsIn() {
    val (host, module) = configured()
    val signedIn = Calls()
    module.pushUserCenter(signedIn)
    val page = page(host)
    page.click("用户协议")
    val web = shadowOf(host.application).nextStartedActivity
    assertEquals(BridgeWebActivity::class.java.name, web.component?.className)
    assertEquals("https://example.com/agree", web.getStringExtra("url"))

    // Destructuring takes the first two fields in layout order: phone, then code.
    val (phoneField, codeField) = page.all(EditText::class.java)
    phoneField.setText("12345")
    codeField.setText("123456")
    page.click("登录")
    // With a short phone number, tapping the button does not sign in.
    assertEquals(0, signedIn.calls.size)
    phoneField.setText(phone)
    page.click("登录")
    assertTrue(signedIn.map().getString("ticket")!!.isNotEmpty())
    assertTrue(signedIn.map().getString("passid")!!.matches(Regex("\\d+")))
  }

  @Test
  fun pushLogoutForAllPageSignsOutAndCallsJs() {
    val (host, module) = configured()
    login(module)
    val done = Calls()
    module.pushLogoutForAll(done)
    page(host).click("注销")
    assertEquals(1, done.calls.size)
    val failed = Calls()
    module.logout(Calls(), failed)
    // A plain logout now fails, which shows that the logout from the page took effect.
    assertEquals(1, failed.calls.size)
  }

  @Test
  fun pushUpdateNicknamePageRefusesAnEmptyNameThenChangesItAndCallsJs() {
    val (host, module) = configured()
    login(module)
    val done = Calls()
    module.pushUpdateNickname(done)
    val page = page(host)
    page.click("确定")
    // An empty nickname is refused without calling back.
    assertEquals(0, done.calls.size)
    page.all(EditText::class.java).single().setText("小明")
    page.click("确定")
    assertEquals(1, done.calls.size)
    val info = TestHost.RecordingPromise()
    module.getUserInfo(info)
    // The new nickname shows in getUserInfo afterwards.
    assertEquals("小明", (info.value as ReadableMap).getString("nickname"))
  }
}
