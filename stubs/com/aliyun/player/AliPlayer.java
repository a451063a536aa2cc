// Stand-in for the AliPlayer SDK (com.aliyun.player): a player. It draws and sounds nothing: it
// opens its source (a file path or URL; the MP4 movie header gives the duration; a VOD id cannot be
// resolved here), then a clock moves the position while started; rendering starts with the first
// tick, with or without a surface. Every report is posted to the main looper.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AliPlayer implements IPlayer {

  /** How often the position moves on and is reported while started, in ms. */
  static final long TICK_MS = 500;

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private final Runnable mTick = this::tick;
  private final Map<Integer, Integer> mOptions = new HashMap<>();
  private PlayerConfig mConfig = new PlayerConfig();
  private Object mSource;
  private boolean mPrepared;
  private boolean mStarted;
  private boolean mRendered;
  private long mDuration;
  private long mPosition;
  private long mStartTime;
  private float mSpeed = 1f;
  private float mVolume = 1f;
  private boolean mMute;
  private boolean mLoop;
  private boolean mHardwareDecoder = true;
  private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
  private RotateMode mRotateMode = RotateMode.ROTATE_0;
  private String mTraceId;

  private OnPreparedListener mOnPreparedListener;
  private OnRenderingStartListener mOnRenderingStartListener;
  private OnInfoListener mOnInfoListener;
  private OnErrorListener mOnErrorListener;
  private OnCompletionListener mOnCompletionListener;
  private OnSeekCompleteListener mOnSeekCompleteListener;
  private OnLoadingStatusListener mOnLoadingStatusListener;
  private OnTrackChangedListener mOnTrackChangedListener;
  private OnAVNotSyncStatusListener mOnAVNotSyncStatusListener;

  AliPlayer() {}

  public void setDataSource(UrlSource source) {
    mSource = source;
  }

  public void setDataSource(VidSts source) {
    mSource = source;
  }

  public void setDataSource(VidAuth source) {
    mSource = source;
  }

  /** Opens the source later on the main looper; a new prepare replaces whatever ran before. */
  public void prepare() {
    mHandler.removeCallbacksAndMessages(null);
    mPrepared = false;
    mStarted = false;
    mRendered = false;
    mDuration = 0;
    mPosition = 0;
    final Object source = mSource;
    mHandler.post(() -> open(source));
  }

  private void open(Object source) {
    if (mOnLoadingStatusListener != null) mOnLoadingStatusListener.onLoadingBegin();
    String failure = null;
    try {
      mDuration = MediaFile.durationMs(source);
    } catch (IOException | RuntimeException e) {
      failure = String.valueOf(e.getMessage());
    }
    if (mOnLoadingStatusListener != null) mOnLoadingStatusListener.onLoadingEnd();
    if (failure != null) {
      if (mOnErrorListener != null) {
        mOnErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_DEMUXER_OPENSTREAM, failure));
      }
      return;
    }
    mPosition = mStartTime > 0 && mStartTime < mDuration ? mStartTime : 0;
    mPrepared = true;
    if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
  }

  /** Starts the clock; at the end it starts again from 0. */
  public void start() {
    if (!mPrepared || mStarted) return;
    if (mPosition >= mDuration) mPosition = 0;
    mStarted = true;
    mHandler.removeCallbacks(mTick);
    mHandler.postDelayed(mTick, TICK_MS);
  }

  private void tick() {
    if (!mStarted) return;
    if (!mRendered) {
      mRendered = true;
      if (mOnRenderingStartListener != null) mOnRenderingStartListener.onRenderingStart();
    }
    mPosition = Math.min(mDuration, mPosition + (long) (TICK_MS * mSpeed));
    info(InfoCode.CurrentPosition, mPosition);
    info(InfoCode.BufferedPosition, Math.min(mDuration, mPosition + mConfig.mMaxBufferDuration));
    if (!mStarted) return;
    if (mPosition < mDuration) {
      mHandler.postDelayed(mTick, TICK_MS);
    } else if (mLoop) {
      mPosition = 0;
      info(InfoCode.LoopingStart, 0);
      mHandler.postDelayed(mTick, TICK_MS);
    } else {
      mStarted = false;
      if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
    }
  }

  private void info(InfoCode code, long value) {
    if (mOnInfoListener != null) mOnInfoListener.onInfo(new InfoBean(code, value));
  }

  public void pause() {
    mStarted = false;
    mHandler.removeCallbacks(mTick);
  }

  public void stop() {
    mHandler.removeCallbacksAndMessages(null);
    mPrepared = false;
    mStarted = false;
  }

  public void release() {
    stop();
    mOnPreparedListener = null;
    mOnRenderingStartListener = null;
    mOnInfoListener = null;
    mOnErrorListener = null;
    mOnCompletionListener = null;
    mOnSeekCompleteListener = null;
    mOnLoadingStatusListener = null;
    mOnTrackChangedListener = null;
    mOnAVNotSyncStatusListener = null;
  }

  /** Moves to the position (kept within the media), reports it, then reports the seek complete. */
  public void seekTo(long position, SeekMode mode) {
    if (!mPrepared) return;
    final long target = Math.max(0, Math.min(position, mDuration));
    mHandler.post(
        () -> {
          mPosition = target;
          info(InfoCode.CurrentPosition, target);
          if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete();
        });
  }

  /** Where the next prepare starts, in ms. */
  public void setStartTime(long time, SeekMode mode) {
    mStartTime = time;
  }

  /** The source's duration in ms once prepared, else 0. */
  public long getDuration() {
    return mDuration;
  }

  public PlayerConfig getConfig() {
    return mConfig;
  }

  public void setConfig(PlayerConfig config) {
    if (config != null) mConfig = config;
  }

  public void setOption(int key, int value) {
    mOptions.put(key, value);
  }

  public void enableHardwareDecoder(boolean enable) {
    mHardwareDecoder = enable;
  }

  public void setSurface(Surface surface) {}

  public void surfaceChanged() {}

  public float getSpeed() {
    return mSpeed;
  }

  public void setSpeed(float speed) {
    mSpeed = speed;
  }

  public boolean isMute() {
    return mMute;
  }

  public void setMute(boolean mute) {
    mMute = mute;
  }

  public void setVolume(float volume) {
    mVolume = volume;
  }

  public boolean isLoop() {
    return mLoop;
  }

  public void setLoop(boolean loop) {
    mLoop = loop;
  }

  public void setScaleMode(ScaleMode scaleMode) {
    mScaleMode = scaleMode;
  }

  public RotateMode getRotateMode() {
    return mRotateMode;
  }

  public void setRotateMode(RotateMode rotateMode) {
    mRotateMode = rotateMode;
  }

  public void setTraceId(String traceId) {
    mTraceId = traceId;
  }

  public void setOnPreparedListener(OnPreparedListener l) {
    mOnPreparedListener = l;
  }

  public void setOnRenderingStartListener(OnRenderingStartListener l) {
    mOnRenderingStartListener = l;
  }

  public void setOnInfoListener(OnInfoListener l) {
    mOnInfoListener = l;
  }

  public void setOnErrorListener(OnErrorListener l) {
    mOnErrorListener = l;
  }

  public void setOnCompletionListener(OnCompletionListener l) {
    mOnCompletionListener = l;
  }

  public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
    mOnSeekCompleteListener = l;
  }

  public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    mOnLoadingStatusListener = l;
  }

  /** Kept only: this player has a single track and never switches. */
  public void setOnTrackChangedListener(OnTrackChangedListener l) {
    mOnTrackChangedListener = l;
  }

  /** Kept only: with no audio or video output, nothing falls out of sync. */
  public void setOnAVNotSyncStatusListener(OnAVNotSyncStatusListener l) {
    mOnAVNotSyncStatusListener = l;
  }
}
