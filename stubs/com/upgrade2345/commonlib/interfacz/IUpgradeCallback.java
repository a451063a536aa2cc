// Stand-in for the 2345 upgrade SDK (com.upgrade2345): events of the SDK's update flow.
package com.upgrade2345.commonlib.interfacz;

import com.upgrade2345.commonlib.bean.UpgradeResponse;

public interface IUpgradeCallback {
  void onStartUpgrade();

  void onFinishUpgrade();

  void onErrorUpgrade(int code, String msg);

  void onResponseUpgrade(UpgradeResponse response);

  void onUpdateDialogDismiss(boolean confirmed, boolean forced, boolean ignored);

  void onWifiDialogDismiss(boolean confirmed);

  void onUpdateDialogShow();

  void onStaticDownload(boolean started);
}
