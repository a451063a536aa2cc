/*
 * Shows an SDK draw ad in a React Native frame and reports it to JS. setAdSource keeps the ad
 * sense id for the next load. loadAd sends that id and the current size to the SDK, whose listener
 * swaps in the returned view and forwards load, show, click, close and error. The price from the
 * second onLoaded overload is kept and sent with the show event. requestLayout is overridden to
 * queue a delayed measure and layout at the current bounds.
 */
package com.ad.draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudNative;
import com.zalbevan.protocol.sdk.flow.NativeExpressListener;
import com.zalbevan.shell.sdk.CloudSdkManager;
import com.zalbevan.shell.sdk.draw.DrawRequestParam;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

/**
 * Hosts a draw (video feed) ad inside a React Native view and reports its lifecycle to JS as
 * events keyed by this view's id. The ad source only stores the ad; the loadAd command loads it.
 */
public class DrawVideoAdView extends FrameLayout {
    private String adSenseId; // 广告代码位
    private String settlementPrice; //广告计费价格
    private ThemedReactContext reactContext; // react native上下文对象
    /**
     * Taken from the React context once, in the constructor; each callback sends through it with
     * getId() as the target view.
     */
    private RCTEventEmitter eventEmitter;

    // 重新测量并布局
    private final Runnable relayoutTask = () -> {
        remeasureAndLayout();
    };

    /**
     * Measures the children at exactly this view's present width and height, then lays them out at
     * the present position, so the bounds stay as they are.
     */
    private void remeasureAndLayout() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    // 定义事件，用于上报广告状态以及广告数据
    public enum Events {
        /**
         * The string of each constant is the event name that toString hands to receiveEvent.
         */
        EVENT_LOAD("onLoaded"),
        EVENT_AD_ERROR("onAdError"),
        EVENT_AD_SHOW("onAdShow"),
        EVENT_AD_CLICK("onAdClick"),
        EVENT_AD_CLOSE("onAdClose");

        private final String mName;

        Events(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * The themed context supplies both the current activity for loads and the JS event emitter.
     */
    public DrawVideoAdView(@NonNull ThemedReactContext context) {
        super(context);
        reactContext = context;
        eventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
    }

    /**
     * The ad source from JS; its "adId" is the ad sense id of the next load.
     */
    public void setAdSource(Map<String, Object> adSource) {
        // A missing adId leaves the id null rather than throwing; any other value is stored
        // through its toString.
        Object adId = adSource.get("adId");
        this.adSenseId = adId == null ? null : adId.toString();
    }

    /**
     * Loads at the view's current size; a later onLoaded replaces whatever ad is showing.
     */
    public void loadAd() {
        // Width and height are read at call time, so a load before the first layout asks for a 0
        // by 0 ad.
        DrawRequestParam param = new DrawRequestParam.Builder()
                .setActivity(reactContext.getCurrentActivity())
                .setAdSenseId(adSenseId)
                .setAcceptedExpressViewSize(getWidth(), getHeight())
                .build();
        CloudSdkManager.loadDraw(param, new NativeExpressListener() {
            @Override
            public void onLoaded(View view) {
                // Removes the previous ad first. The new view is also taken from any parent,
                // because a view can have only one parent and addView would throw otherwise.
                removeAllViews();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_LOAD.toString(), null);
            }

            // This overload gets the ad object instead of its view; only the settlement price is
            // kept, for the show event.
            @Override
            public void onLoaded(CloudNative cloudNative) {
                // 记录广告计费价格
                settlementPrice = cloudNative.getSettlementPrice();
            }

            @Override
            public void onShow() {
                // adPrice is null if the price callback has not run before the show.
                WritableMap map = Arguments.createMap();
                map.putString("adSenseId", DrawVideoAdView.this.adSenseId);
                map.putString("adPrice", DrawVideoAdView.this.settlementPrice);
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_SHOW.toString(), map);
            }

            @Override
            public void onClick(boolean isDoubleClick) {
                // The double-click flag is not passed on.
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_CLICK.toString(), null);
            }

            @Override
            public void onClose() {
                // JS hears of the close before the ad view is removed.
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_CLOSE.toString(), null);
                removeAllViews();
            }

            @Override
            public void onError(CloudError cloudError) {
                WritableMap map = Arguments.createMap();
                // With no error object, JS still gets a code of -1 and a fixed message.
                if (cloudError == null) {
                    map.putInt("code", -1);
                    map.putString("msg", "未知错误");
                } else {
                    map.putInt("code", cloudError.getCode());
                    map.putString("msg", cloudError.getMessage());
                }
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_ERROR.toString(), map);
            }
        });
    }

    /**
     * Each call queues one more run of relayoutTask 20 ms later; the runs are not merged.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        // Children added from SDK callbacks are measured and placed at the current bounds.
        postDelayed(relayoutTask, 20);
    }
}
