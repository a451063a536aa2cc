package com.lansario

import android.view.View
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.viewmanagers.LansaRioViewManagerInterface

/**
 * The prop setters take ApsaraPlayerView rather than T, so they bind only to that view type.
 */
abstract class LansaRioViewManagerSpec<T : View?> : SimpleViewManager<T>(),
  LansaRioViewManagerInterface<ApsaraPlayerView>
