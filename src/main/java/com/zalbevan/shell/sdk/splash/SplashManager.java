/*
 * Starts a splash ad request and decides where it goes. Once CloudSdk reports a successful init,
 * it goes to the load manager held by LoadCallbackHub. When init has failed, it goes to
 * ShellSplashLoader. While init is still pending, two waiters are set up: an init callback
 * registered on the hub, and this object posted as a 3000 ms timeout on a Handler. Whichever
 * waiter fires first calls startLoadSplash, which checks the init state again. errorMsg is shared
 * state that the failure and timeout paths overwrite.
 */
package com.zalbevan.shell.sdk.splash;

import android.os.Handler;

import com.zalbevan.protocol.core.CloudError;
import com.zalbevan.protocol.sdk.ILoadManager;
import com.zalbevan.protocol.sdk.splash.ISplashRequestParam;
import com.zalbevan.protocol.sdk.splash.SplashLoadListener;
import com.zalbevan.shell.LoadCallbackHub;
import com.zalbevan.shell.sdk.CloudSdk;
import com.zalbevan.shell.sdk.direct.ShellSplashLoader;
import com.zalbevan.shell.util.LogUtil;

public class SplashManager implements Runnable {
    private final ISplashRequestParam params;
    private final SplashLoadListener listener;
    private Handler mHandler;
    private String errorMsg = "失败原因：SDK初始化失败";

    public SplashManager(ISplashRequestParam params, SplashLoadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    private void callbackFail() {
        LogUtil.w("开屏广告请求失败，失败原因：", errorMsg);
        if (listener != null) {
            listener.onError(CloudError.obtain(CloudError.ERROR_CODE_SDK_INIT, errorMsg));
        }
    }

    private void startLoadSplash() {
        // Clears the hub callback here and the pending timeout below, so whichever of the two
        // paths fires first is the one that starts the load.
        LoadCallbackHub.getInstance().setInitializeCallBack(null);
        ILoadManager manager = LoadCallbackHub.getInstance().getLoadManager();
        if (manager != null && CloudSdk.isInitSuccess()) {
            manager.loadSplash(params, listener);
        } else {
            new ShellSplashLoader(params, listener).load();
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    public void loadSplash() {
        ILoadManager manager = LoadCallbackHub.getInstance().getLoadManager();
        if (manager != null && CloudSdk.isInitSuccess()) {
            manager.loadSplash(params, listener);
        } else if (CloudSdk.getInitState() == CloudSdk.InitState.INIT_FAILED) {
            new ShellSplashLoader(params, listener).load();
        } else {
            // new Handler() binds to the calling thread's Looper, so loadSplash must run on a
            // thread that has one.
            mHandler = new Handler();
            // 插件3秒内未加载完成则直接加载开屏
            mHandler.postDelayed(this, 3000);

            LoadCallbackHub.getInstance().setInitializeCallBack(new CloudSdk.InitializeCallBack() {
                @Override
                public void onFailed(String msg) {
                    errorMsg = "插件加载失败，失败原因：" + msg;
                    startLoadSplash();
                }

                @Override
                public void onSuccess() {
                    startLoadSplash();
                }
            });
        }
    }

    @Override
    public void run() {
        errorMsg = "插件加载超时，请求开屏开始时间距离插件加载完成超过3S";
        startLoadSplash();
    }
}
