/*
 * Checks a remote update service for a newer plugin package for one project, downloads it,
 * verifies its MD5 and records the new version. checkUpdate gathers device, project and stored
 * version values into a map, encodes it with ApiCodec and posts it. The decoded reply goes to
 * processCheckResponse, which either reports success because a matching file is already on disk,
 * or starts a download whose DownloadCallbackImpl checks the digest, stores the version in
 * UpgradeStore, refreshes the plugin and can trigger dex optimization. The static wlbUid and
 * wlbUuid are shared by every instance and are filled by fetchWlbInfo before a request is built.
 */
package com.galdetix.host.library.upgrade;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galdetix.env.EnvSwitcher;
import com.galdetix.host.library.EventReporter;
import com.galdetix.host.library.PluginManager;
import com.galdetix.host.library.Project;
import com.galdetix.host.library.UpdateCallback;
import com.statistic2345.WlbInfoUtils;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

import plugins.PluginRefresher;
import utils.ApiCodec;
import utils.FileDigest;
import utils.Logger;
import utils.NetworkUtils;
import utils.SdkInfo;
import utils.UpgradeStore;

/**
 * 插件升级检测：向升级服务请求新版本信息，校验后下载插件包并记录版本。
 * <p>
 * 升级请求基本属性数据：
 * key: appkey 值: 项目配置的appKey
 * key: user_version 值: 获取UpgradeStore.getUserVersion(projectKey)
 * key: version 值: 获取UpgradeStore.getVersionCode(projectKey)
 * key: old_md5 值: 传默认值 11111111111111111111111111111111
 * key: type 值: update
 * key: channel 值: 项目配置的渠道值
 * key: updateAppVersion 值: 3.0
 * key: os_version 值: 设备RELEASE
 * key: os_version_code 值: 设备SDK_INT
 * key: uniDevice 值: 传空即可
 * key: sdk_version 值: 传空即可
 * key: sdk_version_code 值: 传0即可
 * key: phone_model 值: 设备型号
 * key: phone_brand 值: 设备品牌
 * key: network_type 值:获取网络状态
 * key: origin_channel 值: 传空即可
 * key: target_sdk_version 值: SdkInfo.getTargetSdkVersion()
 * key: package_name 值: 获取插件包名
 * key: uid 值: 通过WlbInfoUtils获取
 * key: support_androidx  值: 传1
 * <p>
 * 升级请求扩展属性数据：
 * key: ext(json)
 * 值: uid、hostSdkVersion、hostSdkVersionCode、hOs、hOsv
 * <p>
 * key: dimension(json)
 * 说明：mac imsi android_id 都传空，uuid 用WlbInfoUtils获取
 * <p>
 * 检测回复：
 * 服务器回复下载地址downurl，更新包MD5值md5，更新包版本号version及user_version；
 * 若本地已存在MD5一致的插件文件则直接回调成功，否则下载新版本。
 */
public class PluginUpgrader {
    // 通过WlbInfoUtils获取的uid与uuid缓存
    public static String wlbUid = "";
    public static String wlbUuid = "";
    /**
     * Key used to look up the project and to read stored versions; event reports during the check
     * phase are also keyed by it.
     */
    public String projectKey;
    /**
     * May be null; every call site checks before calling it.
     */
    public UpdateCallback callback;
    /**
     * Passed on to the download callback, where it decides whether a verified package is optimized
     * before onUpdateSuccess fires.
     */
    public boolean optimizeAfterDownload;
    /**
     * Resolved once in the constructor; if it is null, checkUpdate and processCheckResponse only
     * report failure.
     */
    public Project project;

    public PluginUpgrader(String projectKey, UpdateCallback callback, boolean optimizeAfterDownload) {
        this.projectKey = projectKey;
        this.callback = callback;
        this.optimizeAfterDownload = optimizeAfterDownload;
        project = PluginManager.getProject(projectKey);
    }

    /**
     * Thin entry point that runs the optimization on the caller's thread, so its time is added to
     * the download success path.
     */
    public static void runAotCompile(final String dexPath) {
        aotCompile(dexPath);
    }

