// Stand-in for the downloaded ad plugin (package com.zalbevan.adware), an ad service: the screen
// of a full-screen placeholder ad. An interstitial reports show, click and close; a reward video
// plays for VIDEO_MILLIS, then reports completion and the reward, unless skipped.
package com.zalbevan.adware;

import static com.zalbevan.adware.PlaceholderLoadManager.TAG_CLOSE;
import static com.zalbevan.adware.PlaceholderLoadManager.TAG_SKIP;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdActivity extends Activity {
  static final String EXTRA_AD = "com.zalbevan.adware.AD_ID";

  private final Handler handler = new Handler(Looper.getMainLooper());
  private PlaceholderLoadManager.FullScreenAd ad;
  private boolean videoEnded;
  private final Runnable videoEnd = () -> {
    videoEnded = true;
    ad.reward.onVideoCompleted();
    ad.reward.onReward();
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ad = PlaceholderLoadManager.takeFullScreenAd(getIntent().getStringExtra(EXTRA_AD));
    if (ad == null) {
      finish();
      return;
    }
    boolean reward = ad.reward != null;
    View view = reward
        ? PlaceholderLoadManager.placeholder(this, "Reward video", ad.ad.adSenseId, Color.WHITE, Color.LTGRAY, TAG_SKIP, TAG_CLOSE)
        : PlaceholderLoadManager.placeholder(this, "Interstitial", ad.ad.adSenseId, Color.WHITE, Color.LTGRAY, TAG_CLOSE);
    setContentView(view);
    view.setOnClickListener(v -> {
      if (reward) ad.reward.onClick(); else ad.interstitial.onClick();
    });
    view.findViewWithTag(TAG_CLOSE).setOnClickListener(v -> {
      handler.removeCallbacks(videoEnd);
      if (reward) ad.reward.onClose(); else ad.interstitial.onClose();
      finish();
    });
    if (reward) {
      view.findViewWithTag(TAG_SKIP).setOnClickListener(v -> {
        if (!videoEnded) {
          videoEnded = true;
          handler.removeCallbacks(videoEnd);
          ad.reward.onSkipVideo();
        }
      });
      ad.reward.onVideoStart();
      handler.postDelayed(videoEnd, PlaceholderLoadManager.VIDEO_MILLIS);
    } else {
      ad.interstitial.onShow();
    }
  }

  @Override
  protected void onDestroy() {
    handler.removeCallbacks(videoEnd);
    super.onDestroy();
  }
}
