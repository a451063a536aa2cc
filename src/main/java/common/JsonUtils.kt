package common

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The app's JSON helper: parses JSON text into the given class, null when the text does not parse.
 */
object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return try {
            gson.fromJson(json, clazz)
        } catch (e: JsonParseException) {
            null
        }
    }
}
