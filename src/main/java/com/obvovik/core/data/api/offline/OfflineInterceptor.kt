package com.obvovik.core.data.api.offline

import com.obvovik.core.data.api.next
import com.obvovik.core.data.api.offline.status.impl.NetworkStatusProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that prevents network requests from being made when the device is offline.
 */
class OfflineInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Checked before chain.next(), so no request leaves the device while offline.
        if (NetworkStatusProvider.INSTANCE.networkEnabled.not()) {
            // DataErrorMapper returns OfflineException unchanged rather than wrapping it.
            throw OfflineException()
        }
        return chain.next()
    }
}
