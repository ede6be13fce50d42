/*
 * Passes each request on unchanged. For any response outside the success range, it attaches the
 * status code, the value of bodyString and the request URL to Crashlytics as custom keys. It then
 * records a non-fatal ArrivaNetworkError that carries the code, and returns the response either
 * way.
 */
package com.obvovik.core.data.api

import com.obvovik.core.data.api.errors.ArrivaNetworkError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor implementation responsible for reporting unsuccessful responses to Crashlytics
 */
class ResponseErrorInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response
        val request = chain.request()
        val requestBuilder = request.newBuilder().build()
        response = chain.proceed(requestBuilder)
        // isSuccessful holds only for codes 200 to 299, so a redirect or a 304 is reported as
        // well.
        if (!response.isSuccessful) {
            val key1 = "code"
            val value1 = response!!.code
            FirebaseCrashlytics.getInstance().setCustomKey(
                key1, value1
            )
            val key2 = "response"
            val value2 = bodyString(response)
            FirebaseCrashlytics.getInstance().setCustomKey(
                key2, value2!!
            )
            val key3 = "url"
            val value3 = request!!.url.toString()
            FirebaseCrashlytics.getInstance().setCustomKey(
                key3, (value3!!)
            )
            // The keys are set first so that this recorded report carries them.
            FirebaseCrashlytics.getInstance().recordException(ArrivaNetworkError(Integer.toString(response!!.code)))
        }
        return response!!
    }

    companion object {

        const val CODE = "code"
        const val RESPONSE = "response"
        const val URL = "url"
    }
}
