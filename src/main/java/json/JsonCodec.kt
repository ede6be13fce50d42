/*
 * Converts objects to and from JSON through one shared Gson instance and wraps any failure in
 * JsonException. toJsonObject calls toJson, then parses that output into an org.json object.
 */
package json

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

object JsonCodec {

    private val gson: Gson by lazy {
        // Created on first use, so a field named fooBar is read and written as foo_bar.
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    // Blank input is parsed as an empty JSON object.
    fun <T : Any> fromJson(json: String, type: Class<T>): T =
        try {
            gson.fromJson(json.ifBlank { "{}" }, type)
        } catch (e: Exception) {
            throw JsonException(e)
        }

    fun toJson(obj: Any): String =
        try {
            gson.toJson(obj)
        } catch (e: Exception) {
            throw JsonException(e)
        }

    fun Any.toJsonObject(): JSONObject = JSONObject(toJson(this))

}
