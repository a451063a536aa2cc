// Stand-in for the MobTech SDK core under ShareSDK (com.mob.MobSDK): keeps the app context the
// share SDK looks up platform apps through, and the privacy-policy grant the app submits.
package com.mob;

import android.content.Context;

public class MobSDK {

  private static Context sContext;
  private static boolean sPolicyGranted;

  private MobSDK() {}

  public static void init(Context context) {
    sContext = context.getApplicationContext();
  }

  /** Null until init. */
  public static Context getContext() {
    return sContext;
  }

  public static void submitPolicyGrantResult(boolean granted) {
    sPolicyGranted = granted;
  }

  public static boolean isPolicyGranted() {
    return sPolicyGranted;
  }
}
