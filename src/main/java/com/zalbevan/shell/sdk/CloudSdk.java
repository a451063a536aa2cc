/*
 * Starts the ad plugin SDK and keeps its state in static fields. init checks the config and,
 * unless multi-process support is set, does nothing outside the main process. It then registers
 * the splash receivers, runs the user-agent and shell environment initializers and loads a
 * PluginConfig. From that it builds the host bridge, starts the engine and the config request, and
 * installs the plugin asynchronously. Only the install callbacks change sInitState, and only they
 * call the caller's InitializeCallBack. The plugin client is handed to LoginController during
 * install, and login and logout forward to it. initThirdSdk is a separate path with its own
 * process check.
 */
package com.zalbevan.shell.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalbevan.protocol.IBizHostBridge;
import com.zalbevan.shell.AppListUploader;
import com.zalbevan.shell.ShellHostBridge;
import com.zalbevan.shell.ThirdSdk;
import com.zalbevan.shell.LoginController;
import com.zalbevan.shell.PluginConfig;
import com.zalbevan.shell.PluginStatisticListener;
import com.zalbevan.shell.LoadCallbackHub;
import com.zalbevan.shell.sdk.direct.request.ConfigRequester;
import com.zalbevan.shell.sdk.exsplash.ExSplashBroadcastReceiver;
import com.zalbevan.shell.sdk.exsplash.ExSplashServiceManager;
import com.zalbevan.shell.util.LogUtil;
import com.galdetix.host.library.PluginClient;
import com.galdetix.host.library.PluginManager;
import com.galdetix.host.library.Project;

import engine.PluginEngine;

import org.json.JSONObject;

import support.ConfigLoader;
import support.RuntimeInitializer;
import support.ShellEnvInitializer;
import support.ProcessChecker;
import support.UserAgentInitializer;

/**
 * <pre>
 * @desc : 插件sdk初始化入口
 * </pre>
 */
public final class CloudSdk{
    private static final String TAG = "CloudSdk";
    /**
     * Set only after a PluginConfig loads, so it is null before init, after an early return, or
     * when the config is missing; initPluginSetting reads SharedPreferences through it.
     */
    private static Application sContext;
    /**
     * Read once inside init, so changing it afterwards has no effect on a run that has already
     * started.
     */
    private static boolean sAllowInitUserAgent = true;
    /**
     * Null leaves the plugin client's package-cache setting untouched; TRUE or FALSE is passed to
     * setUsePackageCache during install.
     */
    private static Boolean sUsePluginLoadOptimization = null;
    /**
     * Stays INIT_UNKNOWN when init returns early or installPlugin throws, because only the install
     * callbacks assign it.
     */
    private static InitState sInitState = InitState.INIT_UNKNOWN;

    /**
     * 插件更新检查间隔
     */
    private static final long UPDATE_INTERVAL = 1000L * 60L * 60L;

    //插件缓存、odex清理及AOT设置，由本地保存的初始化配置决定
    private static boolean sClearCache = false;
    /**
     * These three flags are false by default. They are overwritten only when stored settings
     * contain an sdkInfo object; optBoolean turns a missing key into false.
     */
    private static boolean sClearODex = false;
    private static boolean sAot = false;

    /**
     * Built in init from the loaded PluginConfig and passed to the plugin only after the install
     * reports onSuccess.
     */
    private static IBizHostBridge sHostBridge;

    /**
     * The displayed and dismiss action strings are the filters used by setupExSplash.
     */
    public static final String ACTION_EXSPLASH_DISMISS = "com.huawei.hms.ads.EXSPLASH_AD_DISMISS";
    public static final String ACTION_EXSPLASH_DISPLAYED = "com.huawei.hms.ads.EXSPLASH_DISPLAYED";
    /**
     * The sender must hold this permission for the dismiss broadcast to reach the receiver that
     * setupExSplash registers.
     */
    public static final String BROADCAST_PERMISSION = "com.huawei.permission.app.DOWNLOAD";

    /**
     * sdk初始化回调
     */
    public interface InitializeCallBack {
        /**
         * 初始化失败响应
         */
        void onFailed(String errorMsg);
        /**
         * 初始化成功响应
         */
        void onSuccess();
    }

    /**
     * 使用Application初始化
     *
     * @param application 上下文
     */
    @Deprecated
    public static void init(Application application) {
        // Every deprecated overload builds a config and delegates; fields it does not set stay
        // false or null, so user info is off and init runs only in the main process.
        CloudInitConfig.Builder builder = new CloudInitConfig.Builder();
        builder.setContext(application);
        init(builder.build());
    }


