/*
 * Wraps a JsonCodec failure and keeps the original exception as its cause.
 */
package json

class JsonException(cause: Throwable) : Exception(cause)
