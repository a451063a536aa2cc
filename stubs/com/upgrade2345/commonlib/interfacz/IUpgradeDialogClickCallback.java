// Stand-in for the 2345 upgrade SDK (com.upgrade2345): clicks on the SDK's update dialog.
package com.upgrade2345.commonlib.interfacz;

import com.upgrade2345.commonlib.bean.UpgradeResponse;

public interface IUpgradeDialogClickCallback {
  void clickConfirmUpdate(UpgradeResponse response);

  void clickIgnoreThisVersion(UpgradeResponse response);

  void clickDialogClose();
}
