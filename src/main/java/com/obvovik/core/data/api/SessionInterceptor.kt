/*
 * Adds a client-version header and a sessionid header to every request, then copies any non-empty
 * sessionid header from the response back into sessionid. Later requests through the same instance
 * then repeat that value, and until one arrives an empty value is sent.
 */
package com.obvovik.core.data.api

import com.obvovik.core.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response

class SessionInterceptor : Interceptor {
    var sessionid = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request().newBuilder()
                .addHeader(HEADER_NAME_CLIENT_VERSION, BaseApplication.VERSION_NAME)
                .addHeader(HEADER_NAME_SESSION_ID, sessionid)
                .build())
        response.header(HEADER_NAME_SESSION_ID)?.let { if (it.isNotEmpty()) sessionid = it }
        return response
    }

    companion object {
        private const val HEADER_NAME_SESSION_ID = "sessionid"
        private const val HEADER_NAME_CLIENT_VERSION = "client-version"
    }
}
