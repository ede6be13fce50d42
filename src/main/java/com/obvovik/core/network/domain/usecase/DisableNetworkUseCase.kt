/*
 * Wraps a call that switches the shared network status provider off in a Completable, so it only
 * runs when subscribed.
 */
package com.obvovik.core.network.domain.usecase

import com.obvovik.core.data.api.offline.status.impl.NetworkStatusProvider
import io.reactivex.Completable

class DisableNetworkUseCase {
    fun disable(): Completable {
        return Completable.fromAction {
            NetworkStatusProvider.INSTANCE.disableNetwork()
        }
    }
}
