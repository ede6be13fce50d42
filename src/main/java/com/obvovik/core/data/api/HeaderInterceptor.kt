package com.obvovik.core.data.api

import android.net.TrafficStats
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    // Tags the thread's network traffic and proceeds with an unchanged copy of the request
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Nothing here clears the tag, so it stays on this thread for any later traffic.
        TrafficStats.setThreadStatsTag(THREAD_TAG)
        // The request is rebuilt with no changes.
        val requestBuilder = original.newBuilder()
            .build()
        return chain.proceed(requestBuilder)
    }

    companion object {
        const val THREAD_TAG = 1001
    }
}
