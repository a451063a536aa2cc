// Stand-in for the 2345 statistics SDK (com.statistic2345): WlbOAIDUtils, the device's OAID
// (advertising id). The value is null until the OAID arrives after the SDK is configured
// (WlbClient.init, with the id WlbInfoUtils keeps); onOaidResult keeps it and broadcasts the
// notify action with it, as the SDK does when the OAID arrives.
package com.statistic2345.util;

import android.content.Context;
import android.content.Intent;

public final class WlbOAIDUtils {
  public static final String EXTRA_KEY_OAID = "EXTRA_KEY_OAID";

  private static volatile String sOaid;

  private WlbOAIDUtils() {}

  public static String getOaid() {
    return sOaid;
  }

  /** The broadcast action that tells this app the OAID arrived. */
  public static String getOaidNotifyAction(Context context) {
    return context.getPackageName() + ".wlb.action.OAID_NOTIFY";
  }

  /** The device's OAID provider answered with this OAID. */
  public static void onOaidResult(Context context, String oaid) {
    sOaid = oaid;
    context.sendBroadcast(
        new Intent(getOaidNotifyAction(context))
            .setPackage(context.getPackageName())
            .putExtra(EXTRA_KEY_OAID, oaid));
  }
}
