/*
 * Passes the app key and channel to UMConfigure's pre-initialization for the given application.
 */
package analytics

import android.app.Application
import com.umeng.commonsdk.UMConfigure

object UmInitializer {
  fun initialize(application: Application, appkey: String, channel: String) {
    UMConfigure.preInit(application, appkey, channel)
  }
}
