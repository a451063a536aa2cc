/*
 * Shows a splash ad inside a React Native view and forwards its lifecycle to JavaScript as events.
 * Assigning the ad sense id computes the container size from the screen on the UI thread and then
 * starts a load. loadAd passes this view as the container, together with the size, the hot or cold
 * startup type and the timeout. Its listener emits load, show, click, close, error and
 * countdown-tick events tagged with the view's id. hotSplashAd and timeout must be set before the
 * id, since they are read when loadAd runs.
 */
package com.ad.splash;

import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.sdk.splash.ISplash;
import com.zalbevan.protocol.sdk.splash.SplashLoadExpandListener;
import com.zalbevan.shell.sdk.CloudSdkManager;
import com.zalbevan.shell.sdk.splash.SplashRequestParam;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import app.ads.AppUtil;

public class SplashAdView extends FrameLayout {
    private static final String TAG = "SplashAdView";
    private String adSenseId; // 广告代码位
    /**
     * The default of 5500 is passed to the request's setTimeout unless setTimeout replaced it
     * before the load.
     */
    private int timeout = 5500; // 广告超时时间
    /**
     * Filled by updateSizeAndLoad and zero until then, so requestAd called before any id is set
     * sends a size of 0 by 0.
     */
    private int containerHeight;
    private int containerWidth;
    private ThemedReactContext reactContext; // react native上下文对象
    private RCTEventEmitter eventEmitter;
    /**
     * Chooses SplashRequestParam.HOT when true and COLD otherwise.
     */
    private boolean hotSplashAd; // 是否为热启动开屏广告

    // 重新测量并布局
    private final Runnable relayoutTask = () -> {
        remeasureAndLayout();
    };

    private void remeasureAndLayout() {
        // EXACTLY specs at the current size re-measure the children without changing the
        // container's own bounds.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    // 定义事件，用于上报广告状态以及广告数据
    public enum Events {
        EVENT_LOAD("onLoaded"),
        EVENT_AD_ERROR("onAdError"),
        EVENT_AD_SHOW("onAdShow"),
        EVENT_AD_CLICK("onAdClick"),
        EVENT_AD_CLOSE("onAdClose"),
        EVENT_AD_TICK("onTick");

        private final String mName;

        Events(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    public SplashAdView(@NonNull ThemedReactContext context) {
        super(context);
        reactContext = context;
        eventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
    }

    public SplashAdView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        reactContext = context;
    }

    public SplashAdView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reactContext = context;
    }

    public SplashAdView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        reactContext = context;
    }

    private void loadAd() {
        // Passing this view as the container lets the SDK render into it; all fields are read at
        // this call.
        SplashRequestParam param = new SplashRequestParam.Builder()
                .setAdSenseId(adSenseId)
                .setActivity(reactContext.getCurrentActivity())
                .setContainer(this)
                .setContainerSize(containerWidth, containerHeight)
                .setStartupType(hotSplashAd ? SplashRequestParam.HOT : SplashRequestParam.COLD)
                .setTimeout(timeout)
                .build();
        Log.d(TAG, "tryShowAd: adSenseId:"+adSenseId + " timeout:"+timeout+" adWidth:"+containerWidth+" adHeight:"+containerHeight+" isHotSplashAd:"+hotSplashAd);
        // Only load, click, show, error, close and tick send events; the other callbacks just log.
        CloudSdkManager.loadSplash(param, new SplashLoadExpandListener() {
            @Override
            public void onLoad(ISplash iSplash) {
                Log.i(TAG, "Splash onLoad");
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_LOAD.toString(), null);
            }

            @Override
            public void onClick() {
                Log.i(TAG, "Splash onClick");
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_CLICK.toString(), null);
            }

            @Override
            public void onShow() {
                Log.i(TAG, "Splash onShow");
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_SHOW.toString(), null);
            }

            @Override
            public void onError(CloudError cloudError) {
                WritableMap map = Arguments.createMap();
                // A null error still produces code -1 and a message, so JavaScript always gets
                // both keys.
                if (cloudError == null) {
                    map.putInt("code", -1);
                    map.putString("msg", "未知错误");
                } else {
                    map.putInt("code", cloudError.getCode());
                    map.putString("msg", cloudError.getMessage());
                }
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_ERROR.toString(), map);
            }

            @Override
            public void onClose() {
                Log.i(TAG, "Splash onClose");
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_CLOSE.toString(), null);
            }

            @Override
            public void onDoubleSplash(boolean isDoubleSplash) {
                Log.i(TAG, "Splash onDoubleSplash,isDoubleSplash:" + isDoubleSplash);
            }

            @Override
            public void onPresent() {
                Log.i(TAG, "Splash onPresent");
            }

            @Override
            public void onSecondLoad(ISplash iSplash) {
                Log.i(TAG, "Splash onSecondLoad onLoad");
            }

            @Override
            public void onCustomSkipButton(boolean showCustomSkipButton) {
                Log.i(TAG, "Splash onCustomSkipButton：" + showCustomSkipButton);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i(TAG, "Splash onTick " + millisUntilFinished);
                // 上报广告的事件到前端
                WritableMap map = Arguments.createMap();
                // The cast keeps the value unchanged up to 2147483647; only a larger value would
                // wrap.
                map.putInt("millisUntilFinished", (int)millisUntilFinished);
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_TICK.toString(), map);
            }
        });
    }

    /**
     * Uses the full screen width and the screen height minus 110; for example, a height of 2340
     * gives 2230.
     */
    private void updateSizeAndLoad() {
        containerWidth = AppUtil.getScreenWidth(getContext());
        containerHeight = AppUtil.getScreenHeight(getContext()) - 110;
        loadAd();
    }

    /**
     * Reuses the size from the last updateSizeAndLoad and calls loadAd directly without switching
     * threads.
     */
    public void requestAd() {
        loadAd();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posts with no delay, so the relayout runs on the next pass of the UI thread's queue.
        post(relayoutTask);
    }

    /**
     * Every assignment recomputes the size and starts a new load, including when the id is
     * unchanged.
     */
    public void setAdSenseId(String adSenseId) {
        this.adSenseId = adSenseId;
        // 在UI线程中计算容器尺寸并加载广告
        UiThreadUtil.runOnUiThread(this::updateSizeAndLoad);

    }

    public void setHotSplashAd(boolean hotSplashAd) {
        this.hotSplashAd = hotSplashAd;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
