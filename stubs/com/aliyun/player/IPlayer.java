// Stand-in for the AliPlayer SDK (com.aliyun.player): the player's listener types and modes.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;

/**
 * Only the listener interfaces and mode enums are declared here; the SDK interface also declares
 * the playback methods.
 */
public interface IPlayer {

  enum RotateMode { ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270 }

  enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }

  /**
   * Only Accurate is defined in this stub; the SDK also has Inaccurate.
   */
  enum SeekMode { Accurate }

  interface OnPreparedListener {
    void onPrepared();
  }

  interface OnRenderingStartListener {
    void onRenderingStart();
  }

  interface OnInfoListener {
    void onInfo(InfoBean infoBean);
  }

  interface OnErrorListener {
    void onError(ErrorInfo errorInfo);
  }

  interface OnCompletionListener {
    void onCompletion();
  }

  interface OnSeekCompleteListener {
    void onSeekComplete();
  }

  interface OnLoadingStatusListener {
    void onLoadingBegin();

    void onLoadingProgress(int percent, float netSpeed);

    void onLoadingEnd();
  }

  interface OnTrackChangedListener {
    void onChangedSuccess(TrackInfo trackInfo);

    void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
  }

  interface OnAVNotSyncStatusListener {
    void onAVNotSyncStart(int status);

    void onAVNotSyncEnd();
  }
}
