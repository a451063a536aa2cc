package com.ad

import app.ads.AdManager
import com.zalbevan.shell.sdk.CloudSdk

/** The ad SDK keeps its init state in statics, which outlive a Robolectric test: start from none. */
fun resetAdSdk() {
    AdManager.isInitialized = false
    CloudSdk::class.java.getDeclaredField("sInitState").apply { isAccessible = true }
        .set(null, CloudSdk.InitState.INIT_UNKNOWN)
}
