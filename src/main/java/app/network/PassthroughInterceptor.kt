/*
 * Forwards each request down the OkHttp chain exactly as received and returns the chain's
 * response, adding no headers, logging or caching of its own.
 */
package app.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that passes every request on unchanged.
 */
class PassthroughInterceptor(
    context: Context,
    cacheDuration: Any? = null,
    logLevel: Any? = null,
    logCurl: Any? = null,
    logHttp: Any? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        return chain.proceed(originalRequest)
    }
}
