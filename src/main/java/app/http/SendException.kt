/*
 * HTTP status error whose message appends the detail after a colon only when it is non-empty.
 */
package app.http

class SendException(
    val statusCode: Int,
    private val statusMessage: String,
    val responseBody: String? = null,
    private val detail: String? = null
) : Exception(
    "Send error: $statusCode ($statusMessage)${
        if (detail != null && detail.isNotEmpty()) ": $detail" else ""
    }"
)
