/*
 * Adapts MediaLoader load events to the two JavaScript callbacks, passing the URL and a status
 * word. Both canceled and error events go to errorCallback, and the error code and message are not
 * forwarded.
 */
package com.lansario

import com.aliyun.loader.MediaLoader
import com.facebook.react.bridge.Callback

class LoadStatusListener(val errorCallback: Callback, val completedCallback: Callback) : MediaLoader.OnLoadStatusListener {
  override fun onCanceled(url: String) {
    errorCallback.invoke(url, "canceled")
  }

  override fun onCompleted(url: String) {
    completedCallback.invoke(url, "completed")
  }

  override fun onError(url: String, code: Int, msg: String) {
    errorCallback.invoke(url, "error")
  }
}
