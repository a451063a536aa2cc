// Stand-in for the AliPlayer SDK (com.aliyun.downloader): downloads a VOD item (sts or auth) into the
// save directory. With no VOD service here, prepare checks the credentials are there and offers one
// track, and start writes a file recording the item (vid, region, track) named <vid>_<track>.txt.
// Reports are posted to the main looper.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Callers set the save directory and listeners, call prepare, then select track 0 and start. Index
 * 0 is the only one download accepts, because the prepared media info holds one track. getFilePath
 * is set only once the completion report is sent. stop drops every posted report, including a
 * pending prepared or error callback, and release also clears the listeners.
 */
public class AliMediaDownloader {

  public interface OnPreparedListener {
    void onPrepared(MediaInfo mediaInfo);
  }

  public interface OnCompletionListener {
    void onCompletion();
  }

  public interface OnErrorListener {
    void onError(ErrorInfo errorInfo);
  }

  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private String mSaveDir;
  private String mVid;
  private String mRegion;
  private MediaInfo mMediaInfo;
  private int mSelectedIndex = -1;
  private String mFilePath;
  private OnPreparedListener mOnPreparedListener;
  private OnCompletionListener mOnCompletionListener;
  private OnErrorListener mOnErrorListener;

  AliMediaDownloader() {}

  public void setSaveDir(String saveDir) {
    mSaveDir = saveDir;
  }

  public void prepare(VidSts sts) {
    prepare(sts.getVid(), sts.getRegion(),
        sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());
  }

  public void prepare(VidAuth auth) {
    prepare(auth.getVid(), auth.getRegion(), auth.getPlayAuth());
  }

  private void prepare(String vid, String region, String... credentials) {
    mVid = vid;
    mRegion = region;
    mMediaInfo = null;
    boolean complete = vid != null && !vid.isEmpty();
    for (String credential : credentials) {
      complete &= credential != null && !credential.isEmpty();
    }
    if (!complete) {
      error("the vid or its credentials are missing");
      return;
    }
    mMediaInfo = new MediaInfo(Collections.singletonList(new TrackInfo(0)));
    mHandler.post(
        () -> {
          if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mMediaInfo);
        });
  }

  public void selectItem(int index) {
    mSelectedIndex = index;
  }

  public void start() {
    mHandler.post(this::download);
  }

  private void download() {
    if (mMediaInfo == null || mSelectedIndex < 0 || mSelectedIndex >= mMediaInfo.getTrackInfos().size()) {
      error("no prepared track selected");
      return;
    }
    File dir = new File(mSaveDir);
    dir.mkdirs();
    File file = new File(dir, mVid + "_" + mSelectedIndex + ".txt");
    String record = "vid=" + mVid + "\nregion=" + mRegion + "\ntrack=" + mSelectedIndex + "\n";
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(record.getBytes(StandardCharsets.UTF_8));
    } catch (IOException e) {
      error("cannot write " + file + ": " + e.getMessage());
      return;
    }
    mFilePath = file.getAbsolutePath();
    if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
  }

  private void error(final String message) {
    mHandler.post(
        () -> {
          if (mOnErrorListener != null) {
            mOnErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_DEMUXER_OPENSTREAM, message));
          }
        });
  }

  public String getFilePath() {
    return mFilePath;
  }

  public void setOnPreparedListener(OnPreparedListener l) {
    mOnPreparedListener = l;
  }

  public void setOnCompletionListener(OnCompletionListener l) {
    mOnCompletionListener = l;
  }

  public void setOnErrorListener(OnErrorListener l) {
    mOnErrorListener = l;
  }

  public void stop() {
    mHandler.removeCallbacksAndMessages(null);
  }

  public void release() {
    stop();
    mOnPreparedListener = null;
    mOnCompletionListener = null;
    mOnErrorListener = null;
  }
}
