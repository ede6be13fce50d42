package com.obvovik.core.data.api

import com.obvovik.core.domain.model.UserToken
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Helpers shared by the interceptors of this package.
 */
private const val AUTHORIZATION_HEADER = "Authorization"
private const val BEARER = "Bearer"
private val PLAIN_TEXT = "text/plain; charset=utf-8".toMediaType()

/**
 * Stands in as the request of a response made up here rather than received (see
 * [createErrorResponse]).
 */
private const val LOCAL_RESPONSE_URL = "http://localhost/"

/**
 * Passes [request] (the chain's own by default) on down the chain.
 */
@JvmName("proceedWith")
fun Interceptor.Chain.next(request: Request = request()): Response = proceed(request)

fun next(chain: Interceptor.Chain, request: Request = chain.request()): Response = chain.proceed(request)

/**
 * The chain's request with [token]'s access token as its bearer authorization.
 */
fun createRequest(chain: Interceptor.Chain, token: UserToken): Request =
    chain.request().newBuilder()
        .header(AUTHORIZATION_HEADER, "$BEARER ${token.accessToken}")
        .build()

/**
 * A response made up on the device with [code] and [message], which never reached the server; its
 * body is the message.
 */
fun createErrorResponse(message: String, code: Int): Response =
    Response.Builder()
        .request(Request.Builder().url(LOCAL_RESPONSE_URL).build())
        .protocol(Protocol.HTTP_1_1)
        .code(code)
        .message(message)
        .body(message.toResponseBody(PLAIN_TEXT))
        .build()

/**
 * [response] with [message] as its status message; the body is kept as received.
 */
fun createErrorResponse(response: Response, message: String): Response =
    response.newBuilder()
        .message(message)
        .build()

/**
 * The body as text, read without consuming it, so the response can still be handed on; null when
 * there is no body.
 */
@JvmName("peekBodyString")
fun Response.bodyString(): String? = body?.let { peekBody(Long.MAX_VALUE).string() }

/**
 * The body as text (see [Response.bodyString]); empty when there is no body.
 */
fun bodyString(response: Response): String = response.bodyString() ?: ""
