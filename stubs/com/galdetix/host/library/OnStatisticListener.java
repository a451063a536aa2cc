// Stand-in for the plugin host library (com.galdetix.host.library): told the host's install and
// update events.
package com.galdetix.host.library;

public interface OnStatisticListener {
  void onEvent(String packageName, String event);
}
