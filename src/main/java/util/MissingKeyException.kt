/*
 * Thrown by the required map getters, with the key named in its message.
 */
package util

class MissingKeyException(key: String) : RuntimeException("Missing key: $key")
