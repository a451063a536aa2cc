package app.util

import android.app.Application

/**
 * The running Application, set by MainApplication when it starts; null before that.
 */
object AppContext {
    private var app: Application? = null

    fun init(application: Application) {
        app = application
    }

    fun application(): Application? = app
}
