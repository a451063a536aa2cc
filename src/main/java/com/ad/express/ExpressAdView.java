/*
 * Hosts a native express ad inside a React Native view and reports its lifecycle to JavaScript as
 * events. Assigning the ad sense id starts a load on the UI thread, and loadAd builds a
 * NativeExpressSetting from the color fields, emits onAdRequest, then hands a listener to
 * CloudSdkManager. The listener's callbacks add the returned ad view, report its measured height
 * in dp, and emit load, show, click, close and error events tagged with this view's id. Text
 * colors must be set before the id, because loadAd reads them when it runs and later changes start
 * no new load. settlementPrice is filled by one onLoaded overload and read by onShow.
 */
package com.ad.express;

import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.CloudNative;
import com.zalbevan.protocol.sdk.flow.NativeExpressListener;
import com.zalbevan.shell.sdk.CloudSdkManager;
import com.zalbevan.shell.sdk.setting.NativeExpressSetting;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ExpressAdView extends FrameLayout {
    private static final String TAG = "ExpressAdView";
    private String adSenseId; // 广告代码位
    private String titleTextColor = "#ffffff";
    private String subTitleTextColor = "#ffffff";
    private String flipTextColor = "#ffffff";
    private String adBackgroundColor = "#000000"; // 广告容器的背景颜色色值
    private String settlementPrice; //广告计费价格
    private ThemedReactContext reactContext; // react native上下文对象
    private RCTEventEmitter eventEmitter;

    // 重新测量并布局
    private final Runnable relayoutTask = () -> {
        remeasureAndLayout();
    };

    private void remeasureAndLayout() {
        // EXACTLY specs built from the current width and height keep the container at the size it
        // already has, so only its children are re-measured; layout then reuses the current edges.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    // 定义事件，用于上报广告状态以及广告数据
    public enum Events {
        EVENT_AD_REQUEST("onAdRequest"),
        EVENT_LOAD("onLoaded"),
        EVENT_AD_ERROR("onAdError"),
        EVENT_AD_SHOW("onAdShow"),
        EVENT_AD_CLICK("onAdClick"),
        EVENT_AD_HEIGHT("onAdHeight"),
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

    public ExpressAdView(@NonNull ThemedReactContext context) {
        super(context);
        reactContext = context;
        // Events are sent with getId(), so JavaScript matches them to this particular view
        // instance.
        eventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
    }

    public ExpressAdView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        reactContext = context;
    }

    public ExpressAdView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reactContext = context;
    }

    public ExpressAdView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        reactContext = context;
    }

    /**
     * onAdRequest is emitted before the request is built, so JavaScript sees it even when the load
     * later fails. Text sizes are fixed at 15, 13 and 15, the close button is always shown, and
     * colors come from the fields as they stand at this call.
     */
    private void loadAd() {
        // 上报开始请求广告前的事件
        eventEmitter.receiveEvent(getId(), Events.EVENT_AD_REQUEST.toString(), null);
        NativeExpressSetting setting = new NativeExpressSetting.Builder()
                .setTitleTextColor(titleTextColor)
                .setTitleTextSize(15)
                .setSubTitleTextSize(13)
                .setSubTitleTextColor(subTitleTextColor)
                .setFlipTextSize(15)
                .setFlipTextColor(flipTextColor)
                .setAdSenseId(adSenseId)
                .setShowClose(true)
                .build();
        // The SDK calls the listener below whenever its events occur, and every callback reports
        // through this view's id.
        CloudSdkManager.loadNativeExpress(reactContext.getCurrentActivity(), setting, new NativeExpressListener() {
            @Override
            public void onLoaded(View view) {
                // remove all views to avoid show twice
                removeAllViews();
                setVisibility(View.VISIBLE);

                // Full width, with the height wrapping the ad's own content; the gravity centers
                // the ad when the container is taller than it.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                //设置居中
                params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
                //如果之前已经有父布局了，移除当前父布局
                if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, params);
                // 设置广告容器的背景色
                setBackgroundColor(Color.parseColor(ExpressAdView.this.adBackgroundColor));
                // Posting with no delay defers the height report until after the pending layout
                // pass, so the measured height reflects the newly added view.
                view.postDelayed(()->{
                    reportHeight(view);
                },0);
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_LOAD.toString(), null);
            }

            // This overload only records the price, which onShow later sends as adPrice.
            @Override
            public void onLoaded(CloudNative cloudNative) {
                // 记录广告计费价格
                settlementPrice = cloudNative.getSettlementPrice();
            }

            // Sends the height in dp so JavaScript can size the view; for example, 300 px at
            // density 2.0 gives 150.
            private void reportHeight(View view){
                WritableMap map = Arguments.createMap();
                Log.d(TAG, "getMeasuredHeight: "+pxToDp(view.getMeasuredHeight()));
                map.putInt("adHeight", pxToDp(view.getMeasuredHeight()));
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_HEIGHT.toString(), map);
            }

            // Inverse of pxToDp, rounded to the nearest pixel; for example, 150 dp at density 2.0
            // gives 300.
            public int dpToPx(float dpValue) {
                final float scale = reactContext.getResources().getDisplayMetrics().density;
                return (int) (dpValue * scale + 0.5f);
            }

            // Adding 0.5 before truncating rounds to the nearest dp: 301 px / 2.0 = 150.5, plus
            // 0.5 gives 151.
            private int pxToDp(float pxValue) {
                final float scale = reactContext.getResources().getDisplayMetrics().density;
                return (int) (pxValue / scale + 0.5f);
            }

            @Override
            public void onClick(boolean isDoubleClick) {
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_CLICK.toString(), null);
            }

            @Override
            public void onClose() {
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_CLOSE.toString(), null);
                // A closed ad leaves an empty container with no background.
                setBackgroundColor(Color.TRANSPARENT);
                // Removing the ad leaves the container empty for the next load.
                removeAllViews();
            }

            @Override
            public void onError(CloudError cloudError) {
                WritableMap map = Arguments.createMap();
                // A null error still yields code -1 and a message, so JavaScript always receives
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
            public void onShow() {
                // adPrice is null if the CloudNative overload has not run before the ad shows.
                WritableMap map = Arguments.createMap();
                map.putString("adSenseId", ExpressAdView.this.adSenseId);
                map.putString("adPrice", ExpressAdView.this.settlementPrice);
                // 上报广告的事件到前端
                eventEmitter.receiveEvent(getId(), Events.EVENT_AD_SHOW.toString(), map);
            }
        });
    }

    /**
     * A direct call that runs on the caller's thread; setAdSenseId is what moves the work to the
     * UI thread.
     */
    private void loadAdOnUiThread() {
        loadAd();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        postDelayed(relayoutTask, 20);
    }
    /**
     * Reloads with the current id and colors, calling loadAd directly without switching threads.
     */
    public void requestAd(){
        loadAd();
    }

    /**
     * Every assignment starts a new load, so setting the same id twice loads twice.
     */
    public void setAdSenseId(String adSenseId) {
        this.adSenseId = adSenseId;
        // 在UI线程中加载广告
        UiThreadUtil.runOnUiThread(this::loadAdOnUiThread);

    }

    public void setTitleTextColor(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setSubTitleTextColor(String subTitleTextColor) {
        this.subTitleTextColor = subTitleTextColor;
    }

    public void setFlipTextColor(String flipTextColor) {
        this.flipTextColor = flipTextColor;
    }

    /**
     * Overloads View's int version and only stores the string, which the next onLoaded applies.
     */
    public void setBackgroundColor(String adBackgroundColor) {
        this.adBackgroundColor = adBackgroundColor;
    }

}