    /**
     * Builds a DexClassLoader for the package so the runtime optimizes the dex into an "opt"
     * folder next to the file. For a file at dir/plugin.apk the output folder is dir/opt. It does
     * nothing without an Application or with an empty path.
     */
    public static void aotCompile(String dexPath) {
        Context context = PluginManager.getApp();
        if (context != null && !TextUtils.isEmpty(dexPath)) {
            // The path's hash code, as a decimal string, is recorded in UpgradeStore before
            // optimizing, so the same path always gives the same key.
            String optKey = String.valueOf(dexPath.hashCode());
            File file = new File(dexPath);
            File optDir = new File(file.getParentFile(), "opt");
            if (!optDir.exists() || !optDir.isDirectory()) {
                optDir.mkdirs();
            }
            UpgradeStore.putOptKey(optKey);
            long startTime = System.currentTimeMillis();
            // 创建DexClassLoader以触发dex优化
            new DexClassLoader(
                    dexPath,
                    optDir.getAbsolutePath(),
                    null,
                    context.getClassLoader());
            Logger.log("插件下载后自动aot，耗时：" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * 通过反射从WlbInfoUtils获取uid与uuid，已获取过则跳过
     *
     * @param context 上下文
     */
    public static void fetchWlbInfo(Context context) {

        // With no context there is nothing to query, and the cached values stay as they are.
        if (context == null) {
            return;
        }

        // Fetches again if either value is empty, and then refetches both. A null result also
        // counts as empty, so the next call retries.
        if (!TextUtils.isEmpty(wlbUid) && !TextUtils.isEmpty(wlbUuid)) {
            return;
        }
        try {
            // The static methods are looked up by reflection and invoked with a null receiver and
            // an empty second argument. If the second lookup throws, the first value has already
            // been stored.
            Method method = WlbInfoUtils.class.getDeclaredMethod("getWlbUid", Context.class, String.class);
            wlbUid = (String) method.invoke(null, context, "");

            Method method1 = WlbInfoUtils.class.getDeclaredMethod("getWlbUUid", Context.class, String.class);
            wlbUuid = (String) method1.invoke(null, context, "");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The environment comes from the "mobPlugin" project setting. The online environment gets a
     * fixed host; any other environment name is placed as a label inside the host name.
     */
    public static String getServerUrl() {
        String envName = EnvSwitcher.getProjectEnv("mobPlugin");
        if (EnvSwitcher.isOnline(envName)) {
            return "https://update.app.example/server/api3/NormalDiffApiV3";
        } else {
            return "https://update-app." + envName + ".example/server/api3/NormalDiffApiV3";
        }
    }

    /**
     * Runs asynchronously. The callback receives exactly one result from this method, from
     * processCheckResponse, or from the download callback, unless the request callback never
     * fires.
     */
    public void checkUpdate() {
        Application application = PluginManager.getApp();
        // Without an Application or a resolved project, no request is sent and failure is reported
        // at once.
        if (application == null || project == null) {
            if (callback != null) {
                callback.onUpdateFailed();
            }
            return;
        }

        // Must run before the map is built, because both uid fields and the dimension uuid read
        // the cached static values.
        fetchWlbInfo(application);
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> data = new HashMap<>();
        data.put("appkey", project.getAppKey());
        data.put("user_version", UpgradeStore.getUserVersion(projectKey));
        data.put("version", String.valueOf(UpgradeStore.getVersionCode(projectKey)));
        // A fixed value is sent here whatever plugin file is stored locally.
        data.put("old_md5", "11111111111111111111111111111111");
        data.put("type", "update");
        data.put("channel", project.getChannel());
        data.put("updateAppVersion", "3.0");
        data.put("os_version", Build.VERSION.RELEASE);
        data.put("os_version_code", String.valueOf(Build.VERSION.SDK_INT));
        data.put("uniDevice", "");
        data.put("sdk_version", "");
        data.put("sdk_version_code", "0");
        data.put("phone_model", Build.MODEL);
        data.put("phone_brand", Build.BRAND);
        data.put("network_type", NetworkUtils.getNetworkType(application));
        data.put("origin_channel", "");
        data.put("target_sdk_version", String.valueOf(SdkInfo.getTargetSdkVersion()));
        data.put("package_name", project.getPackageName());
        data.put("uid", PluginUpgrader.wlbUid);
        data.put("support_androidx", "1");
        HashMap<String, Object> extInfo = new HashMap<>();
        extInfo.put("uid", PluginUpgrader.wlbUid);
        extInfo.put("hostSdkVersion", project.getHostVersionName());
        extInfo.put("hostSdkVersionCode", project.getHostVersionCode());
        extInfo.put("hOs", DeviceInfo.getOsName());
        extInfo.put("hOsv", DeviceInfo.getOsVersion());
        // Nested values are sent as JSON text inside the flat string map, so the server receives
        // them as strings.
        data.put("ext", new JSONObject(extInfo).toString());
        HashMap<String, String> dimInfo = new HashMap<>();
        dimInfo.put("mac", "");
        dimInfo.put("imsi", "");
        dimInfo.put("android_id", "");
        dimInfo.put("uuid", PluginUpgrader.wlbUuid);
        data.put("dimension", new JSONObject(dimInfo).toString());
        params.put("authkey", ApiCodec.AUTH_KEY);
        // The whole data map is encoded into a single "data" parameter, sent next to the fixed
        // auth key.
        params.put("data", ApiCodec.encode(data));
        Logger.log("插件开始检测升级【" + project.getFileName() + "】");
        EventReporter.reportCheck(projectKey, "start");
        EventReporter.reportEvent(projectKey, "event_check_start");
        // Check events are keyed by projectKey, while download events later use the package name.
        HttpHelper.request(getServerUrl(), null, params, new HttpHelper.RequestCallback() {
            @Override
            public void onResponse(String json) {
                // Failure codes distinguish the stage: 01 is an empty body, 02 is an empty decode
                // result, 03 is an exception while processing, and 04 is a transport failure.
                if (TextUtils.isEmpty(json)) {
                    EventReporter.reportCheck(projectKey, "check_failed_01");
                    EventReporter.reportEvent(projectKey, "event_check_failed_01");
                    if (callback != null) {
                        callback.onUpdateFailed();
                    }
                    return;
                }
                String decodeJson = ApiCodec.decode(json);
                if (TextUtils.isEmpty(decodeJson)) {
                    EventReporter.reportCheck(projectKey, "check_failed_02");
                    EventReporter.reportEvent(projectKey, "event_check_failed_02");
                    if (callback != null) {
                        callback.onUpdateFailed();
                    }
                    return;
                }
                // "success" is reported before processing, so a reply that later throws reports
                // both success and failed_03.
                try {
                    EventReporter.reportCheck(projectKey, "success");
                    EventReporter.reportEvent(projectKey, "event_check_success");
                    processCheckResponse(decodeJson);
                } catch (Exception e) {
                    EventReporter.reportCheck(projectKey, "check_failed_03");
                    EventReporter.reportEvent(projectKey, "event_check_failed_03");
                    if (callback != null) {
                        callback.onUpdateFailed();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code) {
                EventReporter.reportCheck(projectKey, "check_failed_04");
                EventReporter.reportEvent(projectKey, "event_check_failed_04");
                if (callback != null) {
                    callback.onUpdateFailed();
                }
            }
        });
    }

    /**
     * Failure paths here call onUpdateFailed and return normally. Only exceptions, such as invalid
     * JSON or a failed file creation, reach the caller's catch block.
     */
    public final void processCheckResponse(String json) throws Exception {
        if (TextUtils.isEmpty(json) || project == null) {
            if (callback != null) {
                callback.onUpdateFailed();
            }
            return;
        }
        JSONObject jsonObject = new JSONObject(json);
        // optInt gives 0 when "code" is missing, so only an explicit 200 or 201 continues.
        int code = jsonObject.optInt("code");
        if (code != 200 && code != 201) {
            Logger.log("插件开始检测升级【" + project.getFileName() + "】, 未检测到新版本");
            if (callback != null) {
                callback.onUpdateFailed();
            }
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            if (callback != null) {
                callback.onUpdateFailed();
            }
            return;
        }
        // A missing field reads as an empty string and is rejected like any value other than "1".
        String supportAndroidX = data.optString("supportAndroidX");
        if (!TextUtils.equals("1", supportAndroidX)) {
            Logger.log("插件开始检测升级【" + project.getFileName() + "】, 检测到新版本对AndroidX的支持与宿主不一致");
            if (callback != null) {
                callback.onUpdateFailed();
            }
            return;
        }
        // Missing fields read as empty strings; optString does not throw for them.
        String downloadUrl = data.optString("downurl");
        String md5 = data.optString("md5");
        String version = data.optString("version");
        String userVersion = data.optString("user_version");
        Logger.log("插件开始检测升级【" + project.getFileName() + "】, 检测到新版本：" + userVersion);
        // The file location depends on package name, server version and file name, so each version
        // gets its own path.
        File targetFile = PluginFileStore.getPluginFile(project.getPackageName(), version, project.getFileName());
        if (targetFile.exists()) {
            String currentMd5 = FileDigest.getMd5(targetFile);
            // On a match, success is reported without a download, and UpgradeStore is not updated
            // on this path.
            if (TextUtils.equals(currentMd5, md5)) {
                if (callback != null) {
                    callback.onUpdateSuccess();
                }
                return;
            } else {
                // A file with a different digest is discarded so the download starts from an empty
                // file.
                targetFile.delete();
            }
        }
        if (!targetFile.exists()) {
            // The file is created empty first, so the download writes into an existing file;
            // createNewFile can throw an IOException here.
            targetFile.createNewFile();
        }
        Logger.log("插件开始检测升级【" + project.getFileName() + "】, 开始下载新版本， url = " + downloadUrl);
        EventReporter.reportDownload(project.getPackageName(), "start");
        EventReporter.reportEvent(project.getPackageName(), "event_download_start");
        // The static callback receives copies of every value it needs, because it keeps no
        // reference to this upgrader.
        HttpHelper.download(downloadUrl, targetFile, new DownloadCallbackImpl(project.getPackageName(),
                downloadUrl, targetFile, md5, version, userVersion, optimizeAfterDownload, callback));
    }

    /**
     * Completes the download phase: it verifies the downloaded file, then commits version data,
     * refreshes the plugin and reports the outcome.
     */
    public static class DownloadCallbackImpl implements HttpHelper.DownloadCallback {
        public File targetFile;
        public String packageName;
        public String downloadUrl;
        public String expectedMd5;
        public String versionCode;
        public String userVersion;
        public UpdateCallback callback;
        public boolean optimizeAfterDownload;

        public DownloadCallbackImpl(String packageName, String downloadUrl, File targetFile,
                                    String expectedMd5, String versionCode, String userVersion,
                                    boolean optimizeAfterDownload, UpdateCallback callback) {
            this.targetFile = targetFile;
            this.packageName = packageName;
            this.downloadUrl = downloadUrl;
            this.expectedMd5 = expectedMd5;
            this.versionCode = versionCode;
            this.userVersion = userVersion;
            this.callback = callback;
            this.optimizeAfterDownload = optimizeAfterDownload;
        }

        /**
         * A partial or failed file is removed, so the next check finds no file and downloads
         * again.
         */
        @Override
        public void onFailed(int errCode) {
            if (targetFile != null && targetFile.exists()) {
                targetFile.delete();
            }
            EventReporter.reportDownload(packageName, "download_failed_01");
            EventReporter.reportEvent(packageName, "event_download_failed_01");
            if (callback != null) {
                callback.onUpdateFailed();
            }
        }

        /**
         * Nothing is done when the download starts; the start event was already reported before
         * the download began.
         */
        @Override
        public void onStart() {
        }

        /**
         * Any Throwable, including a non-numeric versionCode from parseInt, is caught and reported
         * as failed_03. In that case the downloaded file is not deleted.
         */
        @Override
        public void onSuccess() {
            try {
                if (targetFile != null && targetFile.exists()) {
                    String currentFileMd5Value = FileDigest.getMd5(targetFile);
                    // A mismatched digest deletes the file, so no unverified package is left at
                    // the version path.
                    if (!TextUtils.equals(currentFileMd5Value, expectedMd5)) {
                        targetFile.delete();
                        EventReporter.reportDownload(packageName, "download_failed_02");
                        EventReporter.reportEvent(packageName, "event_download_failed_02");
                        if (callback != null) {
                            callback.onUpdateFailed();
                        }
                    } else {
                        // put VERSION_CODE
                        UpgradeStore.putVersionCode(packageName, Integer.parseInt(versionCode));
                        // put USER_VERSION
                        UpgradeStore.putUserVersion(packageName, userVersion);
                        // put VERSION_STATUS
                        UpgradeStore.putVersionStatus(packageName, 1);
                        // The plugin is refreshed only after all three values are stored. If
                        // versionCode is "12", code 12 is saved before the user version and status
                        // 1.
                        PluginRefresher.refresh(packageName);
                        Logger.log("插件下载成功：" + targetFile.getAbsolutePath());
                        // Optimization runs before onUpdateSuccess, so the caller is notified only
                        // after it finishes.
                        if (optimizeAfterDownload) {
                            runAotCompile(targetFile.getAbsolutePath());
                        }
                        if (callback != null) {
                            callback.onUpdateSuccess();
                        }
                        EventReporter.reportDownload(packageName, "success");
                        EventReporter.reportEvent(packageName, "event_download_success");
                    }
                } else {
                    // A missing file leads to failure without any download event being reported.
                    if (callback != null) {
                        callback.onUpdateFailed();
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                EventReporter.reportDownload(packageName, "download_failed_03");
                EventReporter.reportEvent(packageName, "event_download_failed_03");
                if (callback != null) {
                    callback.onUpdateFailed();
                }
            }
        }
    }
}
