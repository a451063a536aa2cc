package com.zalbevan.shell;

import com.galdetix.host.library.PluginClient;
import com.zalbevan.protocol.sdk.ILoadManager;
import com.zalbevan.shell.sdk.CloudSdk;

/**
 * Told the plugin install result before the app. On success it takes the plugin's load manager
 * from the plugin client; either way it passes the result on to the one pending init callback
 * (a splash request waiting for init).
 */
public final class LoadCallbackHub {
    private static final LoadCallbackHub INSTANCE = new LoadCallbackHub();
    private ILoadManager mLoadManager;
    private CloudSdk.InitializeCallBack mInitializeCallBack;

    private LoadCallbackHub() {
    }

    public static LoadCallbackHub getInstance() {
        return INSTANCE;
    }

    public ILoadManager getLoadManager() {
        return mLoadManager;
    }

    public void setInitializeCallBack(CloudSdk.InitializeCallBack callBack) {
        mInitializeCallBack = callBack;
    }

    public void onSuccess() {
        PluginClient client = LoginController.getPluginClient();
        mLoadManager = client == null ? null : client.obtainPluginBridge(ILoadManager.KEY, ILoadManager.class);
        CloudSdk.InitializeCallBack callBack = mInitializeCallBack;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void onFailed(String msg) {
        CloudSdk.InitializeCallBack callBack = mInitializeCallBack;
        if (callBack != null) {
            callBack.onFailed(msg);
        }
    }
}
