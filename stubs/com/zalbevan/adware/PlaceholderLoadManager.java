// Stand-in for the downloaded ad plugin (package com.zalbevan.adware), an ad service: answers
// every load through the shell's listeners with a placeholder ad, a plain view. An empty ad sense
// id gets an error. Full-screen ads show in AdActivity; a splash shows in the request's container;
// express and draw ads hand their view to the host.
package com.zalbevan.adware;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudInterstitial;
import com.zalbevan.protocol.core.CloudNative;
import com.zalbevan.protocol.core.CloudRewardVideo;
import com.zalbevan.protocol.sdk.ILoadManager;
import com.zalbevan.protocol.sdk.draw.IDrawParam;
import com.zalbevan.protocol.sdk.flow.NativeExpressListener;
import com.zalbevan.protocol.sdk.interstitial.IInterstitialParam;
import com.zalbevan.protocol.sdk.interstitial.InterstitialLoadListener;
import com.zalbevan.protocol.sdk.rewardvideo.IRewardVideoRequestParam;
import com.zalbevan.protocol.sdk.rewardvideo.RewardVideoLoadListener;
import com.zalbevan.protocol.sdk.setting.INativeExpressSetting;
import com.zalbevan.protocol.sdk.splash.ISplash;
import com.zalbevan.protocol.sdk.splash.ISplashRequestParam;
import com.zalbevan.protocol.sdk.splash.SplashLoadListener;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class PlaceholderLoadManager implements ILoadManager {
  /** Placeholder ads are not auctioned, so they settle at no price. */
  static final String PRICE = "0";
  /** How long a placeholder video plays. */
  static final long VIDEO_MILLIS = 5000;
  /** How long a placeholder splash counts down, in ticks of a second. */
  static final long SPLASH_MILLIS = 5000;
  static final String TAG_TITLE = "title";
  static final String TAG_SUBTITLE = "subTitle";
  static final String TAG_FLIP = "flip";
  static final String TAG_CLOSE = "close";
  static final String TAG_SKIP = "skip";

  /** Full-screen ads waiting for their AdActivity, by ad id. */
  private static final Map<String, FullScreenAd> sFullScreenAds = new HashMap<>();

  private final Application application;
  private final Handler handler = new Handler(Looper.getMainLooper());

  PlaceholderLoadManager(Application application) {
    this.application = application;
  }

  @Override
  public void loadInterstitial(IInterstitialParam param, InterstitialLoadListener listener) {
    handler.post(() -> {
      if (TextUtils.isEmpty(param.getAdSenseId())) {
        listener.onError(emptyAdSenseId());
        return;
      }
      Ad ad = new Ad(param.getAdSenseId());
      listener.onLoaded(ad);
      show(application, new FullScreenAd(ad, listener, null));
    });
  }

  @Override
  public void loadRewardVideo(IRewardVideoRequestParam param, RewardVideoLoadListener listener) {
    handler.post(() -> {
      if (TextUtils.isEmpty(param.getAdSenseId())) {
        listener.onError(emptyAdSenseId());
        return;
      }
      Ad ad = new Ad(param.getAdSenseId());
      listener.onSuccess(ad);
      show(param.getActivity(), new FullScreenAd(ad, null, listener));
    });
  }

  /** Shows in the request's container: load, show, a tick a second, close at the end or on skip. */
  @Override
  public void loadSplash(ISplashRequestParam param, SplashLoadListener listener) {
    handler.post(() -> {
      if (TextUtils.isEmpty(param.getAdSenseId())) {
        listener.onError(emptyAdSenseId());
        return;
      }
      ViewGroup container = param.getContainer();
      Ad ad = new Ad(param.getAdSenseId());
      listener.onLoad(ad);
      LinearLayout view =
          placeholder(container.getContext(), "Splash", ad.adSenseId, Color.WHITE, Color.LTGRAY, TAG_SKIP);
      container.addView(view, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      long[] left = {SPLASH_MILLIS};
      Runnable[] tick = new Runnable[1];
      Runnable close = () -> {
        handler.removeCallbacks(tick[0]);
        container.removeView(view);
        listener.onClose();
      };
      tick[0] = () -> {
        if (left[0] <= 0) {
          close.run();
          return;
        }
        listener.onTick(left[0]);
        left[0] -= 1000;
        handler.postDelayed(tick[0], 1000);
      };
      view.setOnClickListener(v -> listener.onClick());
      view.findViewWithTag(TAG_SKIP).setOnClickListener(v -> close.run());
      listener.onShow();
      tick[0].run();
    });
  }

  /**
   * A view whose title, subtitle and flip text have the setting's colours and sizes; shown once it
   * is on screen; closes on its close button.
   */
  @Override
  public void loadNativeExpress(Activity activity, INativeExpressSetting setting, NativeExpressListener listener) {
    handler.post(() -> {
      if (TextUtils.isEmpty(setting.getAdSenseId())) {
        listener.onError(emptyAdSenseId());
        return;
      }
      int titleColor;
      int subTitleColor;
      int flipColor;
      try {
        titleColor = Color.parseColor(setting.getTitleTextColor());
        subTitleColor = Color.parseColor(setting.getSubTitleTextColor());
        flipColor = Color.parseColor(setting.getFlipTextColor());
      } catch (IllegalArgumentException | NullPointerException e) {
        listener.onError(CloudError.obtain(CloudError.ERROR_CODE_COMMON, "bad text colour"));
        return;
      }
      Context context = activity != null ? activity : application;
      Ad ad = new Ad(setting.getAdSenseId());
      LinearLayout view = placeholder(context, "Express ad", ad.adSenseId, titleColor, subTitleColor, TAG_CLOSE);
      ((TextView) view.findViewWithTag(TAG_TITLE)).setTextSize(setting.getTitleTextSize());
      ((TextView) view.findViewWithTag(TAG_SUBTITLE)).setTextSize(setting.getSubTitleTextSize());
      view.addView(text(context, "View details", flipColor, setting.getFlipTextSize(), TAG_FLIP), 2);
      deliver(ad, view, listener);
    });
  }

  /** A video placeholder at the accepted size. */
  @Override
  public void loadDraw(IDrawParam param, NativeExpressListener listener) {
    handler.post(() -> {
      if (TextUtils.isEmpty(param.getAdSenseId())) {
        listener.onError(emptyAdSenseId());
        return;
      }
      Context context = param.getActivity() != null ? param.getActivity() : application;
      Ad ad = new Ad(param.getAdSenseId());
      LinearLayout view = placeholder(context, "Draw video", ad.adSenseId, Color.WHITE, Color.LTGRAY, TAG_CLOSE);
      view.setMinimumHeight(param.getExpressViewAcceptedHeight());
      deliver(ad, view, listener);
    });
  }

  private static void deliver(Ad ad, LinearLayout view, NativeExpressListener listener) {
    view.setOnClickListener(v -> listener.onClick(false));
    view.findViewWithTag(TAG_CLOSE).setOnClickListener(v -> listener.onClose());
    listener.onLoaded(ad);
    listener.onLoaded(view);
    // runs once the host has put the view on screen
    view.post(listener::onShow);
  }

  static CloudError emptyAdSenseId() {
    return CloudError.obtain(CloudError.ERROR_CODE_COMMON, "empty ad sense id");
  }

  private static void show(Context context, FullScreenAd ad) {
    sFullScreenAds.put(ad.ad.id, ad);
    Intent intent = new Intent(context, AdActivity.class).putExtra(AdActivity.EXTRA_AD, ad.ad.id);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  static FullScreenAd takeFullScreenAd(String id) {
    return sFullScreenAds.remove(id);
  }

  /** A plain ad view: a dark box with a title, a subtitle and the given buttons, each tagged. */
  static LinearLayout placeholder(
      Context context, String title, String subTitle, int titleColor, int subTitleColor, String... buttons) {
    LinearLayout box = new LinearLayout(context);
    box.setOrientation(LinearLayout.VERTICAL);
    box.setBackgroundColor(0xFF37474F);
    box.setPadding(24, 24, 24, 24);
    box.addView(text(context, title, titleColor, 15, TAG_TITLE));
    box.addView(text(context, subTitle, subTitleColor, 13, TAG_SUBTITLE));
    for (String button : buttons) {
      box.addView(text(context, button, Color.WHITE, 13, button));
    }
    return box;
  }

  private static TextView text(Context context, String text, int color, int size, String tag) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextColor(color);
    view.setTextSize(size);
    view.setTag(tag);
    return view;
  }

  /** One placeholder ad. */
  static final class Ad implements CloudInterstitial, CloudRewardVideo, CloudNative, ISplash {
    final String id = UUID.randomUUID().toString();
    final String adSenseId;

    Ad(String adSenseId) {
      this.adSenseId = adSenseId;
    }

    @Override
    public String getSettlementPrice() {
      return PRICE;
    }

    @Override
    public String getWinPrice() {
      return PRICE;
    }
  }

  /** An interstitial or a reward video to show, with its listener. */
  static final class FullScreenAd {
    final Ad ad;
    final InterstitialLoadListener interstitial;
    final RewardVideoLoadListener reward;

    FullScreenAd(Ad ad, InterstitialLoadListener interstitial, RewardVideoLoadListener reward) {
      this.ad = ad;
      this.interstitial = interstitial;
      this.reward = reward;
    }
  }
}
