/*
 * Error for an unexpected status; the message includes the response body only when it is
 * non-empty.
 */
package app.http

class UnexpectedResponseException(
    val statusCode: Int,
    private val statusMessage: String,
    val responseBody: String?
) : Exception(
    "Unexpected response $statusCode ($statusMessage)${
        if (responseBody != null && responseBody.isNotEmpty()) ": $responseBody" else ""
    }"
)
