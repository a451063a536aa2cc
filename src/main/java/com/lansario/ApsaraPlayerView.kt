/*
 * Wraps a video player SDK instance in a FrameLayout for React Native and forwards player
 * callbacks to JS as events. JS props arrive through the setters, mainly setSource and setPaused.
 * preparePlayer picks an sts, auth or plain uri source, applies startTime, calls prepare and
 * registers this view as the listener for most callbacks. Those callbacks turn into
 * RCTEventEmitter events tagged with the view id, and onError re-prepares a limited number of
 * times before reporting. Fields such as source, paused, playable, hasPrepared and videoTotalTime
 * are shared across callbacks, and startDownload runs a separate downloader that settles a JS
 * promise.
 */
package com.lansario

import android.os.Environment
import android.util.Log
import android.widget.FrameLayout

import com.aliyun.downloader.AliDownloaderFactory
import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.loader.MediaLoader
import com.aliyun.loader.MediaLoader.OnLoadStatusListener
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.AliPlayerGlobalSettings.OnGetUrlHashCallback
import com.aliyun.player.IPlayer
import com.aliyun.player.IPlayer.OnAVNotSyncStatusListener
import com.aliyun.player.IPlayer.OnCompletionListener
import com.aliyun.player.IPlayer.OnErrorListener
import com.aliyun.player.IPlayer.OnInfoListener
import com.aliyun.player.IPlayer.OnLoadingStatusListener
import com.aliyun.player.IPlayer.OnPreparedListener
import com.aliyun.player.IPlayer.OnSeekCompleteListener
import com.aliyun.player.IPlayer.OnTrackChangedListener
import com.aliyun.player.IPlayer.RotateMode
import com.aliyun.player.IPlayer.ScaleMode
import com.aliyun.player.IPlayer.SeekMode
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.player.source.VidSts
import com.lansario.log.log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * The view implements the SDK listener interfaces itself, so preparePlayer can register `this` for
 * info, error, completion, prepare, seek and A/V sync callbacks. A non-null player passed in is
 * kept and configured; a null one leads to a newly created player.
 */
