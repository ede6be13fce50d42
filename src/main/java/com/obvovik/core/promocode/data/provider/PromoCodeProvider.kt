/*
 * Sends a promo code with its tickets to the REST API and turns the reply into one
 * PromoCodeTicketItem. The mapper builds the request and converts the reply. A reply with
 * non-blank error text becomes an item that carries only the error, not a failed Single.
 * getInstance creates one shared instance on first use.
 */
package com.obvovik.core.promocode.data.provider

import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiPromoCodeResponse
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.model.PromoCodeTicketItem
import com.obvovik.core.promocode.data.mapper.ApiPromoCodeMapper
import com.obvovik.core.promocode.domain.contract.PromoCodeContract
import io.reactivex.Scheduler
import io.reactivex.Single

class PromoCodeProvider constructor(
    @ForData private val scheduler: Scheduler,
    private val apiPromoCodeMapper: ApiPromoCodeMapper,
    private val restApi: RestApi
) :
    PromoCodeContract {

    override fun applyPromoCode(
        mediaCode: String,
        items: List<PromoCodeTicketItem>
    ): Single<PromoCodeTicketItem> {
        val request = apiPromoCodeMapper.createApiPromoCodeRequest(mediaCode, items)
        return restApi.applyPromoCode(request)
            .subscribeOn(scheduler)
            .map {
                // A rejection from the server still completes the Single successfully, so callers
                // must check the item's error field to tell it apart.
                if (!it.error.isNullOrBlank()) {
                    mapToError(it)
                } else {
                    apiPromoCodeMapper.convertApiPromoCodeToPromoCode(it)
                }
            }
    }

    private fun mapToError(apiPromoCodeResponse: ApiPromoCodeResponse): PromoCodeTicketItem {
        return PromoCodeTicketItem(
            "",
            "",
            0.0,
            error = apiPromoCodeResponse.error
        )
    }

    companion object {
        @Volatile
        private var INSTANCE: PromoCodeProvider? = null

        fun getInstance(
            @ForData scheduler: Scheduler,
            apiPromoCodeMapper: ApiPromoCodeMapper,
            restApi: RestApi
        ): PromoCodeProvider {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second check inside the lock stops two threads from both building an instance.
            // Arguments passed after the first call are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PromoCodeProvider(scheduler, apiPromoCodeMapper, restApi).also {
                    INSTANCE = it
                }
            }
        }
    }
}
