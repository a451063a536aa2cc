/*
 * Builds a web screen in code. start puts the url and a WebConfig into the intent. onCreate reads
 * them back, stacks an optional bar, a progress bar and the WebView in a vertical layout, and
 * loads the url. The chrome client drives the progress bar, and onDestroy releases the WebView.
 */
package com.veldatia.jsbridge

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A web page screen. It loads the url it was started with and shows it as the WebConfig says: a
 * navigation bar with a close button and the title, a loading progress bar, and zoom.
 */
class BridgeWebActivity : Activity() {

  companion object {
    private const val EXTRA_URL = "url"
    private const val EXTRA_CONFIG = "config"

    /** Nothing opens without an activity to start from or a url to load. */
    fun start(activity: Activity?, url: String?, config: WebConfig) {
      if (activity == null || url.isNullOrEmpty()) return
      activity.startActivity(
        Intent(activity, BridgeWebActivity::class.java)
          .putExtra(EXTRA_URL, url)
          .putExtra(EXTRA_CONFIG, config)
      )
    }
  }

  private lateinit var webView: WebView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val url = intent.getStringExtra(EXTRA_URL)
    // A missing config, or an extra of another type, falls back to WebConfig.builder(), whose
    // defaults then shape the screen.
    val config = intent.getSerializableExtra(EXTRA_CONFIG) as? WebConfig ?: WebConfig.builder()
    val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

    val titleView = TextView(this).apply {
      text = config.title
      gravity = Gravity.CENTER
      setSingleLine()
      ellipsize = TextUtils.TruncateAt.END
      setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
    }
    if (config.showNavBar) {
      // 48dp in pixels; at density 2.0 the bar height and the close button are both 96 px.
      val size = (48 * resources.displayMetrics.density).toInt()
      val bar = LinearLayout(this).apply {
        gravity = Gravity.CENTER_VERTICAL
        // Right padding as wide as the button balances the button on the left, so the title stays
        // centered across the whole bar.
        setPadding(0, 0, size, 0)
      }
      // The close button ends the screen without stepping back through the page's history.
      bar.addView(button(android.R.drawable.ic_menu_close_clear_cancel) { finish() }, size, size)
      // Zero width with weight 1 gives the title all the space beside the button.
      bar.addView(titleView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
      root.addView(bar, MATCH_PARENT, size)
    }

    val progress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
      max = 100
      // GONE rather than hidden, so a disabled progress bar takes no room.
      visibility = if (config.showProgress) View.VISIBLE else View.GONE
    }
    root.addView(progress, MATCH_PARENT, WRAP_CONTENT)

    webView = WebView(this)
    webView.settings.javaScriptEnabled = true
    webView.settings.setSupportZoom(config.allowZoom)
    webView.settings.builtInZoomControls = config.allowZoom
    // Pinch zoom follows allowZoom, and the on-screen zoom buttons stay hidden.
    webView.settings.displayZoomControls = false
    // Links open in this screen, not in a browser.
    webView.webViewClient = WebViewClient()
    webView.webChromeClient = object : WebChromeClient() {
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        progress.progress = newProgress
        // Shown only while loading and only if the config allows it. With showProgress on, 40
        // shows the bar and 100 hides it.
        progress.visibility = if (config.showProgress && newProgress < 100) View.VISIBLE else View.GONE
      }
    }
    root.addView(webView, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
    setContentView(root)
    // A null url loads nothing and leaves the page blank.
    url?.let { webView.loadUrl(it) }
  }

  private fun button(icon: Int, onClick: () -> Unit) = ImageButton(this).apply {
    setImageResource(icon)
    background = null
    setOnClickListener { onClick() }
  }

  override fun onDestroy() {
    // Releases the WebView before the activity finishes tearing down; onCreate assigns it, so the
    // lateinit is set here.
    webView.destroy()
    super.onDestroy()
  }
}
