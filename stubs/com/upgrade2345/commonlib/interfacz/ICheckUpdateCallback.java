// Stand-in for the 2345 upgrade SDK (com.upgrade2345): the result of a check without the update flow.
package com.upgrade2345.commonlib.interfacz;

import com.upgrade2345.commonlib.bean.UpgradeResponse;

/** Each check calls onSuccess or onError once; onResponse comes first when the server answered. */
public interface ICheckUpdateCallback {
  /** A newer version is offered; code is its version code. */
  void onSuccess(int code);

  void onError(int code, String errorMsg);

  void onResponse(UpgradeResponse response);
}
