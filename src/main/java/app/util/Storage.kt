package app.util

import android.content.Context
import android.content.SharedPreferences
import common.JsonUtils

/**
 * The app's key-value store: SharedPreferences of the running application (AppContext), objects
 * kept as JSON.
 */
class Storage private constructor() {

    private fun prefs(): SharedPreferences =
        AppContext.application()!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** The object stored as JSON under the key, or null when there is none or it does not parse. */
    fun <T> getObject(key: String, clazz: Class<T>): T? = JsonUtils.fromJson(prefs().getString(key, null), clazz)

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs().getBoolean(key, defValue)

    fun saveBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defValue: Long): Long = prefs().getLong(key, defValue)

    fun saveLong(key: String, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    companion object {
        const val NAME = "rc_storage"
        private val INSTANCE = Storage()

        fun get(): Storage = INSTANCE
    }
}
