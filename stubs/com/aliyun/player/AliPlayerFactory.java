// Stand-in for the AliPlayer SDK (com.aliyun.player): creates players.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
  private AliPlayerFactory() {}

  public static AliPlayer createAliPlayer(Context context) {
    return new AliPlayer();
  }
}
