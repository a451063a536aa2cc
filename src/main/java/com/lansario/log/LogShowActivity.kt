/*
 * Opens a screen that shows the player log file as selectable, scrollable text.
 */
package com.lansario.log

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView

/**
 * Shows the lines written by log(), oldest first.
 */
class LogShowActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val file = logFile(this)
    val text = TextView(this)
    text.setTextIsSelectable(true)
    // Reads the whole file at once; a missing file gives an empty screen.
    text.text = if (file.exists()) file.readText() else ""
    val scroll = ScrollView(this)
    scroll.addView(text)
    setContentView(scroll)
  }

  companion object {
    /**
     * Without an activity nothing is opened.
     */
    @JvmStatic
    fun start(activity: Activity?) {
      // The calling activity is the intent's context, so the log screen opens in its task.
      activity?.startActivity(Intent(activity, LogShowActivity::class.java))
    }
  }
}
