/*
 * Returns a fixed fallback map position wrapped in a Single.
 */
package com.obvovik.core.location.data.provider

import com.obvovik.core.domain.model.Position
import com.obvovik.core.location.domain.contract.DefaultMapPositionContract
import io.reactivex.Single

class DefaultMapPositionProvider : DefaultMapPositionContract {

    companion object {
        private const val DEFAULT_LONGITUDE = -3.0992506071925163
        private const val DEFAULT_LATITUDE = 54.99398609099496
    }

    /**
     * Longitude is passed before latitude, and every subscriber gets the same constant position.
     */
    override fun getDefaultPosition(): Single<Position> =
        Single.just(Position(DEFAULT_LONGITUDE, DEFAULT_LATITUDE))
}
