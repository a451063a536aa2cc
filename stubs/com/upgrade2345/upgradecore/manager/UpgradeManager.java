// Stand-in for the 2345 upgrade SDK (com.upgrade2345): the update check and the SDK's update flow.
package com.upgrade2345.upgradecore.manager;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;
import com.upgrade2345.commonlib.bean.UpgradeResponse;
import com.upgrade2345.commonlib.interfacz.ICheckUpdateCallback;
import com.upgrade2345.commonlib.interfacz.IUpgradeCallback;
import com.upgrade2345.commonlib.interfacz.IUpgradeDialogClickCallback;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * There is no update server: the answer is the newest version named in newest-version.properties
 * (shipped beside this class), and an update is offered when its version code is above the app's
 * own. Results are reported on the main thread, as from a request.
 */
public class UpgradeManager {

  private static final String TAG = "Upgrade2345";
  public static final int ERROR_NO_APP_KEY = 1;
  public static final int ERROR_NO_ANSWER = 2;
  public static final int ERROR_NO_UPDATE = 3;

  private static final Handler MAIN = new Handler(Looper.getMainLooper());
  private static volatile String sAppKey = "";
  private static volatile boolean sLogEnabled;

  /** An empty key leaves the SDK unconfigured. */
  public static void init(Application application, String appKey, boolean logEnabled) {
    sAppKey = appKey == null ? "" : appKey;
    sLogEnabled = logEnabled;
  }

  /** onResponse then onSuccess when a newer version is offered; otherwise onError. */
  public static void onlyCheckUpdate(Context context, ICheckUpdateCallback callback) {
    MAIN.post(() -> {
      UpgradeResponse response;
      try {
        response = request(context);
      } catch (CheckException e) {
        log("check: " + e.getMessage());
        callback.onError(e.code, e.getMessage());
        return;
      }
      callback.onResponse(response);
      if (isNewer(context, response)) {
        log("check: update to " + response.getVersionName());
        callback.onSuccess(response.getVersionCode());
      } else {
        log("check: no update");
        callback.onError(ERROR_NO_UPDATE, "already the newest version");
      }
    });
  }

  /**
   * The update flow: shows the update dialog when a newer version is offered; with showToast, a
   * toast tells when there is none or the check failed.
   */
  public static void checkUpdate(
      Context context,
      boolean showToast,
      IUpgradeCallback callback,
      IUpgradeDialogClickCallback dialogCallback) {
    MAIN.post(() -> {
      callback.onStartUpgrade();
      UpgradeResponse response;
      try {
        response = request(context);
      } catch (CheckException e) {
        log("upgrade: " + e.getMessage());
        callback.onErrorUpgrade(e.code, e.getMessage());
        if (showToast) Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
        callback.onFinishUpgrade();
        return;
      }
      callback.onResponseUpgrade(response);
      if (!isNewer(context, response)) {
        log("upgrade: no update");
        if (showToast) Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
        callback.onFinishUpgrade();
        return;
      }
      new AlertDialog.Builder(context)
          .setTitle("发现新版本 " + response.getVersionName())
          .setCancelable(false)
          .setPositiveButton("立即更新", (dialog, which) -> {
            dialogCallback.clickConfirmUpdate(response);
            callback.onUpdateDialogDismiss(true, false, false);
            callback.onFinishUpgrade();
          })
          .setNegativeButton("忽略此版本", (dialog, which) -> {
            dialogCallback.clickIgnoreThisVersion(response);
            callback.onUpdateDialogDismiss(false, false, true);
            callback.onFinishUpgrade();
          })
          .setNeutralButton("关闭", (dialog, which) -> {
            dialogCallback.clickDialogClose();
            callback.onUpdateDialogDismiss(false, false, false);
            callback.onFinishUpgrade();
          })
          .show();
      log("upgrade: dialog for " + response.getVersionName());
      callback.onUpdateDialogShow();
    });
  }

  private static UpgradeResponse request(Context context) throws CheckException {
    if (sAppKey.isEmpty()) {
      throw new CheckException(ERROR_NO_APP_KEY, "no app key configured");
    }
    Properties newest = new Properties();
    try (InputStream in = UpgradeManager.class.getResourceAsStream("newest-version.properties")) {
      if (in == null) throw new IOException("newest-version.properties not found");
      newest.load(in);
      return new UpgradeResponse(
          Integer.parseInt(newest.getProperty("versionCode", "").trim()),
          newest.getProperty("versionName", ""));
    } catch (IOException | NumberFormatException e) {
      throw new CheckException(ERROR_NO_ANSWER, "no answer from the update server: " + e);
    }
  }

  @SuppressWarnings("deprecation")
  private static boolean isNewer(Context context, UpgradeResponse response) {
    try {
      int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
      return response.getVersionCode() > own;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  private static void log(String message) {
    if (sLogEnabled) Log.d(TAG, message);
  }

  private static final class CheckException extends Exception {
    final int code;

    CheckException(int code, String message) {
      super(message);
      this.code = code;
    }
  }
}