class ApsaraPlayerView(private val mContext: ThemedReactContext, player: AliPlayer?) :
    FrameLayout(mContext), OnInfoListener, OnErrorListener, OnCompletionListener,
    OnPreparedListener, OnSeekCompleteListener, OnAVNotSyncStatusListener {
    /**
     * Resolved once in init. Every event goes through it with this view's id, so JS can route it
     * to the matching component instance.
     */
    private val emitter: RCTEventEmitter
    /**
     * Last position reported by InfoCode.CurrentPosition, not a seek target. onSeekComplete and
     * invokeSeekTo read it, so after a seek it holds the old position until the next position
     * update.
     */
    var currentTime: Long = 0
    /**
     * Set true in onPrepared and false when retries run out. While it is false, setPaused(false)
     * runs preparePlayer again instead of calling start.
     */
    var playable: Boolean = false
    var player: AliPlayer? = null
    /**
     * The pause state requested from JS, which can differ from the player's actual state.
     * onPrepared reads it to choose between start and pause.
     */
    private var paused: Boolean = false
    /**
     * Together with hasCreateSurface, this gates the rewind in invokeSeekTo; both flags are
     * cleared after that rewind fires.
     */
    var hasPrepared: Boolean = false
    private var hasCreateSurface: Boolean = false
    /**
     * Set by loadMedia when the source has no non-empty uri. setSource then repeats the preload
     * once and clears it.
     */
    var uriMissing: Boolean = false
    /**
     * This counts the retries left in onError. Nothing resets it.
     */
    private var retryCount: Int = 3
    private var loadDuration: Long = 0
    /**
     * Stored in onPrepared and zeroed before each retry. While it is zero or negative, onInfo
     * reports player.duration instead.
     */
    var videoTotalTime: Long = 0
    /**
     * Mirrors the player's loop flag. onInfo also reads it to decide whether to emit an extra end
     * event.
     */
    private var repeat: Boolean = false
    private var enableHttp3: Boolean = false
    /**
     * Settled by the download completion or error listener, or rejected when a newer startDownload
     * replaces it.
     */
    var downloadPromise: Promise? = null
    /**
     * Props map from JS. The keys read here are sts, auth, uri, uri_h264 and startTime.
     */
    var source: Map<String, Any?>? = null
    lateinit var cacheUrlHashCallback: OnGetUrlHashCallback
    /**
     * Non-null only while a download is set up or running; releaseDownloader puts it back to null.
     */
    private var downloader: AliMediaDownloader? = null

    init {
        // Must be assigned before any callback can run, because every listener below emits through
        // it.
        emitter = mContext.getJSModule<RCTEventEmitter>(RCTEventEmitter::class.java)
        this.player = player
        Log.d(TAG, "called player init")
        createPlayer()


        // preparePlayer installs this callback globally, so the view that prepared most recently
        // supplies it. Only URLs that carry a query string and contain one of the two listed hosts
        // get a custom key: the MD5 of the part before the first '?'. For example, host/a.mp4?t=1
        // and host/a.mp4?t=2 share one cache key.
        cacheUrlHashCallback =
            OnGetUrlHashCallback { url: String? ->
                var md5Url: String? = null

                if (url != null) {

                    // A URL without '?' becomes null here and gets no custom key.
                    val match = if (url.contains("?")) url else null
                    if (match != null && (match.contains("sp-app-vod.video.example") || match.contains(
                            "sp-app-vod-test.video.example"
                        ))
                    ) {
                        md5Url = url
                    }
                }

                if (md5Url != null) {
                    try {
                        // Hash the URL without its query string
                        return@OnGetUrlHashCallback md5(md5Url.split("?")[0])
                    } catch (e: NoSuchAlgorithmException) {
                    }
                }

                // Null is also returned when MD5 is unavailable, because that exception is
                // swallowed above.
                null
            }
        // This is the default duration that loadMedia uses after each prepare.
        loadDuration = 1000
    }

    /**
     * Only logs; the speed change made in onAVNotSyncStart is not undone here.
     */
    override fun onAVNotSyncEnd() {
        Log.d(TAG, "onAVNotSyncStart: 音画不同步结束")
    }

    override fun onAVNotSyncStart(status: Int) {
        // Only status 0 acts here: a speed above 1 is dropped back to 1x, and a speed at or below
        // 1 is left alone.
        if (status == 0) {
            if (this.player != null && this.player!!.speed > 1) {
                this.player!!.setSpeed(1f)
            }
        }
        Log.d(TAG, "onAVNotSyncStart: 音画不同步开始")
    }

    override fun onCompletion() {
        // Sent with a null payload. onInfo can also emit EVENT_END while repeat is on, so JS may
        // receive it from either path.
        emitter.receiveEvent(getId(), Events.EVENT_END.toString(), null)
    }

    override fun onError(errorInfo: ErrorInfo) {
        val errorCode = errorInfo.getCode()
        // Retries only while retryCount is above zero and the error is not a loading timeout.
        // Starting from 3, at most three re-prepares happen over the view's whole life, and a
        // timeout goes straight to EVENT_ERROR.
        if (errorCode != ErrorCode.ERROR_LOADING_TIMEOUT && retryCount > 0) {
            // Built before the decrement below, so the logged count is the value before this
            // retry.
            val errorInfoStr = buildErrorMessage("$this 当前播放器重试:", errorInfo)

            // Same precedence as preparePlayer: sts first, then auth, then a non-empty uri.
            val sts = toVidSts(source?.get("sts"))
            val auth = toVidAuth(source?.get("auth"))

            if (sts != null) {
                this.player?.setDataSource(sts)
            } else if (auth != null) {
                this.player?.setDataSource(auth)
            } else if (!source?.get("uri")?.toString().isNullOrEmpty()) {
                val urlSource = UrlSource()
                var sourceUrl = source?.get("uri") as? String

                // Decode and stream-open failures retry with local cache off, and switch to
                // uri_h264 when it is present. Other errors re-prepare the same uri.
                if (isDecodeError(errorInfo) || errorInfo.getCode() == ErrorCode.ERROR_DEMUXER_OPENSTREAM) {
                    // preparePlayer switches the cache back on the next time it runs.
                    setLocalCacheEnabled(false)
                    //将硬解切返软解
                    if (isDecodeError(errorInfo)) {
                        // This records the software-decode choice on LansaRioPackage as well,
                        // not only on this player.
                        LansaRioPackage.hardwareDecoderEnabled = false
                        this.player?.enableHardwareDecoder(false)
                    }
                    val h264Url = source?.get("uri_h264")?.toString()
                    if (!h264Url.isNullOrEmpty()) {
                        val h264Source = source?.get("uri_h264") as String?
                        Log.d(TAG, "h264Url: $h264Source h265Url: $sourceUrl")
                        // sourceUrl keeps the original uri when uri_h264 is missing or empty.
                        sourceUrl = h264Source
                    }
                }
                urlSource.setUri(sourceUrl)
                this.player?.setDataSource(urlSource)
            }
            // Cleared so that onInfo reports player.duration until the next onPrepared stores a
            // fresh value.
            videoTotalTime = 0

            this.player?.prepare()
            // Pre-decrement: the first retry logs 2 and the third logs 0, after which the next
            // error falls through to the reporting path.
            Log.d(TAG, "重试: " + --retryCount)

            log(mContext, errorInfoStr)
            // Returning here keeps JS from seeing an error event while a retry is in flight.
            return
        }

        val errorInfoStr = buildErrorMessage("$this 重试失败:", errorInfo)

        // Marks the view unplayable, so a later setPaused(false) prepares from scratch.
        playable = false
        Log.d(TAG, "播放错误 onError: " + errorInfo.getMsg())
        val event: String = Events.EVENT_ERROR.toString()
        val error: WritableMap = Arguments.createMap()
        // code is the ErrorCode's numeric value and message is the SDK's own text.
        error.putInt("code", errorInfo.getCode().getValue())
        error.putString("message", errorInfo.getMsg())
        emitter.receiveEvent(getId(), event, error)

        log(mContext, errorInfoStr)
    }

    /**
     * Both audio and video decode errors count. onError uses this result to fall back to software
     * decoding and the H.264 uri.
     */
    private fun isDecodeError(errorInfo: ErrorInfo): Boolean {
        return errorInfo.getCode() == ErrorCode.ERROR_DECODE_AUDIO || errorInfo.getCode() == ErrorCode.ERROR_DECODE_VIDEO
    }

    /**
     * The result has the form prefix【retryCount】,code,msg,H265:uri and adds ,H264:uri_h264 only
     * for decode errors. A null errorInfo, or any exception while building the string, returns the
     * fixed fallback text without the prefix.
     */
    private fun buildErrorMessage(prefix: String, errorInfo: ErrorInfo?): String {
        var message = prefix
        if (errorInfo == null) {
            return "暂无错误信息"
        }
        try {
            var msg = ""
            if (source?.get("uri") != null) {
                msg = "H265:" + source?.get("uri")
            }
            if (isDecodeError(errorInfo)) {
                if (source?.get("uri_h264") != null) {
                    msg = msg + ",H264:" + source?.get("uri_h264")
                }
            }
            message += "【" + retryCount + "】," + errorInfo.getCode() + "," + errorInfo.getMsg() + "," + msg
        } catch (e: Exception) {
            Log.e(TAG, "getErrorInfo: " + e.message)
            message = "暂无错误信息"
        }
        return message
    }

    override fun onInfo(infoBean: InfoBean) {
        when (infoBean.getCode()) {
            // Each position update sends currentTime and duration to JS. Before onPrepared stores
            // videoTotalTime, the duration is read live from the player.
            InfoCode.CurrentPosition -> {
                currentTime = infoBean.getExtraValue()
                var videoDuration = videoTotalTime
                if (videoTotalTime <= 0) {
                    videoDuration = this.player?.duration ?: 0L
                }
                val progress: WritableMap = Arguments.createMap()
                progress.putDouble("currentTime", currentTime.toDouble())
                progress.putDouble("duration", videoDuration.toDouble())
                emitter.receiveEvent(getId(), Events.EVENT_PROGRESS.toString(), progress)

                // Requires an exact match: with videoTotalTime 30000 and repeat on, a position of
                // 30000 emits end and 29990 does not. With repeat off, or a stored duration of
                // zero, nothing extra is sent.
                if (videoTotalTime != 0L && videoDuration == currentTime && repeat) {
                    Log.d(
                        TAG,
                        "onInfo: videoTotalTime:" + videoTotalTime + " duration:" + videoDuration + " extraValue:" + currentTime
                    )
                    emitter.receiveEvent(getId(), Events.EVENT_END.toString(), null)
                }
            }

            InfoCode.LoopingStart ->             //循环播放开始
                emitter.receiveEvent(
                    getId(),
                    Events.EVENT_LOOPING_START.toString(),
                    Arguments.createMap()
                )

            InfoCode.BufferedPosition -> {
                val bufferedPosition: WritableMap = Arguments.createMap()
                // The buffered position is sent under the key currentTime, which is the key JS
                // reads for this event.
                bufferedPosition.putDouble("currentTime", infoBean.getExtraValue().toDouble())
                emitter.receiveEvent(
                    getId(),
                    Events.EVENT_BUFFERED_POSITION_UPDATE.toString(),
                    bufferedPosition
                )
            }
            // Only logged; no event reaches JS for the decoder switch.
            InfoCode.SwitchToSoftwareVideoDecoder -> {
                Log.d(TAG, "硬解自动切换为软解")
            }
            else -> {}
        }
    }


    /**
     * A pause requested before preparation finished is honoured here instead of auto-starting.
     * Every prepare, including retries, then calls loadMedia again with the stored duration.
     */
    override fun onPrepared() {
        hasPrepared = true
        playable = true

        if (this.player != null) {
            // Kept for the comparisons in onInfo and invokeSeekTo.
            videoTotalTime = this.player!!.duration

            if (!paused) {
                this.player!!.start()
            } else {
                this.player!!.pause()
            }

            val metadata: WritableMap = Arguments.createMap()
            metadata.putDouble("duration", this.player!!.duration.toDouble())

            emitter.receiveEvent(getId(), Events.EVENT_LOAD.toString(), metadata)
        }
        // Runs even when player is null, and preloads the uri again with the duration last given
        // to loadMedia.
        loadMedia(loadDuration)
    }

    override fun onSeekComplete() {
        // The uri is used only for the log line below.
        var uri: String? = this.source?.get("uri")?.toString()
        if (uri.isNullOrEmpty()) {
            uri = null
        }
        Log.d(TAG, "onSeekComplete: 设置进度生效: $uri : ${this.player}")
        if (this.player != null) {
            val metadata: WritableMap = Arguments.createMap()
            // Reports the last position from onInfo rather than the requested target, so JS may
            // see the pre-seek value here.
            metadata.putDouble("currentTime", currentTime.toDouble())
            emitter.receiveEvent(getId(), Events.EVENT_SEEK.toString(), metadata)
        }
    }

    /**
     * A newly created player gets no changes here. Only a supplied player has its user agent and
     * referrer set from the package name and the global backup-URL callback registered.
     */
    fun createPlayer() {
        if (this.player == null) {
            this.player = AliPlayerFactory.createAliPlayer(mContext)
        } else {
            val config = this.player!!.config
            if (config != null) {
                config.mUserAgent = mContext.getPackageName()
                // setReferrer can later replace this value with a non-empty referrer from JS.
                config.mReferrer = "https://" + mContext.getPackageName()
                this.player!!.config = config
            }

            // This is a global setting that reads this view's source each time it is called. It
            // returns uri_h264, or an empty string when that key is missing or empty; type, index
            // and url are ignored.
            AliPlayerGlobalSettings.setAdaptiveDecoderGetBackupURLCallback { type: Int,
                                                                            index: Int,
                                                                            url: String? ->
                val backupUrl = if (source != null) source!!["uri_h264"] else null
                if (backupUrl != null) {
                    var backupUrlStr: String? = backupUrl.toString()
                    if (backupUrlStr != null) {
                        if (backupUrlStr.isEmpty()) {
                            backupUrlStr = null
                        }
                        if (backupUrlStr != null) {
                            return@setAdaptiveDecoderGetBackupURLCallback backupUrlStr
                        }
                    }
                }
                ""
            }
        }
    }

    /**
     * Rewinds to 0 in two cases. The first is when both a surface and a completed prepare are
     * recorded, after which both flags reset. The second is whenever the last position equals the
     * stored duration, for example after playing to the end. Both cases can fire in a single call.
     */
    fun invokeSeekTo() {
        Log.d(
            TAG,
            "invokeSeekTo: mHasCreateSurface:" + hasCreateSurface + " mHasPrepared:" + hasPrepared + " currentTime:" + currentTime + " videoTotalTime:" + videoTotalTime
        )
        if (hasCreateSurface && hasPrepared) {
            if (this.player != null) {
                this.player!!.seekTo(0, SeekMode.Accurate)
            }

            hasCreateSurface = false
            hasPrepared = false
        }

        if (currentTime > 0 && currentTime == videoTotalTime) {
            if (this.player != null) {
                this.player!!.seekTo(0, SeekMode.Accurate)
            }
        }
    }

    /**
     * Returns the requested flag, not the player's actual state.
     */
    fun isPaused(): Boolean {
        return paused
    }

    /**
     * Stores duration for later onPrepared calls, records whether a uri exists, and asks the
     * process-wide MediaLoader instance to preload that uri. The status listener is installed on
     * that shared instance on every call, not per view, and each event payload carries only the
     * url.
     */
    fun loadMedia(duration: Long) {
        this.loadDuration = duration
        var uri: String? = this.source?.get("uri")?.toString()
        if (uri.isNullOrEmpty()) {
            uri = null
        }
        this.uriMissing = uri == null
        val mediaLoader = MediaLoader.getInstance()

        mediaLoader.setOnLoadStatusListener(object : OnLoadStatusListener {
            override fun onError(url: String, errorCode: Int, msg: String) {
                val error: WritableMap = Arguments.createMap()
                error.putString("url", url)
                emitter.receiveEvent(getId(), Events.EVENT_VIDEO_LOAD_ERROR_CALLBACK.toString(), error)
            }

            override fun onCanceled(url: String) {
                val error: WritableMap = Arguments.createMap()
                error.putString("url", url)
                emitter.receiveEvent(getId(), Events.EVENT_VIDEO_LOAD_CANCELED_CALLBACK.toString(), error)
            }

            override fun onCompleted(url: String) {
                val error: WritableMap = Arguments.createMap()
                error.putString("url", url)
                emitter.receiveEvent(getId(), Events.EVENT_VIDEO_LOAD_COMPLETED_CALLBACK.toString(), error)
            }
        })
        // uri may be null here. uriMissing lets setSource repeat the preload once a source with a
        // uri arrives.
        mediaLoader.load(uri, duration)
    }

    fun pause() {
        if (this.player != null) {
            this.player!!.pause()
        }
    }

    /**
     * Without a source this does nothing. Otherwise it turns on local cache, installs the global
     * hash callback, reapplies the stored HTTP/3 flag, picks sts over auth over uri, applies
     * startTime, calls prepare, and then registers the listeners.
     */
    fun preparePlayer() {
        if (this.source == null) return

        val sts = toVidSts(this.source!!["sts"])
        val auth = toVidAuth(this.source!!["auth"])
        //边播边缓存
        this.setLocalCacheEnabled(true)
        AliPlayerGlobalSettings.setCacheUrlHashCallback(this.cacheUrlHashCallback)
        // Reapplies the value stored by setEnableHttp3, which may have arrived before the player
        // existed.
        this.setEnableHttp3(this.enableHttp3)

        if (sts != null) this.player?.setDataSource(sts)
        else if (auth != null) this.player?.setDataSource(auth)
        else {
            // If no source kind is usable, no data source is set, yet prepare still runs below.
            if (!this.source!!["uri"]?.toString().isNullOrEmpty()) {
                val urlSource = UrlSource()
                urlSource.setUri(this.source!!["uri"] as? String)

                this.player?.setDataSource(urlSource)
            }
        }

        // startTime may arrive as a number or a string. Any positive parsed value is truncated, so
        // 12.7 becomes 12, while zero, negative or unparsable values are ignored.
        val startTime = this.source!!["startTime"]

        if (startTime != null) {
            val startTimeStr = startTime.toString()
            val startTimeDouble = startTimeStr.toDoubleOrNull()
            if (startTimeDouble != null) {
                Log.d(TAG, "prepare: startTime:" + startTimeDouble)
                if (startTimeDouble > 0) {
                    if (this.player != null) {
                        this.player!!.setStartTime(
                            startTimeDouble.toLong(),
                            SeekMode.Accurate
                        )
                    }
                }
            }
        }

        if (this.player != null) {
            // The listeners are registered after prepare and again on every call, each time
            // pointing at this view.
            this.player!!.prepare()

            this.player!!.setOnCompletionListener(this)
            this.player!!.setOnInfoListener(this)
            this.player!!.setOnErrorListener(this)
            this.player!!.setOnPreparedListener(this)
            this.player!!
                .setOnRenderingStartListener(IPlayer.OnRenderingStartListener {
                    Log.d(TAG, "onLoadingBegin: 第一帧开始")
                    emitter.receiveEvent(
                        getId(),
                        Events.EVENT_FIRST_RENDERED_START.toString(),
                        null
                    )
                })
            this.player!!.setOnSeekCompleteListener(this)

            this.player!!
                .setOnLoadingStatusListener(object : OnLoadingStatusListener {
                    override fun onLoadingBegin() {
                        Log.d(TAG, "onRenderingStart: 第一帧开始")
                        emitter.receiveEvent(
                            getId(),
                            Events.EVENT_LOADING_START.toString(),
                            null
                        )
                    }

                    // Loading progress is ignored; JS only sees the loading start and end events.
                    override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                    }

                    override fun onLoadingEnd() {
                        emitter.receiveEvent(
                            getId(),
                            Events.EVENT_LOADING_END.toString(),
                            null
                        )
                    }
                })

            this.player!!
                .setOnTrackChangedListener(object : OnTrackChangedListener {
                    override fun onChangedSuccess(trackInfo: TrackInfo?) {
                    }

                    override fun onChangedFail(trackInfo: TrackInfo?, errorInfo: ErrorInfo?) {
                    }
                })
            this.player!!.setOnAVNotSyncStatusListener(this)
        }
    }

    /**
     * Stop and release act on a local copy, and then the field is cleared. startDownload checks
     * that field to decide whether a pending promise must be rejected.
     */
    fun releaseDownloader() {
        val currentDownloader = downloader
        if (currentDownloader != null) {
            currentDownloader.stop()
            currentDownloader.release()
            downloader = null
        }
    }

    /**
     * Stops the player and detaches its surface before releasing it. The player field is not
     * cleared, so later setter calls still reach the released instance.
     */
    fun release() {
        Log.d("onDropViewInstanceTag", "destroy: ")
        releaseDownloader()

        if (this.player != null) {
            this.player!!.stop()
            this.player!!.setSurface(null)
            this.player!!.release()
        }
    }

    /**
     * Runs invokeSeekTo right away, so a surface arriving after preparation triggers the one-time
     * rewind.
     */
    fun setHasCreateSurface(hasCreateSurface: Boolean) {
        this.hasCreateSurface = hasCreateSurface
        invokeSeekTo()
    }

    /**
     * Returns early when the config already matches. Otherwise it changes the flag and assigns the
     * whole config back, because changes only take effect when the config is reassigned.
     */
    fun setLocalCacheEnabled(enabled: Boolean) {
        if (this.player == null) return
        val config = this.player!!.config
        if (config != null && config.mEnableLocalCache == enabled) {
            return
        }

        Log.d(TAG, "switchSingleCacheEnable: $enabled")

        if (config != null) {
            config.mEnableLocalCache = enabled
        }

        this.player!!.config = config
    }

    fun setMuted(muted: Boolean) {
        if (this.player != null) {
            this.player!!.isMute = muted
        }
    }

    /**
     * The request is stored first so that onPrepared honours it if preparation is still running.
     * Unpausing before anything is playable runs preparePlayer; with no player, only the flag
     * changes.
     */
    fun setPaused(paused: Boolean) {
        this.paused = paused
        Log.d(TAG, "setPaused: $paused")

        if (this.player != null) {
            if (paused) {
                this.player!!.pause()
            } else {
                if (!playable) {
                    this.preparePlayer()
                } else {
                    this.player!!.start()
                }
            }
        }
    }

    fun setRate(rate: Float) {
        if (this.player != null) {
            this.player!!.setSpeed(rate)
        }
    }

    /**
     * The flag is stored even when there is no player, so preparePlayer can apply it later; the
     * same early return as setLocalCacheEnabled avoids needless config writes.
     */
    fun setEnableHttp3(enabled: Boolean) {
        enableHttp3 = enabled

        if (this.player == null) return

        val config = this.player!!.config
        if (config != null && config.mEnableHttp3 == enabled) {
            return
        }

        if (config != null) {
            config.mEnableHttp3 = enabled
        }

        this.player!!.config = config
    }

    /**
     * An empty string is treated as absent, so only a non-empty value replaces the referrer set in
     * createPlayer.
     */
    fun setReferrer(referrer: String?) {
        var referrer: String? = referrer

        if (referrer != null && referrer.isEmpty()) {
            referrer = null
        }

        if (referrer != null && this.player != null) {
            val config = this.player!!.config
            if (config != null) {
                config.mReferrer = referrer
                this.player!!.config = config
            }
        }
    }

    /**
     * Stored locally as well, because onInfo uses it for the extra end event.
     */
    fun setRepeat(repeat: Boolean) {
        this.repeat = repeat

        if (this.player != null) {
            this.player!!.isLoop = repeat
        }
    }

    /**
     * An unknown string is logged and the scale mode stays as it was.
     */
    fun setScaleMode(scaleMode: String?) {
        if (this.player == null) return

        when (scaleMode) {
            "AVP_SCALINGMODE_SCALEASPECTFILL" -> this.player!!.setScaleMode(
                ScaleMode.SCALE_ASPECT_FILL
            )

            "AVP_SCALINGMODE_SCALEASPECTFIT" -> this.player!!.setScaleMode(
                ScaleMode.SCALE_ASPECT_FIT
            )

            "AVP_SCALINGMODE_SCALETOFILL" -> this.player!!.setScaleMode(
                ScaleMode.SCALE_TO_FILL
            )

            else -> Log.w(TAG, "Invalid scale mode: $scaleMode")
        }
    }

    /**
     * Only 0, 90, 180 and 270 are mapped. Any other value assigns the current mode back, leaving
     * it unchanged.
     */
    fun setRotateMode(rotateMode: Int) {
        if (this.player != null) {
            val newRotateMode = when (rotateMode) {
                0 -> RotateMode.ROTATE_0
                90 -> RotateMode.ROTATE_90
                180 -> RotateMode.ROTATE_180
                270 -> RotateMode.ROTATE_270
                else -> this.player!!.rotateMode
            }
            this.player!!.rotateMode = newRotateMode
        }
    }


    /**
     * With duration 60000, a seek of 60000 becomes 59990 and 30000 is kept. A seek of 60001 or -5
     * does nothing, because the range check uses the raw value.
     */
    fun setSeek(seek: Long) {
        if (this.player != null) {
            val duration = this.player!!.duration
            val newSeek = if (seek >= duration) seek - 10 else seek

            if (seek >= 0 && seek <= duration) {
                this.player!!.seekTo(newSeek, SeekMode.Accurate)
            }
        }
    }

    /**
     * Assigned first because loadMedia reads this.source. A preload that earlier found no uri is
     * repeated with the stored duration before preparing.
     */
    fun setSource(source: HashMap<String, Any>) {
        this.source = source

        if (this.uriMissing) {
            this.loadMedia(this.loadDuration)
            this.uriMissing = false
        }

        this.preparePlayer()
    }

    /**
     * Null or empty ids are dropped. If player is null, the call is deferred through post and the
     * player is read again when the posted block runs.
     */
    fun setTraceId(traceId: String?) {
        val id = if (traceId.isNullOrEmpty()) null else traceId
        id?.let {
            this.player?.setTraceId(it) ?: this.post {
                this.player?.setTraceId(it)
            }
        }
    }

    fun setVolume(volume: Float) {
        if (this.player != null) {
            this.player!!.setVolume(volume)
        }
    }

    fun start() {
        if (this.player != null) {
            this.player!!.start()
        }
    }

    /**
     * The file is saved to the public Downloads directory. Only sts or auth sources are
     * downloaded, any other source is rejected; a map passed in takes priority over this view's
     * source. A download still running is stopped first and its promise rejected.
     */
    fun startDownload(source: ReadableMap?, promise: Promise?) {
        if (downloader != null) this.downloadPromise?.reject("ERROR", "replaced by a new download")
        this.downloadPromise = promise

        releaseDownloader()
        // Created from the application context, and the save directory is set only when creation
        // returned non-null.
        downloader = AliDownloaderFactory.create(mContext.applicationContext)
        if (downloader != null) {
            //保存路径
            downloader!!.setSaveDir(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    .absolutePath
            )
        }
        // A ReadableMap is converted to a HashMap so the same toVidSts and toVidAuth helpers can
        // read it.
        val sourceMap: Map<String, Any?>? = if (source == null) this.source else source.toHashMap()
        val sts = toVidSts(sourceMap?.get("sts"))
        val auth = toVidAuth(sourceMap?.get("auth"))
        if (sts != null) {
            downloader?.prepare(sts)
        } else if (auth != null) {
            downloader?.prepare(auth)
        } else {
            releaseDownloader()
            promise?.reject("ERROR", "no sts or auth source")
            return
        }
        downloader?.apply {
            //准备成功之后可以调用start方法开始下载
            setOnPreparedListener { mediaInfo ->
                selectItem(mediaInfo.getTrackInfos()[0].getIndex())
                start()
            }

            setOnCompletionListener({
                // The promise is read from the view when the callback runs; a later
                // startDownload call releases this downloader before it replaces the promise.
                val currentPromise = this@ApsaraPlayerView.downloadPromise
                if (currentPromise != null) {
                    val result: WritableMap = Arguments.createMap()
                    // filePath is the downloader's output path, returned to JS under uri.
                    result.putString("uri", filePath)
                    currentPromise.resolve(result)
                }

                releaseDownloader()
            })

            // Rejects with the SDK's message and releases the downloader. downloadPromise is not
            // cleared, so it stays set until the next startDownload.
            setOnErrorListener{errorInfo: ErrorInfo  ->
                val currentPromise = this@ApsaraPlayerView.downloadPromise
                if (currentPromise != null) {
                    currentPromise.reject(Exception(errorInfo.getMsg()))
                }
                releaseDownloader()
            }
        }
    }

    /**
     * toString returns the JS event name, which is the string passed to receiveEvent and must
     * match the names the JS side listens for.
     */
    enum class Events(private val mName: String) {
        EVENT_LOAD("onVideoLoad"),
        EVENT_AUTO_PLAY_START("onVideoAutoPlayStart"),
        EVENT_FIRST_RENDERED_START("onVideoFirstRenderedStart"),
        EVENT_END("onVideoEnd"),
        EVENT_LOADING_START("onVideoLoadingStart"),
        EVENT_LOADING_END("onVideoLoadingEnd"),
        EVENT_SEEK("onVideoSeekEnd"),
        EVENT_LOOPING_START("onVideoLoopingStart"),
        EVENT_ERROR("onVideoError"),
        EVENT_PROGRESS("onVideoProgress"),
        EVENT_BUFFERED_POSITION_UPDATE("onVideoBufferedPositionUpdate"),
        EVENT_VIDEO_LOAD_COMPLETED_CALLBACK("onVideoLoadCompletedCallback"),
        EVENT_VIDEO_LOAD_ERROR_CALLBACK("onVideoLoadErrorCallback"),
        EVENT_VIDEO_LOAD_CANCELED_CALLBACK("onVideoLoadCanceledCallback");

        override fun toString(): String {
            return mName
        }
    }

    /**
     * Each byte is masked to 0..255 and padded to two lowercase hex digits, so 0x0A gives 0a and
     * 0xFF gives ff. The output is twice the input's length.
     */
    fun toHex(bytes: ByteArray): String {
        val result = StringBuilder()
        for (b in bytes) {
            val hexString = Integer.toHexString(b.toInt() and 0xFF)
            if (hexString.length == 1) {
                result.append("0").append(hexString)
            } else {
                result.append(hexString)
            }
        }

        return result.toString()
    }

    /**
     * Hashes the UTF-8 bytes, so the result is 32 lowercase hex characters. Called by the cache
     * hash callback, which swallows the exception.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(input: String): String {
        val md = MessageDigest.getInstance("MD5")
        val bytes = md.digest(input.toByteArray(StandardCharsets.UTF_8))
        return toHex(bytes)
    }


    /**
     * Returns a VidSts only for a map holding all four keys vid, accessKeyId, accessKeySecret and
     * securityToken; keys present with null values still pass this check. A missing region becomes
     * an empty string, and anything that is not a map yields null.
     */
    fun toVidSts(source: Any?): VidSts? {
        val map = source as? Map<String, Any?>
        val mapWithKeys = map?.takeIf {
            it.containsKey("vid") && it.containsKey("accessKeyId") && it.containsKey("accessKeySecret") && it.containsKey(
                "securityToken"
            )
        }

        if (mapWithKeys != null) {
            val sts = VidSts()
            sts.vid = mapWithKeys["vid"] as String?
            sts.accessKeyId = mapWithKeys["accessKeyId"] as String?
            sts.accessKeySecret = mapWithKeys["accessKeySecret"] as String?
            sts.securityToken = mapWithKeys["securityToken"] as String?
            sts.region = mapWithKeys["region"] as String? ?: ""
            return sts
        }

        return null
    }

    /**
     * Same pattern as toVidSts: the map must hold vid and playAuth, and a missing region becomes
     * an empty string. preparePlayer, onError and startDownload all try sts before this.
     */
    fun toVidAuth(source: Any?): VidAuth? {
        val map = source as? Map<String, Any?>
        val mapWithKeys = map?.takeIf {
            it.containsKey("vid") && it.containsKey("playAuth")
        }

        if (mapWithKeys != null) {
            val auth = VidAuth()
            auth.vid = mapWithKeys["vid"] as String?
            auth.playAuth = mapWithKeys["playAuth"] as String?
            auth.region = mapWithKeys["region"] as String? ?: ""
            return auth
        }

        return null
    }

    companion object {
        /**
         * Shared log tag for this view's messages, apart from the one in release.
         */
        const val TAG = "LansaRioView"
    }
}
