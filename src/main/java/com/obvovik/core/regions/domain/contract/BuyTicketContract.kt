/*
 * Declares the ticket-buying data operations as Rx types. Reads of fares and passenger types for a
 * zone, or of fares for a journey, take a data source and return Single. Recording the user's fare
 * or passenger type returns Completable, and reading the picked type back gives either a
 * NoItemFoundError or the type.
 */
package com.obvovik.core.regions.domain.contract

import arrow.core.Either
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.FaresForJourney
import com.obvovik.core.domain.model.FaresForZone
import com.obvovik.core.domain.model.PassengerType
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The fares on sale for a zone or a journey, and the fare and passenger type the user picked.
 */
interface BuyTicketContract {
    fun getFaresForZone(zoneCode: String, dataSourceType: DataSourceType): Single<FaresForZone>

    fun getPassengerTypesForZone(zoneCode: String, dataSourceType: DataSourceType): Single<List<PassengerType>>

    fun getTicketsBySelection(zoneCode: String, dataSourceType: DataSourceType): Single<List<Fare>>

    fun setSelectedFare(fare: Fare): Completable

    fun setSelectedType(passengerType: PassengerType): Completable

    fun getSelectedTicketType(): Single<Either<NoItemFoundError, PassengerType>>

    /**
     * Journeys are keyed by id rather than by zone code, with the same choice of data source.
     */
    fun getFaresForJourney(journeyId: String, dataSourceType: DataSourceType): Single<FaresForJourney>
}
