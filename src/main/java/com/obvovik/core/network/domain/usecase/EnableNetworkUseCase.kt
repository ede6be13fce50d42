/*
 * Wraps a call that switches the shared network status provider on in a Completable, so it only
 * runs when subscribed.
 */
package com.obvovik.core.network.domain.usecase

import com.obvovik.core.data.api.offline.status.impl.NetworkStatusProvider
import io.reactivex.Completable

class EnableNetworkUseCase {
    fun enable(): Completable {
        return Completable.fromAction {
            NetworkStatusProvider.INSTANCE.enableNetwork()
        }
    }
}
