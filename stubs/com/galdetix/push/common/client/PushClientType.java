// Stand-in for the push SDK (com.galdetix.push.common): the channel a push event came through.
package com.galdetix.push.common.client;

public enum PushClientType {
  JPUSH
}