    @Deprecated
    public static void init(Application application, InitializeCallBack callBack) {
        CloudInitConfig.Builder builder = new CloudInitConfig.Builder();
        builder.setContext(application).setCallBack(callBack);
        init(builder.build());
    }

    @Deprecated
    public static void init(Application application, String appChannelId) {
        CloudInitConfig.Builder builder = new CloudInitConfig.Builder();
        builder.setContext(application).setAppChannelId(appChannelId);
        init(builder.build());
    }

    @Deprecated
    public static void init(Application application, String appChannelId, InitializeCallBack callBack) {
        CloudInitConfig.Builder builder = new CloudInitConfig.Builder();
        builder.setContext(application).setAppChannelId(appChannelId).setCallBack(callBack);
        init(builder.build());
    }


    /**
     * The order matters: the process gate comes first, then work that does not need a config, then
     * the config load, and only after a successful load are the static state and the plugin
     * install set up.
     */
    public static void init(CloudInitConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("init failed, because the CloudInitConfig is null");
        }
        Application application = config.getContext();
        InitializeCallBack callBack = config.getCallBack();
        if (application == null) {
            throw new IllegalArgumentException("init failed, because the application context is null");
        }

        // With multi-process support off, any non-main process returns here without calling the
        // callback and without touching any state.
        if (!config.isSupportMutiProcess() && !ProcessChecker.isMainProcess(application)) {
            LogUtil.e("不支持多进程 且当前非主进程 不执行初始化");
            return;
        }
        LogUtil.i("The cloudAdSdk plugin installation start");
        // Runs before the config is loaded, so the receivers are registered even when init later
        // fails for a missing config.
        setupExSplash(application, config.isEnableUserInfo());
        UserAgentInitializer.init(sAllowInitUserAgent, application);
        ShellEnvInitializer.init(application);
        PluginConfig pluginConfig = ConfigLoader.load(application, config.getWlbProjectName(), config.getOpenSdkVer(), config.isSupportMutiProcess());
        // A missing config reports failure to the callback but leaves sInitState at INIT_UNKNOWN
        // and sContext unassigned.
        if (pluginConfig == null) {
            LogUtil.w("The config is empty, please check if the config file exists");
            onFailed("The config is empty, please check if the config file exists", callBack);
            return;
        }
        // Must be assigned before installPlugin, because initPluginSetting reads the stored
        // settings through sContext.
        sContext = application;
        pluginConfig.setAppChannelId(config.getAppChannelId());
        pluginConfig.setSdkVersionCode(52001);
        pluginConfig.setSdkVersionName("5.20.1");
        // Built from the same PluginConfig that has just received the channel id and version
        // fields.
        sHostBridge = new ShellHostBridge(pluginConfig);
        RuntimeInitializer.init();
        PluginEngine.getInstance().init(application, pluginConfig);
        ConfigRequester.request();
        // The install result arrives later through callbacks, so init returns before success or
        // failure is known.
        installPlugin(application, pluginConfig.getJarChannel(), callBack);
    }

    /**
     * 获取上下文
     * @return 上下文
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * 获取初始化状态
     * @return 初始化状态
     */
    public static InitState getInitState() {
        return sInitState;
    }

    /**
     * Reads the JSON string stored under init_config. For example,
     * {"sdkInfo":{"clearPluginPackageCache":true}} gives sClearCache=true, sClearODex=false and
     * sAot=false. An empty string skips parsing, and a parse error is printed while the flags keep
     * their previous values.
     */
    private static void initPluginSetting() {
        String initConfig = "";
        if (sContext != null) {
            SharedPreferences sharedPreferences = sContext.getSharedPreferences("cloud_ad_setting_file",
                    Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                initConfig = sharedPreferences.getString("init_config", "");
            }
        }
        if(!TextUtils.isEmpty(initConfig)) {
            LogUtil.e(TAG,"parsing initConfig");
            try {
                JSONObject jsonObject = new JSONObject(initConfig).optJSONObject("sdkInfo");
                if (jsonObject != null) {
                    sClearCache = jsonObject.optBoolean("clearPluginPackageCache");
                    sClearODex = jsonObject.optBoolean("clearPluginODex");
                    sAot = jsonObject.optBoolean("pluginAot");
                    LogUtil.d(TAG, "sClearCache:" + sClearCache + " sClearODex:" +
                            sClearODex + " sAot:" + sAot);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Registers the plugin, wires up statistics, the cache option and login, applies the stored
     * clear flags, then starts installFaster; its callbacks set sInitState and notify both
     * LoadCallbackHub and the caller.
     */
    private static void installPlugin(final Application context, String jarChannel, final InitializeCallBack callBack) {
        try {
            PluginManager.init(context);
            final PluginClient pluginClient = PluginManager.registerPlugin(Project.getSdkCreator()
                    .a("YOUR_PLUGIN_APP_KEY")
                    .d("cloudAds")
                    .j("com.zalbevan.adware")
                    .b(jarChannel)
                    .h(112001)
                    .i("11.20.01")
                    .f(52001)
                    .g("5.20.1")
                    .k("5810EAE760FBD08CA8FB399C1A242ABC").c());

            pluginClient.setOnStatisticListener(new PluginStatisticListener(jarChannel));
            // Takes effect only if usePluginLoadOptimization was called before this point.
            if (sUsePluginLoadOptimization != null) {
                pluginClient.setUsePackageCache(sUsePluginLoadOptimization);
            }
            LoginController.setPluginClient(pluginClient);
            LogUtil.i("The cloudAdSdk initPluginSetting start");
            // Must run after registration and before the clear steps and installFaster, because
            // the flags it loads decide whether the cache and ODex are cleared and whether AOT is
            // passed to the update check.
            initPluginSetting();
            LogUtil.i("The cloudAdSdk initPluginSetting end");
            if (sClearCache) {
                LogUtil.i("The cloudAdSdk clearPackageCache start");
                pluginClient.clearPackageCache();
                LogUtil.i("The cloudAdSdk clearPackageCache end");
            }
            if (sClearODex) {
                LogUtil.i("The cloudAdSdk clearODex start");
                pluginClient.clearODex();
                LogUtil.i("The cloudAdSdk clearODex end");
            }
            LogUtil.i("The cloudAdSdk plugin installation start install");
            pluginClient.installFaster(new PluginInstallCallBack() {
                @Override
                public void onFailed(int errorCode) {
                    super.onFailed(errorCode);
                    // Update checks are scheduled on failure as well as on onSuccess, with
                    // UPDATE_INTERVAL = 1000 × 60 × 60 = 3,600,000 ms, one hour, and the sAot
                    // value from the stored settings.
                    pluginClient.checkUpdateInterval(UPDATE_INTERVAL, sAot);
                    sInitState = InitState.INIT_FAILED;
                    String errorMsg = "The cloudAdSdk plugin installation failed, errorCode is: " + errorCode;
                    LogUtil.w(errorMsg);
                    // The hub's listeners are notified before the caller's InitializeCallBack.
                    LoadCallbackHub.getInstance().onFailed(errorMsg);
                    CloudSdk.onFailed(errorMsg, callBack);
                }

                @Override
                public void onReady() {
                    super.onReady();
                    LogUtil.i("The cloudAdSdk plugin installation success");
                    // Only onReady marks success; onSuccess below schedules update checks and
                    // attaches the host bridge but does not change sInitState.
                    sInitState = InitState.INIT_SUCCESS;
                    LoadCallbackHub.getInstance().onSuccess();
                    CloudSdk.onSuccess(callBack);
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    pluginClient.checkUpdateInterval(UPDATE_INTERVAL, sAot);
                    registerHostBridge(pluginClient);
                }
            });

        } catch (Throwable t) {
            // Any Throwable during registration or install is only printed; no callback runs and
            // sInitState keeps its previous value.
            t.printStackTrace();
        }
    }

    /**
     * 是否初始化成功
     * @return 初始化成功返回true
     */
    public static boolean isInitSuccess() {
        return sInitState == InitState.INIT_SUCCESS;
    }

    /**
     * SDK 登录操作
     * @param userId 用户id
     */
    public static void login(String userId) {
        login(userId, false);
    }

    /**
     * SDK 登录操作
     * @param userId 用户id
     * @param force 登录标记
     */
    public static void login(String userId, boolean force) {
        // The force flag is passed on unchanged; the single-argument overload passes false.
        LoginController.login(userId, force);
    }

    /**
     * SDK 登出操作
     */
    public static void logout() {
        LoginController.logout();
    }

    /**
     * A null callback is allowed and simply ignored, as in onSuccess below.
     */
    private static void onFailed(String error, InitializeCallBack callBack) {
        if (callBack != null) {
            callBack.onFailed(error);
        }
    }

    private static void onSuccess(InitializeCallBack callBack) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * 向插件注册宿主桥接
     *
     * @param pluginClient 插件客户端
     */
    private static void registerHostBridge(PluginClient pluginClient) {
        // Returns silently when init never reached the point where sHostBridge is assigned.
        if (pluginClient == null || sHostBridge == null) {
            return;
        }

        pluginClient.putHostBridge(IBizHostBridge.KEY, sHostBridge);
    }

    /**
     * 允许初始化UserAgent
     * 设置true则允许初始化UserAgent，设置false则取消初始化，默认true
     * @param allow 是否允许
     */
    @Deprecated
    public static void setAllowInitUserAgent(boolean allow) {
        sAllowInitUserAgent = allow;
    }

    /**
     * Registers one receiver for the displayed action. It then registers a null receiver, which
     * only returns the current sticky dismiss broadcast, and removes that broadcast before
     * registering the real dismiss receiver, so a stale sticky dismiss is not delivered the moment
     * the receiver is registered. Any exception, for example from removeStickyBroadcast, is caught
     * and printed, and the remaining steps are skipped.
     */
    private static void setupExSplash(@NonNull Context context, boolean enableUserInfo) {
        try {
            ExSplashBroadcastReceiver exSplashReceiver = new ExSplashBroadcastReceiver();
            context.registerReceiver(exSplashReceiver,
                    new IntentFilter(ACTION_EXSPLASH_DISPLAYED));
            IntentFilter dismissFilter = new IntentFilter(ACTION_EXSPLASH_DISMISS);
            Intent broadcast = context.registerReceiver(null, dismissFilter, BROADCAST_PERMISSION, null);
            if (broadcast != null && broadcast.getAction() != null
                    && broadcast.getAction().equals(ACTION_EXSPLASH_DISMISS)) {
                context.removeStickyBroadcast(broadcast);
            }
            context.registerReceiver(exSplashReceiver, dismissFilter, BROADCAST_PERMISSION, null);
            ExSplashServiceManager exSplashServiceManager = new ExSplashServiceManager(context);
            // Hands the config's user-info choice to the service manager.
            exSplashServiceManager.enableUserInfo(enableUserInfo);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 是否允许上传应用列表
     * @param enabled 是否启用
     */
    public static void uploadAppList(boolean enabled) {
        AppListUploader.getInstance().uploadAppList(enabled);
    }

    /**
     * 启用插件加载优化，需要在{@link CloudSdk#init(CloudInitConfig)}之前调用
     * @param enable 是否启用
     */
    public static void usePluginLoadOptimization(Boolean enable) {
        // Null restores the default of leaving the client's cache setting alone.
        sUsePluginLoadOptimization = enable;
    }

    /**
     * 初始化第三方sdk
     * @param context 上下文
     * @param mediaChannels 渠道列表
     */
    public static void initThirdSdk(Context context,int... mediaChannels){
        initThirdSdk(context, false, mediaChannels);
    }

    /**
     * 初始化第三方sdk
     * @param context 上下文
     * @param isSupportMutiProcess 是否支持多进程
     * @param mediaChannels 渠道列表
     */
    public static void initThirdSdk(Context context,boolean isSupportMutiProcess,int... mediaChannels){
        // A null or empty array does nothing; otherwise each int becomes a channel with a null
        // second argument, so (ctx, 1, 3) gives two channels.
        if(mediaChannels!=null&&mediaChannels.length>0) {
            ThirdSdk.ThirdSdkChannel[] sdkChannels = new ThirdSdk.ThirdSdkChannel[mediaChannels.length];
            for (int i = 0; i < mediaChannels.length; i++) {
                sdkChannels[i] = new ThirdSdk.ThirdSdkChannel(mediaChannels[i], null);
            }
            initThirdSdk(context, isSupportMutiProcess, sdkChannels);
        }
    }

    /**
     * 初始化第三方sdk
     * @param context 上下文
     * @param isSupportMutiProcess 是否支持多进程
     * @param sdkChannels 渠道列表
     */
    public static void initThirdSdk(Context context, boolean isSupportMutiProcess, ThirdSdk.ThirdSdkChannel...sdkChannels){
        // The same process gate as init, but driven by this method's own flag rather than by
        // CloudInitConfig.
        if (!isSupportMutiProcess && !ProcessChecker.isMainProcess(context)) {
            LogUtil.e("不支持多进程 且当前非主进程 不执行初始化");
            return;
        }
        // Reads the config through ConfigLoader.read and does not depend on whether CloudSdk.init
        // has run.
        ThirdSdk.init(context, isSupportMutiProcess, ConfigLoader.read(context), sdkChannels);
    }

    public enum InitState {
        /**
         * 初始化成功
         */
        INIT_SUCCESS,
        /**
         * 初始化失败
         */
        INIT_FAILED,
        /**
         * 尚未得到初始化结果
         */
        INIT_UNKNOWN
    }
}
