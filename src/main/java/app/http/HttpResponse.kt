/*
 * Immutable result of a request: status, parsed payload, headers and elapsed duration.
 */
package app.http

data class HttpResponse(
    val statusCode: Int,
    val statusMessage: String,
    val payload: Any?,
    val headers: Headers,
    val duration: Double
)
