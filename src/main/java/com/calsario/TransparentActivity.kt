package com.calsario

import android.app.Activity
import android.os.Bundle

/**
 * Draws nothing (a translucent theme in the manifest) and closes as soon as it is created, so the
 * screen below stays visible and usable.
 */
class TransparentActivity : Activity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    finish()
  }
}
