/*
 * Declares the props the express ad view manager must handle. setAdId uses the generic view type,
 * but the color setters are typed to ExpressAdView itself, so this base only fits that view.
 */
package com.ad

import android.view.View
import com.ad.express.ExpressAdView
import com.facebook.react.uimanager.SimpleViewManager

abstract class ExpressAdViewManagerSpec<T : View?> : SimpleViewManager<T>() {
  abstract fun setAdId(view: T?, adId: String?)
  abstract fun setBackgroundColor(view: ExpressAdView, colorStr: String?)

  abstract fun setTitleTextColor(view: ExpressAdView, colorStr: String?)

  abstract fun setSubTitleTextColor(view: ExpressAdView, colorStr: String?)

  abstract fun setFlipTextColor(view: ExpressAdView, colorStr: String?)
}
