/*
 * Helpers for hex decoding, null-tolerant emptiness checks and formatting.
 */
package util

import java.util.Locale

/**
 * An odd length fails require; each pair becomes one byte, so "7f" gives 127 and "ff" wraps to -1.
 */
fun decodeHex(hex: String): ByteArray {
    require(hex.length % 2 == 0) { "Hex string length must be even" }
    return hex.chunked(2) {
        it.toString().toInt(16).toByte()
    }.toByteArray()
}

fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

/**
 * Returns the format unchanged if formatting throws.
 */
fun safeFormat(format: String, vararg args: Any): String {
    return try {
        String.format(Locale.US, format, *args)
    } catch (e: Exception) {
        format
    }
}
