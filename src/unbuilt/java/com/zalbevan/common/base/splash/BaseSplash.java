/*
 * Base for splash ads. It keeps the container, skip view and context from the load parameter,
 * refuses to load without a container, and relays display, click and timing events to one
 * listener. A subclass supplies the request object through createRequest and the rendering through
 * show. The listener should be set before showSplash; otherwise an error is logged and every event
 * is dropped. updatePreloadSplash lets a preloaded ad take a new container, skip view and context
 * before it is shown.
 */
package com.zalbevan.common.base.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zalbevan.common.base.IClientRequest;
import com.zalbevan.protocol.core.CloudAppDownloadListener;
import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.ICloudLoadManager;
import com.zalbevan.protocol.core.ICloudLoadParam;
import com.zalbevan.protocol.core.ICloudSplash;

import org.json.JSONObject;

/**
 * The class is also its own interaction listener, so it can be registered with the ad source and
 * passes each event on to the outer listener.
 */
public abstract class BaseSplash implements ICloudSplash, ICloudSplash.CloudSplashInteractionListener {

    /**
     * Created once in the constructor. If it is null, load does nothing and calls no callback.
     */
    private final IClientRequest<ICloudSplash, ICloudLoadManager.CloudSplashLoadListener> mRequest;
    public ViewGroup mContainer;
    public Context mContext;
    public View mSkipView;
    /**
     * Read from the expand parameter's JSON when constructed and never changed afterwards, not
     * even by updatePreloadSplash.
     */
    public final boolean mIsDoubleSplash;
    /**
     * Set by onClick and never reset; hasClick returns it.
     */
    private boolean mHasClick;
    private CloudSplashInteractionListener mInteractionListener;

    public BaseSplash(ICloudLoadParam cloudLoadParam) {
        // createRequest runs from this constructor before the subclass's own field initializers
        // have run, so an implementation must not rely on its instance fields.
        mRequest = createRequest();
        // A null parameter leaves container, skip view and context null, so a later load reports
        // "container is null".
        if (cloudLoadParam != null) {
            this.mSkipView = cloudLoadParam.getSkipContainer();
            this.mContainer = cloudLoadParam.getContainer();
            this.mContext = cloudLoadParam.getContext();
            this.mIsDoubleSplash = getIsDoubleSplash(cloudLoadParam);
        } else {
            this.mSkipView = null;
            this.mContainer = null;
            this.mContext = null;
            mIsDoubleSplash = false;
        }
    }

    /**
     * Returns false for a null parameter, an empty expand parameter, malformed JSON or a missing
     * key. For example, {"key_sdk_splash_double":true} gives true and {} gives false; optBoolean
     * also accepts the string "true".
     */
    private boolean getIsDoubleSplash(ICloudLoadParam cloudLoadParam) {
        if (cloudLoadParam == null) {
            return false;
        }
        String expandParam = cloudLoadParam.getExpandParam();
        if (!TextUtils.isEmpty(expandParam)) {
            try {
                JSONObject jsonObject = new JSONObject(expandParam);
                return jsonObject.optBoolean("key_sdk_splash_double");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void showSplash() {
        // A missing listener is only logged; show still runs, but its events reach no one.
        if (mInteractionListener == null) {
            final String message = "请先调用setSplashInteractionListener方法设置监听";
            Log.e("Illegal-Error", message);
        }
        try {
            show();
        } catch (Exception e) {
            final String message = "逻辑异常，请保留错误日志，并联系商业化开发排查问题";
            onShowError(message);
            e.printStackTrace();
        }
    }

    @Override
    public void biddingSuccess(String price) {

    }

    @Override
    public void biddingFailed(int winPrice, String secPrice) {

    }

    @Override
    public void biddingFailed(int winPrice, String secPrice, String reason) {
        biddingFailed(winPrice,  secPrice);
    }

    @Override
    public void updatePreloadSplash(final ICloudLoadParam cloudLoadParam) {
        // A null parameter keeps the earlier values. The double-splash flag is left as it was.
        if (cloudLoadParam != null) {
            this.mContainer = cloudLoadParam.getContainer();
            this.mSkipView = cloudLoadParam.getSkipContainer();
            this.mContext = cloudLoadParam.getContext();
        }
    }

    @Override
    public void setDownloadListener(CloudAppDownloadListener downloadListener) {

    }

    public abstract void show();

    public abstract IClientRequest<ICloudSplash, ICloudLoadManager.CloudSplashLoadListener> createRequest();

    /**
     * Checks the container captured at construction or by updatePreloadSplash, not the one in the
     * parameter passed here.
     */
    public final void load(ICloudLoadParam cloudLoadParam, ICloudLoadManager.CloudSplashLoadListener listener) {
        if (mRequest != null) {
            //如果发现container为null直接回调错误
            if (mContainer == null) {
                if (listener != null) {
                    // A missing container fails at once with code -10000 and no request is made.
                    listener.onError(CloudError.obtain(-10000, "container is null"));
                }
                return;
            }
            mRequest.load(cloudLoadParam, listener);
        }
    }

    @Override
    public View getSplashView() {
        return null;
    }

    @Override
    public void setSplashClickEyeListener(Object clickEyeAdListener) {

    }

    @Override
    public void setSplashClickEyeInteractionListener(Object clickEyeInteractionListener) {

    }

    @Override
    public void startClickEye() {

    }

    @Override
    public void splashClickEyeAnimationFinish() {

    }

    @Override
    public boolean notNeedCountDown() {
        return false;
    }

    @Override
    public int[] getSplashClickEyeSizeToDp() {
        // Default size is two zeros.
        return new int[2];
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    /**
     * Each relay callback below forwards only when a listener is set; otherwise the event is
     * dropped.
     */
    @Override
    public void onShow(View view) {
        if (mInteractionListener != null) {
            mInteractionListener.onShow(view);
        }
    }

    @Override
    public void onClick(View view) {
        // The flag is set before forwarding, so hasClick reports true even when no listener is
        // set.
        mHasClick = true;
        if (mInteractionListener != null) {
            mInteractionListener.onClick(view);
        }
    }

    @Override
    public boolean hasClick() {
        return mHasClick;
    }

    @Override
    public final void setSplashInteractionListener(CloudSplashInteractionListener interactionListener) {
        this.mInteractionListener = interactionListener;
    }

    @Override
    public void onShowSuccess() {
        if (mInteractionListener != null) {
            mInteractionListener.onShowSuccess();
        }
    }

    @Override
    public void onShowError(String mShowError) {
        if (mInteractionListener != null) {
            mInteractionListener.onShowError(mShowError);
        }
    }

    @Override
    public void onPresent() {
        if (mInteractionListener != null) {
            mInteractionListener.onPresent();
        }
    }

    @Override
    public void onSkip() {
        if (mInteractionListener != null) {
            mInteractionListener.onSkip();
        }
    }

    @Override
    public void onTick(long mills) {
        if (mInteractionListener != null) {
            mInteractionListener.onTick(mills);
        }
    }

    @Override
    public void onDismiss() {
        if (mInteractionListener != null) {
            mInteractionListener.onDismiss();
        }
    }

}
