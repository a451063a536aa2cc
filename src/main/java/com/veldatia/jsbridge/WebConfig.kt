package com.veldatia.jsbridge

import java.io.Serializable

/**
 * How BridgeWebActivity shows a page. builder() gives a config whose setters chain; the config
 * itself is what BridgeWebActivity.start takes.
 */
class WebConfig private constructor() : Serializable {

  companion object {
    fun builder() = WebConfig()
  }

  var showNavBar = true
    private set
  var title: String? = null
    private set
  var showProgress = true
    private set
  var allowZoom = false
    private set

  fun showNavBar(show: Boolean) = apply { showNavBar = show }

  fun title(title: String?) = apply { this.title = title }

  fun showShareButton(show: Boolean) = this

  fun showProgress(show: Boolean) = apply { showProgress = show }

  fun allowZoom(allow: Boolean) = apply { allowZoom = allow }
}
