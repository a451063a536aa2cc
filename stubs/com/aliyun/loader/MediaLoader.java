// Stand-in for the AliPlayer SDK (com.aliyun.loader): preloads a uri into the players' local cache
// (see AliPlayerGlobalSettings) and reports completed, or an error for a uri it cannot open or a
// cache that is off. One shared instance with one listener; reports are posted to the main looper.
package com.aliyun.loader;

import android.os.Handler;
import android.os.Looper;
import com.aliyun.player.MediaFile;
import com.aliyun.player.bean.ErrorCode;
import java.io.IOException;

public class MediaLoader {

  public interface OnLoadStatusListener {
    void onError(String url, int code, String msg);

    void onCompleted(String url);

    void onCanceled(String url);
  }

  private static final MediaLoader sInstance = new MediaLoader();
  private OnLoadStatusListener mListener;

  private MediaLoader() {}

  public static MediaLoader getInstance() {
    return sInstance;
  }

  public void setOnLoadStatusListener(OnLoadStatusListener listener) {
    mListener = listener;
  }

  /** {@code duration} is how much to preload in ms; the stand-in copies the whole uri. */
  public void load(final String url, final long duration) {
    new Handler(Looper.getMainLooper())
        .post(
            () -> {
              OnLoadStatusListener listener = mListener;
              try {
                MediaFile.preload(url);
              } catch (IOException | RuntimeException e) {
                if (listener != null) {
                  listener.onError(
                      url == null ? "" : url,
                      ErrorCode.ERROR_DEMUXER_OPENSTREAM.getValue(),
                      String.valueOf(e.getMessage()));
                }
                return;
              }
              if (listener != null) listener.onCompleted(url);
            });
  }
}
