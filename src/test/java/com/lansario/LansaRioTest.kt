/*
 * Drives the LansaRioView view manager and the ApsaraPlayerModule native module through TestHost
 * under Robolectric. Results are checked in three places: the "receiveEvent" calls to JavaScript
 * that carry the view's tag, the promises and callbacks passed to the module, and the log page the
 * module opens. Sources are files in the app's cache folder, either a clip that holds only a movie
 * header or a path that does not exist. Time moves only when the test advances the main looper:
 * idle() runs what is due now, and idleFor moves the clock forward.
 */
package com.lansario

import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import com.aliyun.player.bean.ErrorCode
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.ixdatra.host.TestHost
import com.lansario.log.LogShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.DataOutputStream
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LansaRioTest {
  /**
   * Every test writes its files to the same folder, and mp4() rewrites the same clip.mp4 on each
   * call.
   */
  private val dir = RuntimeEnvironment.getApplication().cacheDir

  /** An MP4 with just a movie header: 1800 units at 600 a second, i.e. 3000 ms. */
  private fun mp4(): File {
    val file = File(dir, "clip.mp4")
    DataOutputStream(file.outputStream()).use {
      // An "ftyp" box of 16 bytes: a 4-byte size, the type and brand "isom" as 8 bytes, and a zero
      // minor version.
      it.writeInt(16); it.writeBytes("ftypisom"); it.writeInt(0)
      // The "moov" box is 36 bytes: its own 8-byte header plus the 28-byte mvhd box inside it.
      it.writeInt(36); it.writeBytes("moov")
      // mvhd is 28 bytes: an 8-byte header, then zero ints for version and flags, creation time
      // and modification time, and then the timescale and duration.
      it.writeInt(28); it.writeBytes("mvhd"); it.writeInt(0); it.writeInt(0); it.writeInt(0)
      it.writeInt(600); it.writeInt(1800)
    }
    return file
  }

  /**
   * Returns each event for this tag as its name paired with its payload map, which may be null.
   */
  private fun events(host: TestHost, tag: Int) =
    host.jsCalls("receiveEvent").filter { it.args[0] == tag }.map { it.args[1] as String to it.args[2] as ReadableMap? }

  @Test
  fun aUriSourceThatIsNotPausedLoadsThenReportsProgress() {
    val host = TestHost.start()
    host.createView(7, "LansaRioView", mapOf("source" to mapOf("uri" to mp4().path), "paused" to false))
    // The clock is moved 1000 ms, and progress arrives every 500 ms of playback, so it reports 500
    // and then 1000.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

    val events = events(host, 7)
    val names = events.map { it.first }
    val load = names.indexOf("onVideoLoad")
    // The duration is read from the header: 1800 units at 600 a second.
    assertEquals(3000.0, events[load].second!!.getDouble("duration"), 0.0)
    // no surface under Robolectric: rendering still starts with playback
    assertTrue(names.indexOf("onVideoFirstRenderedStart") in load + 1 until names.indexOf("onVideoProgress"))
    val progress = events.filter { it.first == "onVideoProgress" }.map { it.second!!.getDouble("currentTime") }
    assertEquals(listOf(500.0, 1000.0), progress)
  }

  @Test
  fun anUnreadableSourceRetriesThreeTimesThenReportsTheErrorAndLogsIt() {
    val host = TestHost.start()
    val missing = File(dir, "missing.mp4").path
    host.createView(8, "LansaRioView", mapOf("source" to mapOf("uri" to missing), "paused" to false))
    // One idle() runs only tasks that are already due, so all three retries and the final error
    // happen without the clock moving.
    TestHost.idle()

    val errors = events(host, 8).filter { it.first == "onVideoError" }.map { it.second!! }
    assertEquals(1, errors.size)
    // The payload carries the SDK's open-stream demuxer error code, and its message names the
    // missing path.
    assertEquals(ErrorCode.ERROR_DEMUXER_OPENSTREAM.value, errors[0].getInt("code"))
    val message = errors[0].getString("message")!!
    assertTrue(message.contains(missing))

    host.module<ApsaraPlayerModule>("ApsaraPlayerModule").goVideoLogPage()
    val intent = shadowOf(host.activity).nextStartedActivity
    // goVideoLogPage starts an activity from MainActivity, and the test builds LogShowActivity
    // from that intent. Its content is a ScrollView around one TextView.
    val page = Robolectric.buildActivity(LogShowActivity::class.java, intent).setup().get()
    val scroll = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView
    val lines = (scroll.getChildAt(0) as TextView).text.lines().filter { it.isNotEmpty() }
    // Without blank lines the log holds exactly four lines: three retry lines, then one failure
    // line that carries the reported message.
    assertEquals(4, lines.size)
    assertTrue(lines.take(3).all { it.contains("当前播放器重试") })
    assertTrue(lines[3].contains("重试失败:【0】") && lines[3].contains(message))
  }

  @Test
  fun aSeekPastTheDurationDoesNothingAndOneAtTheDurationGoesTenBack() {
    val host = TestHost.start()
    host.createView(9, "LansaRioView", mapOf("source" to mapOf("uri" to mp4().path), "paused" to true))
    TestHost.idle()
    val before = events(host, 9).size

    // 3001 ms is past the 3000 ms duration, so no event at all follows.
    host.uiManager().updateView(9, Arguments.makeNativeMap(mapOf("seek" to 3001)))
    TestHost.idle()
    assertEquals(before, events(host, 9).size)

    host.uiManager().updateView(9, Arguments.makeNativeMap(mapOf("seek" to 3000)))
    TestHost.idle()
    val after = events(host, 9).drop(before)
    // A seek to exactly the duration lands 10 ms back, at 2990. A progress event and a seek-end
    // event both report that position.
    assertEquals(listOf("onVideoProgress", "onVideoSeekEnd"), after.map { it.first })
    assertEquals(listOf(2990.0, 2990.0), after.map { it.second!!.getDouble("currentTime") })
  }

  @Test
  fun moduleLoadCachesAndCallsBackClearCachesEmptiesTheCacheAndWithTheCacheOffLoadFails() {
    val host = TestHost.startWithoutActivity()
    val module = host.module<ApsaraPlayerModule>("ApsaraPlayerModule")
    // With caching on, loads are stored in a "cache" folder under the app's files folder (checked
    // below).
    module.enableLocalCache(true) // a "cache" folder
    val calls = mutableListOf<List<Any?>>()
    // Each callback records its own name, followed by whatever arguments the module passed to it.
    val completed = Callback { calls += listOf("completed", *it) }
    val error = Callback { calls += listOf("error", *it) }
    val url = mp4().toURI().toString()
    module.load(url, 0.0, completed, error)
    TestHost.idle()
    val missing = File(dir, "missing.mp4").path
    module.load(missing, 0.0, completed, error)
    TestHost.idle()

    // Success calls back with the url and "completed", and failure with the path and "error".
    assertEquals(listOf(listOf("completed", url, "completed"), listOf("error", missing, "error")), calls)
    val cache = File(host.application.filesDir, "cache")
    // Only the successful load left an entry in the cache folder.
    assertEquals(1, cache.list()!!.size)

    module.clearCaches()
    TestHost.idle()
    // clearCaches empties the folder but keeps it, so list() still returns an array.
    assertEquals(0, cache.list()!!.size)
    module.enableLocalCache(false)
    module.load(url, 0.0, completed, error)
    TestHost.idle()
    // With the cache off, even the readable clip fails to load.
    assertEquals(listOf("error", url, "error"), calls.last())
  }

  @Test
  fun repeatLoopsRateSpeedsTheClockAndLoadDurationPreloadsTheSource() {
    val host = TestHost.start()
    val path = mp4().path
    host.createView(11, "LansaRioView", mapOf("source" to mapOf("uri" to path), "paused" to false, "repeat" to true, "rate" to 2.0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
    // at rate 2 the 3000 ms clip ends after 1500 ms, then starts again
    val progress = events(host, 11).filter { it.first == "onVideoProgress" }.map { it.second!!.getDouble("currentTime") }
    // Progress comes every 500 ms of clock time, and at rate 2 each step is 1000 ms of video: at
    // 500 ms it is 1000, at 1000 ms 2000, and at 1500 ms 3000, where the clip ends.
    assertEquals(listOf(1000.0, 2000.0, 3000.0), progress)
    assertEquals("onVideoLoopingStart", events(host, 11).last().first)

    val before = events(host, 11).size
    // Setting loadDuration preloads the current source. It is reported as
    // onVideoLoadCompletedCallback with the source path as its url.
    host.uiManager().updateView(11, Arguments.makeNativeMap(mapOf("loadDuration" to 500)))
    TestHost.idle()
    assertEquals(listOf("onVideoLoadCompletedCallback" to path), events(host, 11).drop(before).map { it.first to it.second!!.getString("url") })
  }

  @Test
  fun saveWithAnStsSourceResolvesTheFileUriAndRejectsMissingCredentials() {
    val host = TestHost.start()
    // The view has no source of its own, so each save needs its own sts map.
    host.createView(10, "LansaRioView", emptyMap())
    val module = host.module<ApsaraPlayerModule>("ApsaraPlayerModule")
    val sts = mapOf("vid" to "v42", "accessKeyId" to "id", "accessKeySecret" to "secret", "securityToken" to "token")

    val saved = TestHost.RecordingPromise()
    module.save(Arguments.makeNativeMap(mapOf("sts" to sts)), 10.0, saved)
    TestHost.idle()
    // The promise resolves to a map whose "uri" is a path to an existing file named after the vid.
    val file = File((saved.value as ReadableMap).getString("uri")!!)
    assertTrue(file.isFile && file.name.startsWith("v42"))

    val refused = TestHost.RecordingPromise()
    // An empty securityToken is enough to make the save fail.
    module.save(Arguments.makeNativeMap(mapOf("sts" to sts + ("securityToken" to ""))), 10.0, refused)
    TestHost.idle()
    assertTrue(refused.rejected)

    // a uri is no sts or auth source, and tag 99 is no view
    val uriOnly = TestHost.RecordingPromise()
    module.save(Arguments.makeNativeMap(mapOf("uri" to mp4().path)), 10.0, uriOnly)
    val noView = TestHost.RecordingPromise()
    module.save(Arguments.makeNativeMap(mapOf("sts" to sts)), 99.0, noView)
    TestHost.idle()
    assertTrue(uriOnly.rejected && noView.rejected)

    // a second save before the first ends stops the first and resolves its own file
    val first = TestHost.RecordingPromise()
    module.save(Arguments.makeNativeMap(mapOf("sts" to sts)), 10.0, first)
    val second = TestHost.RecordingPromise()
    module.save(Arguments.makeNativeMap(mapOf("sts" to sts + ("vid" to "v43"))), 10.0, second)
    TestHost.idle()
    assertTrue(first.rejected)
    assertTrue(File((second.value as ReadableMap).getString("uri")!!).name.startsWith("v43"))
  }

  @Test
  fun aDestroyedTextureIsLeftForTheTextureViewToRelease() {
    val view = TestHost.start().createView(12, "LansaRioView", emptyMap()) as ViewGroup
    val listener = (view.getChildAt(0) as TextureView).surfaceTextureListener!!
    val texture = SurfaceTexture(0)
    listener.onSurfaceTextureAvailable(texture, 1, 1)
    // Per the TextureView contract, returning true hands the texture to the TextureView to release
    // after this call.
    assertTrue(listener.onSurfaceTextureDestroyed(texture))
  }
}
