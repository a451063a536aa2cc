package analytics

import android.app.Application
import com.umeng.commonsdk.UMConfigure

/**
 * Pre-initialises the Umeng SDK with the app key and channel; the full start is
 * UMConfigure.init, which initWithAppkey calls.
 */
object UmInitializer {
  fun initialize(application: Application, appkey: String, channel: String) {
    UMConfigure.preInit(application, appkey, channel)
  }
}
