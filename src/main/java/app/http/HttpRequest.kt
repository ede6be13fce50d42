/*
 * Describes one HTTP call and carries the reader that turns its raw response into a payload.
 * Requests are made only through the nested Builder. The Builder gathers method, body, headers and
 * reader, checks that the method and body fit together, and requires a reader before build.
 * readResponse hands the raw response straight to that reader.
 */
package app.http

import java.net.URL

class HttpRequest private constructor(
    val method: HttpMethod,
    val url: URL,
    val headers: Headers,
    val body: RequestBody?,
    private val reader: ResponseReader,
    private val label: String?,
    private val extra: Any?
) {
    var retryCount: Int = 0

    fun readResponse(response: RawResponse): Any? = reader.read(response)

    data class Builder(private val url: URL) {
        private var method: HttpMethod = HttpMethod.GET
        private var body: RequestBody? = null
        private val headers: HeaderMap = HeaderMap()
        private var responseReader: ResponseReader? = null
        private var label: String? = null
        private var extra: Any? = null

        constructor(url: String) : this(URL(url))

        fun addHeader(name: String, value: String): Builder {
            headers.putHeader(name, value)
            return this
        }

        // Clears before copying, so headers absent from the argument are dropped rather than kept.
        fun replaceHeaders(headers: Headers): Builder {
            this.headers.clear()
            this.headers.addAll(headers)
            return this
        }

        // A body is allowed only with POST, PUT, PATCH or DELETE, so a GET with a body throws
        // IllegalArgumentException. Any method with a null body passes.
        fun setMethodAndBody(method: HttpMethod, body: RequestBody?): Builder {
            require(
                body == null ||
                        method == HttpMethod.POST ||
                        method == HttpMethod.PUT ||
                        method == HttpMethod.PATCH ||
                        method == HttpMethod.DELETE
            ) { "Request requestBody cannot be used with $method method" }

            this.method = method
            this.body = body
            return this
        }

        // A null object yields a null body, which is accepted for every method. A non-null object
        // is wrapped in ObjectBody and checked as above.
        fun setMethodAndObject(method: HttpMethod, obj: Any?): Builder {
            val body = obj?.let { ObjectBody(it) }
            return setMethodAndBody(method, body)
        }

        fun setMethodAndBytes(method: HttpMethod, body: ByteArray, contentType: String): Builder {
            val requestBody = ByteArrayBody(body, contentType)
            return setMethodAndBody(method, requestBody)
        }

        fun setResponseReader(responseReader: ResponseReader): Builder {
            this.responseReader = responseReader
            return this
        }

        fun build(): HttpRequest {
            // Throws IllegalStateException when setResponseReader was never called.
            checkNotNull(responseReader) { "Builder is missing a response reader" }
            // A copy of the builder's HeaderMap is passed on, so later addHeader calls on this builder
            // do not change the built request.
            return HttpRequest(
                method,
                url,
                HeaderMap().apply { addAll(headers) },
                body,
                responseReader!!,
                label,
                extra
            )
        }
    }
}
