/*
 * Adapts the Qumeng ad SDK to the shared load-manager contract. Each direct load builds an
 * AdRequestParam in getConvertRequestParam, issues it on a fresh IMultiAdRequest, and wraps the
 * returned IMultiAdObject in the matching cloud ad type before handing it to the caller's
 * listener. SDK failure callbacks and exceptions thrown while issuing a request both go to the
 * inherited onError with code -10000, the same value as CloudError.ERROR_CODE_COMMON. Draw and
 * interstitial loads reuse loadNative, so their listeners receive native ads, and splash loading
 * is handed to SplashLoader.
 */
package com.zalbevan.qumeng;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalbevan.common.base.BaseLoadManager;
import com.zalbevan.common.util.LogUtil;
import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.core.ICloudLoadManager;
import com.zalbevan.protocol.core.ICloudLoadParam;
import com.zalbevan.protocol.core.ICloudNative;
import com.zalbevan.protocol.core.ICloudNativeExpress;
import com.zalbevan.qumeng.core.InterstitialExpressAd;
import com.zalbevan.qumeng.core.NativeAd;
import com.zalbevan.qumeng.core.NativeExpressAd;
import com.zalbevan.qumeng.core.RewardVideoAd;
import com.zalbevan.qumeng.core.SplashLoader;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QumengLoadManager extends BaseLoadManager {
    /**
     * Wraps the single SDK object in a one-element list; a null object yields null, which
     * loadNative passes straight to onLoaded.
     */
    private List<ICloudNative> convertToCloudNativeAd(IMultiAdObject iMultiAdObject) {
        if (iMultiAdObject != null) {
            List<ICloudNative> list = new ArrayList<>();
            list.add(new NativeAd(iMultiAdObject));
            return list;
        }
        return null;
    }

    /**
     * Same shape as convertToCloudNativeAd but wraps the object as a NativeExpressAd for the
     * express listener.
     */
    private List<ICloudNativeExpress> convertToCloudNativeExpressAd(IMultiAdObject iMultiAdObject) {
        if (iMultiAdObject != null) {
            List<ICloudNativeExpress> list = new ArrayList<>();
            list.add(new NativeExpressAd(iMultiAdObject));
            return list;
        }
        return null;
    }

    // Maps an ad source id to its bidder name.
    public static String getBidder(int i) {
        // The negated checks route several ids to shared returns. 10016 and 10026 fall through to
        // "kuaishou", 10036 and 10039 give "jingdong", and 10009 gives "toutiao". 10033 and 10034
        // give "gdt", 10047 and 10048 give "qumeng", 10049 gives "toutiao", and any unmatched id
        // gives "other".
        if (i == 10001) {
            return "baidu";
        }
        if (i == 10002) {
            return "gdt";
        }
        if (i == 10012) {
            return "gdt";
        }
        if (i != 10016) {
            if (i == 10019) {
                return "toutiao";
            }
            if (i == 10024) {
                return "sigmob";
            }
            if (i != 10026) {
                if (i != 10036 && i != 10039) {
                    if (i == 10044) {
                        return "baidu";
                    }
                    if (i == 10056) {
                        return "toutiao";
                    }
                    if (i != 10009) {
                        if (i == 10032) {
                            return "toutiao";
                        }
                        if (i != 10033 && i != 10034) {
                            if (i != 10047 && i != 10048) {
                                return i != 10049 ? "other" : "toutiao";
                            }
                            return "qumeng";
                        }
                        return "gdt";
                    }
                    return "toutiao";
                }
                return "jingdong";
            }
        }
        return "kuaishou";
    }

    /**
     * The adType values used by the callers are 2 for interstitial express, 3 for native and
     * native express, and 4 for reward video. A null load param skips all setup, so the request is
     * built from a bare builder.
     */
    private AdRequestParam getConvertRequestParam(ICloudLoadParam iCloudLoadParam, int adType, AdRequestParam.ADLoadListener aDLoadListener) {
        AdRequestParam.Builder builder = new AdRequestParam.Builder();
        if (iCloudLoadParam != null) {
            builder.adCount(iCloudLoadParam.getRequestCount()).adType(adType).adslotID(iCloudLoadParam.getSlotId()).adLoadListener(aDLoadListener);
            Bundle bundle = new Bundle();
            // Reward video requests carry extra UI options from the expand param.
            if (4 == adType) {
                // Only the JSONObject constructor here can throw, for an expand param that does
                // not parse. The catch then logs the error and the bundle goes out empty, so the
                // reward request still proceeds.
                try {
                    JSONObject expandParam = new JSONObject(iCloudLoadParam.getExpandParam());
                    JSONObject rewardUi = expandParam.optJSONObject("key_qumeng_reward_ui");
                    int countdownStyle = expandParam.optInt("key_qumeng_reward_countdown_style", -1);
                    int showCloseTime = expandParam.optInt("key_qumeng_reward_show_close_time", -1);
                    int countdown = expandParam.optInt("key_qumeng_reward_countdown", -1);
                    int fullscreen = expandParam.optInt("key_qumeng_reward_fullscreen", -1);
                    if (rewardUi != null) {
                        // The whole reward UI object is forwarded as one JSON string under
                        // "descriptions" rather than as separate keys.
                        bundle.putString("descriptions", rewardUi.toString());
                    }
                    if (countdownStyle > -1) {
                        bundle.putInt("countdown_style", countdownStyle);
                    }
                    if (showCloseTime > -1) {
                        bundle.putInt("showCloseTime", showCloseTime);
                    }
                    if (countdown > -1) {
                        bundle.putInt("countdown", countdown);
                    }
                    if (fullscreen > -1) {
                        bundle.putInt("fullscreen", fullscreen);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Attached for every ad type; for types other than 4 the bundle is always empty.
            builder.extraBundle(bundle);
        }
        return builder.build();
    }

    /**
     * Parses the price as a float and truncates it toward zero. For example, "12.9" gives 12 and
     * "-3.7" gives -3. Empty or null input, or text that does not parse, gives 0; values past the
     * int range clamp to Integer.MAX_VALUE or MIN_VALUE by Java's narrowing rules.
     */
    public static int getIntBidEcpm(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        try {
            int ecpm = (int) Float.parseFloat(price);
            LogUtil.d("QM getIntBidEcpm:" + ecpm);
            return ecpm;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A new request object is created for every load, so no request state is shared between
     * concurrent loads.
     */
    private IMultiAdRequest getMultiAdRequest() {
        return AiClkAdManager.getInstance().createAdRequest();
    }

    @Override
    public void loadDraw(ICloudLoadParam iCloudLoadParam, final ICloudLoadManager.CloudDraw2LoadListener cloudDraw2LoadListener) {
        // Draw ads are requested as native ads (type 3), and both callbacks are relayed unchanged.
        // This works because CloudDraw2LoadListener is assignable to CloudLoadListener.
        loadNative(iCloudLoadParam, new ICloudLoadManager.CloudNativeLoadListener() {
            @Override
            public void onLoaded(List<ICloudNative> list) {
                ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudDraw2LoadListener;
                if (cloudLoadListener != null) {
                    cloudLoadListener.onLoaded(list);
                }
            }

            @Override
            public void onError(CloudError cloudError) {
                ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudDraw2LoadListener;
                if (cloudLoadListener != null) {
                    cloudLoadListener.onError(cloudError);
                }
            }
        });
    }

    @Override
    public void loadFullScreenVideo(ICloudLoadParam iCloudLoadParam, ICloudLoadManager.CloudFullScreenVideoLoadListener cloudFullScreenVideoLoadListener) {
    }

    @Override
    public void loadInterstitial(ICloudLoadParam iCloudLoadParam, final ICloudLoadManager.CloudInterstitialLoadListener cloudInterstitialLoadListener) {
        try {
            // Interstitial ads are also requested through the native path, so the interstitial
            // listener receives a list of NativeAd objects.
            loadNative(iCloudLoadParam, new ICloudLoadManager.CloudNativeLoadListener() {
                @Override
                public void onLoaded(List<ICloudNative> list) {
                    ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudInterstitialLoadListener;
                    if (cloudLoadListener != null) {
                        cloudLoadListener.onLoaded(list);
                    }
                }

                @Override
                public void onError(CloudError cloudError) {
                    ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudInterstitialLoadListener;
                    if (cloudLoadListener != null) {
                        cloudLoadListener.onError(cloudError);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Reports a generic "ad request exception" message with code -10000 when starting the
            // load throws.
            onError(-10000, "广告请求异常", cloudInterstitialLoadListener);
        }
    }

    @Override
    public void loadInterstitialExpress(ICloudLoadParam iCloudLoadParam, final ICloudLoadManager.CloudInterstitialExpressLoadListener cloudInterstitialExpressLoadListener) {
        try {
            // Type 2 requests an interstitial express ad, and the loaded object is wrapped in
            // InterstitialExpressAd without a list.
            getMultiAdRequest().invokeADV(getConvertRequestParam(iCloudLoadParam, 2, new AdRequestParam.ADLoadListener() {
                @Override
                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                    ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudInterstitialExpressLoadListener;
                    if (cloudLoadListener != null) {
                        cloudLoadListener.onLoaded(new InterstitialExpressAd(iMultiAdObject));
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    // The SDK's failure text becomes the error message, always under code -10000,
                    // so callers cannot tell SDK failure kinds apart by code.
                    QumengLoadManager.this.onError(-10000, message, cloudInterstitialExpressLoadListener);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
            onError(-10000, "广告请求异常", cloudInterstitialExpressLoadListener);
        }
    }

    @Override
    public void loadNative(ICloudLoadParam iCloudLoadParam, final ICloudLoadManager.CloudNativeLoadListener cloudNativeLoadListener) {
        try {
            getMultiAdRequest().invokeADV(getConvertRequestParam(iCloudLoadParam, 3, new AdRequestParam.ADLoadListener() {
                @Override
                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                    ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudNativeLoadListener;
                    // A null listener silently drops the loaded ad, matching the null checks in
                    // the other callbacks.
                    if (cloudLoadListener != null) {
                        cloudLoadListener.onLoaded(QumengLoadManager.this.convertToCloudNativeAd(iMultiAdObject));
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    QumengLoadManager.this.onError(-10000, message, cloudNativeLoadListener);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
            onError(-10000, "广告请求异常", cloudNativeLoadListener);
        }
    }

    @Override
    public void loadNativeExpress(ICloudLoadParam iCloudLoadParam, final ICloudLoadManager.CloudNativeExpressLoadListener cloudNativeExpressLoadListener) {
        try {
            // Uses the same ad type 3 as loadNative; only the wrapper class given to the listener
            // differs.
            getMultiAdRequest().invokeADV(getConvertRequestParam(iCloudLoadParam, 3, new AdRequestParam.ADLoadListener() {
                @Override
                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                    ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudNativeExpressLoadListener;
                    if (cloudLoadListener != null) {
                        cloudLoadListener.onLoaded(QumengLoadManager.this.convertToCloudNativeExpressAd(iMultiAdObject));
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    QumengLoadManager.this.onError(-10000, message, cloudNativeExpressLoadListener);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
            onError(-10000, "广告请求异常", cloudNativeExpressLoadListener);
        }
    }

    @Override
    public void loadRewardVideo(ICloudLoadParam iCloudLoadParam, final ICloudLoadManager.CloudRewardVideoListener cloudRewardVideoListener) {
        try {
            getMultiAdRequest().invokeADV(getConvertRequestParam(iCloudLoadParam, 4, new AdRequestParam.ADLoadListener() {
                @Override
                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                    ICloudLoadManager.CloudLoadListener cloudLoadListener = cloudRewardVideoListener;
                    if (cloudLoadListener != null) {
                        // onLoaded runs before onVideoCached, and both fire from this one SDK
                        // callback. The SDK's load callback is therefore treated as the video
                        // already being cached.
                        cloudLoadListener.onLoaded(new RewardVideoAd(iMultiAdObject));
                        cloudRewardVideoListener.onVideoCached();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    QumengLoadManager.this.onError(-10000, message, cloudRewardVideoListener);
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
            onError(-10000, "广告请求异常", cloudRewardVideoListener);
        }
    }

    @Override
    public void loadSplash(ICloudLoadParam iCloudLoadParam, ICloudLoadManager.CloudSplashLoadListener cloudSplashLoadListener) {
        // The load param is passed both to the SplashLoader constructor and to load. Exceptions
        // thrown here are not caught in this method, unlike the other loads.
        new SplashLoader(getMultiAdRequest(), iCloudLoadParam).load(iCloudLoadParam, cloudSplashLoadListener);
    }
}
