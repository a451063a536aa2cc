/*
 * Bridges React Native to the Aliyun player: each view instance gets its own configured player
 * rendering into a child TextureView, and JS props are forwarded to setters on ApsaraPlayerView.
 * The init block first enables the global local cache and then registers a host lifecycle
 * listener. That listener pauses, restarts or releases every view kept in playerViews. Views join
 * the list when created and leave it when React drops them, so the lifecycle callbacks only reach
 * views that are still mounted.
 */
package com.lansario

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayerGlobalSettings
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

import java.io.File

@ReactModule(name = LansaRioViewManager.NAME)
class LansaRioViewManager(private val mReactContext: ReactApplicationContext) :
  LansaRioViewManagerSpec<ApsaraPlayerView?>() {
  /**
   * Holds every view created here and not yet dropped, and the host lifecycle listener walks it.
   */
  private val playerViews: MutableList<ApsaraPlayerView> = ArrayList()
  /**
   * Shared by all views and overwritten on each onSurfaceTextureAvailable, so it holds only the
   * most recent Surface; each texture listener keeps its own copy for release.
   */
  private var mSurface: Surface? = null

  override fun getName(): String {
    return NAME
  }

  public override fun createViewInstance(reactContext: ThemedReactContext): ApsaraPlayerView {
    val player = AliPlayerFactory.createAliPlayer(reactContext)
    player.enableHardwareDecoder(LansaRioPackage.hardwareDecoderEnabled)

    // The config object is edited field by field and then assigned back to the player below.
    val config = player.config
    //默认起播缓冲时间
    config.mStartBufferDuration = 500
    //默认起播后缓冲时间
    config.mHighBufferDuration = 2000
    //最大缓冲区时长
    config.mMaxBufferDuration = 15000
    //最大缓冲区大小
    config.mStartBufferLimit = 15000
    //当缓冲区大小超过该值时进入准备状态
    config.mStopBufferLimit = 2000
    config.mNetworkTimeout = 10000
    config.mNetworkRetryCount = 2
    player.config = config

    player.setOption(2, 1)

    // The player is handed to the view, and the TextureView added below becomes its render target
    // once its surface is available.
    val playerView = ApsaraPlayerView(reactContext, player)
    playerView.setBackgroundColor(Color.BLACK)

    // Create texture view and add it to the player view
    val textureView = TextureView(reactContext)
    playerView.addView(textureView)

    textureView.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
      private var textureSurface: Surface? = null

      override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The SurfaceTexture is wrapped in a Surface and given to the player, and the view is then
        // marked as having a surface.
        this@LansaRioViewManager.mSurface = Surface(surface)
        textureSurface = this@LansaRioViewManager.mSurface
        player.setSurface(this@LansaRioViewManager.mSurface)
        playerView.setHasCreateSurface(true)
      }

      override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // On resize the player is told to adapt to the new surface size; the Surface itself is
        // kept.
        player.surfaceChanged()
      }

      // The player is detached and this texture's Surface released before the texture goes away.
      // Returning true tells TextureView to release the SurfaceTexture itself.
      override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        player.setSurface(null)
        textureSurface?.release()
        return true
      }

      override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    })

    // The view is tracked so that host pause, resume and destroy events can reach it.
    playerViews.add(playerView)


    return playerView
  }

  /**
   * The view leaves the list before it is released, so later lifecycle callbacks no longer touch
   * it.
   */
  override fun onDropViewInstance(view: ApsaraPlayerView) {
    super.onDropViewInstance(view)
    playerViews.remove(view)
    view.release()
  }

  /**
   * Each Events value is exported as a direct event whose registrationName is its own string, so
   * an event named E is added as E -> {registrationName: E}.
   */
  public override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> {
    val builder = MapBuilder.builder()
    for (event in ApsaraPlayerView.Events.values()) {
      builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()))
    }
    return builder.build()
  }

  @ReactProp(name = "source")
  override fun setSource(view: ApsaraPlayerView, source: ReadableMap?) {
    // A null source, for example when the prop is removed, is ignored and the view keeps its
    // previous source.
    if (source == null) return

    val map = source.toHashMap()
    view.setSource(map)
  }

  /**
   * The default of 1000 is used when JS omits or clears the prop; the Int is widened to Long for
   * loadMedia.
   */
  @ReactProp(defaultInt = 1000, name = "loadDuration")
  override fun setLoadDuration(view: ApsaraPlayerView, value: Int) {
    view.loadMedia(value.toLong())
  }

  @ReactProp(defaultBoolean = true, name = "paused")
  override fun setPaused(view: ApsaraPlayerView, value: Boolean) {
    view.setPaused(value)
  }

  @ReactProp(defaultBoolean = false, name = "muted")
  override fun setMuted(view: ApsaraPlayerView, value: Boolean) {
    view.setMuted(value)
  }

  @ReactProp(name = "referrer")
  override fun setReferrer(view: ApsaraPlayerView, value: String?) {
    view.setReferrer(value)
  }

  @ReactProp(name = "traceId")
  override fun setTraceId(view: ApsaraPlayerView, value: String?) {
    view.setTraceId(value)
  }

  @ReactProp(defaultFloat = 1.0f, name = "volume")
  override fun setVolume(view: ApsaraPlayerView, value: Float) {
    view.setVolume(value)
  }

  @ReactProp(defaultFloat = 1.0f, name = "rate")
  override fun setRate(view: ApsaraPlayerView, value: Float) {
    view.setRate(value)
  }

  /**
   * The float is truncated toward zero, so a seek of 12.9 reaches the view as 12.
   */
  @ReactProp(defaultFloat = 0.0f, name = "seek")
  override fun setSeek(view: ApsaraPlayerView, value: Float) {
    view.setSeek(value.toLong())
  }

  @ReactProp(defaultBoolean = false, name = "repeat")
  override fun setRepeat(view: ApsaraPlayerView, value: Boolean) {
    view.setRepeat(value)
  }

  /**
   * JS must send the prop under the name "scaingMode"; its value is passed to setScaleMode.
   */
  @ReactProp(name = "scaingMode")
  override fun setScaingMode(view: ApsaraPlayerView, value: String?) {
    view.setScaleMode(value)
  }

  /**
   * No default is given, so a cleared prop reaches the view as 0.
   */
  @ReactProp(name = "rotateMode")
  override fun setRotateMode(view: ApsaraPlayerView, value: Int) {
    view.setRotateMode(value)
  }

  @ReactProp(name = "enableHttp3")
  override fun setEnableHttp3(view: ApsaraPlayerView, value: Boolean) {
    view.setEnableHttp3(value)
  }


  /**
   * This runs once per manager, before any view exists, so the global cache settings apply to
   * every player created here.
   */
  init {
    // The cache directory is the app's files directory followed by myPlayer/Preload, joined with
    // the platform separator.
    AliPlayerGlobalSettings.enableLocalCache(true,512000,"${mReactContext.filesDir}${File.separator}myPlayer${File.separator}Preload")
    AliPlayerGlobalSettings.setCacheFileClearConfig(0,500,200)

    mReactContext.addLifecycleEventListener(object : LifecycleEventListener {
      override fun onHostResume() {
        // Every view that is not paused is started again.
        for (i in playerViews.indices) {
          val apsaraPlayerView = playerViews[i]
          // Only views whose isPaused() is false are started, so views paused from JS stay paused.
          if (!apsaraPlayerView.isPaused()) {
            apsaraPlayerView.start()
          }
        }
      }

      override fun onHostPause() {
        for (i in playerViews.indices) {
          val apsaraPlayerView = playerViews[i]
          // The same isPaused() check is applied here, so only views that report they are playing
          // get paused.
          if (!apsaraPlayerView.isPaused()) {
            apsaraPlayerView.pause()
          }
        }
      }

      // Every tracked view is released when the host is destroyed.
      override fun onHostDestroy() {
        for (i in playerViews.indices) {
          playerViews[i].release()
        }
      }
    })
  }

  companion object {
    const val NAME = "LansaRioView"
  }
}
