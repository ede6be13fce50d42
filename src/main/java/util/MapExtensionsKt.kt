/*
 * Typed reads from a string-keyed map of loosely typed values. The optional getters fall back to a
 * default when the key is absent or the value has another type. The required ones throw
 * MissingKeyException instead.
 */
package util

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getList(key: String, default: List<Any?>? = null): List<Any?>? {
    val value = this[key]
    return if (value is List<*>) {
        // Unchecked cast, so the types of the elements are not verified.
        value as List<Any?>
    } else {
        default
    }
}

fun Map<String, Any?>.getRequiredList(key: String): List<Any?> {
    return getList(key) ?: throw MissingKeyException(key)
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.getMap(key: String, default: Map<String, Any?>? = null): Map<String, Any?>? {
    val value = this[key]
    return if (value is Map<*, *>) {
        value as Map<String, Any?>
    } else {
        default
    }
}

fun Map<String, Any?>.getRequiredMap(key: String): Map<String, Any?> {
    return getMap(key) ?: throw MissingKeyException(key)
}

/**
 * Any non-null value is stringified, so 5 gives "5".
 */
fun Map<String, Any?>.getString(key: String, default: String? = null): String? {
    val value = this[key]
    return if (value != null) {
        value.toString()
    } else default
}

fun Map<String, Any?>.getRequiredString(key: String): String {
    return getString(key) ?: throw MissingKeyException(key)
}

/**
 * Only a real Boolean counts, so the string "true" yields the default.
 */
fun Map<String, Any?>.getBoolean(key: String, default: Boolean = false): Boolean {
    val value = this[key]
    return if (value is Boolean) {
        value
    } else default
}

/**
 * A Double is truncated, so 3.9 gives 3; other types, such as the string "3", give the default.
 */
fun Map<String, Any?>.getInt(key: String, default: Int): Int {
    val value = this[key]
    return when {
        value is Int -> {
            value
        }
        value is Double -> {
            value.toInt()
        }
        else -> default
    }
}
