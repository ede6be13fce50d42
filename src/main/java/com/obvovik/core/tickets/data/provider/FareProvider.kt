/*
 * Keeps a ticket basket in a local fare table and exposes it as Rx streams, each subscribed on the
 * injected scheduler. Basket reads pair the DAO rows with passenger types from app config before
 * the mapper builds Fare objects. Adding checks the current basket size against a caller-given
 * limit, inserts, then pushes the fare to the added emitter. Removing by fare and zone pushes to
 * the removed emitter only when a row was actually deleted. A shared instance is created lazily
 * through the companion.
 */
package com.obvovik.core.tickets.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.errors.GenericException
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper
import com.obvovik.core.tickets.domain.contract.FaresContract
import com.obvovik.core.tickets.persistence.tickets.FareDao
import com.obvovik.core.util.tracking.FacebookTracker
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.processors.PublishProcessor

/**
 * Basket repository backed by FareDao; adding or removing a fare also sends cart events to
 * Facebook (the AppsFlyer SDK is not part of this build) and notifies the emitters below.
 */
class FareProvider(
    private val scheduler: Scheduler,
    private val fareDao: FareDao,
    internal val fareRepositoryMapper: FareRepositoryMapper,
    private val appConfigUseCase: AppConfigUseCase
) : FaresContract {

    /**
     * Hot processor with no replay, so subscribers to getAddedFare only receive fares added after
     * they subscribe.
     */
    @VisibleForTesting
    val addedFareEmitter: PublishProcessor<Fare> = PublishProcessor.create()
    @VisibleForTesting
    val removedFareEmitter: PublishProcessor<Fare> = PublishProcessor.create()

    private fun trackAddToCartEvent(fare: Fare) {
        FacebookTracker.addToCart(
            productId = fare.productId,
            productName = fare.name,
            price = fare.price.value,
            currency = fare.price.currency.currencyCode
        )
    }

    internal fun trackRemoveFromCartEvent(fare: Fare) {
        FacebookTracker.removeFromCart(
            productId = fare.productId,
            productName = fare.name,
            price = fare.price.value,
            currency = fare.price.currency.currencyCode
        )
    }

    /**
     * Returns true when the basket already holds the limit or more; for example, a count of 5 with
     * a limit of 5 blocks a sixth fare, and a limit of zero or less blocks every add.
     */
    @VisibleForTesting
    fun isMaxTicketAddedToBasket(
        ticketCount: Int,
        maxTicketsInBasket: Int
    ) = ticketCount >= maxTicketsInBasket

    override fun addFareToBasket(
        fare: Fare,
        zoneId: String,
        maxTicketsInBasket: Int
    ): Completable =
        getFaresInBasket()
            .flatMapCompletable { ticketsInBasket ->
                if (!isMaxTicketAddedToBasket(ticketsInBasket.size, maxTicketsInBasket)) {
                    // The tracking call runs while the inner Completable is being built, before
                    // the insert executes, so the event is sent even if the insert later errors.
                    trackAddToCartEvent(fare)
                    fareDao.insertFare(
                        fareRepositoryMapper.convertFaresToFareEntity(fare, zoneId)
                    )
                        .andThen(Completable.fromAction { addedFareEmitter.onNext(fare) })
                } else {
                    // A full basket ends the stream with this exception carrying the constant
                    // message, and nothing is inserted or emitted.
                    Completable.error(GenericException(BASKET_IS_FULL_ERROR_MESSAGE))
                }
            }.subscribeOn(scheduler)

    /**
     * defer postpones the DAO call until subscription, so the delete runs on the scheduler.
     */
    override fun clearBasket(): Completable =
        Completable.defer(fareDao::clearAllFares)
            .subscribeOn(scheduler)

    override fun getAddedFare(): Flowable<Fare> =
        addedFareEmitter.subscribeOn(scheduler)

    /**
     * Each DAO result triggers a fresh passenger-type lookup, and the mapper needs both inputs to
     * build the fares.
     */
    override fun getFaresInBasket(): Single<List<Fare>> =
        fareDao.getFaresWithZoneAndRegionInBasket()
            .flatMapSingle { listOfTicektEntities ->
                appConfigUseCase.getPassengerTypes().flatMap { passengerTypes ->
                    Single.just(
                        fareRepositoryMapper.convertFaresWithZoneAndRegionToFares(
                            listOfTicektEntities,
                            passengerTypes
                        )
                    )
                }
            }
            .subscribeOn(scheduler)

    /**
     * Each new table snapshot from the DAO triggers a new passenger-type lookup and emits a newly
     * mapped list.
     */
    override fun getFaresInBasketUpdates(): Flowable<List<Fare>> =
        fareDao.getFaresWithZoneAndRegionInBasketUpdates().flatMapSingle { listOfTicektEntities ->
            appConfigUseCase.getPassengerTypes().map { passengerTypes ->
                fareRepositoryMapper.convertFaresWithZoneAndRegionToFares(
                    listOfTicektEntities,
                    passengerTypes
                )
            }
        }.subscribeOn(scheduler)

    override fun getRemovedFare(): Flowable<Fare> =
        removedFareEmitter.subscribeOn(scheduler)

    override fun removeFareFromBasket(fare: Fare, zoneId: String): Completable =
        Completable.defer {
            // count is the number of rows deleted; zero means no matching fare in that zone, so
            // the stream completes without tracking or emitting.
            fareDao.deleteFare(fare.fareId, zoneId).flatMapCompletable { count ->
                if (count > 0) {
                    trackRemoveFromCartEvent(fare)
                    Completable.fromAction { removedFareEmitter.onNext(fare) }
                } else {
                    Completable.complete()
                }
            }
        }
            .subscribeOn(scheduler)

    /**
     * Deletes by row id only, with no cart event and no removed-fare emission.
     */
    override fun removeFareFromBasket(id: Int): Completable =
        Completable.defer { fareDao.deleteFareWithId(id) }
            .subscribeOn(scheduler)

    /**
     * Same pipeline as the unfiltered read, limited to rows of the given zone.
     */
    override fun getFaresInBasket(zoneId: String): Single<List<Fare>> =
        fareDao.getFaresWithZoneAndRegionInBasket(zoneId)
            .flatMapSingle { listOfTicektEntities ->
                appConfigUseCase.getPassengerTypes().flatMap { passengerTypes ->
                    Single.just(
                        fareRepositoryMapper.convertFaresWithZoneAndRegionToFares(
                            listOfTicektEntities,
                            passengerTypes
                        )
                    )
                }
            }
            .subscribeOn(scheduler)

    companion object {
        @Volatile
        private var instance: FareProvider? = null
        // Message of the exception raised when addFareToBasket finds the basket full.
        val BASKET_IS_FULL_ERROR_MESSAGE = "full_basket_error"

        fun getInstance(
            @ForData scheduler: Scheduler,
            ticketDao: FareDao,
            fareRepositoryMapper: FareRepositoryMapper,
            appConfigUseCase: AppConfigUseCase
        ): FareProvider {
            // Double-checked locking: @Volatile makes a published instance visible to other
            // threads, and later calls return that first instance and ignore their arguments.
            return instance ?: synchronized(this) {
                instance ?: FareProvider(scheduler, ticketDao, fareRepositoryMapper, appConfigUseCase).also {
                    instance = it
                }
            }
        }
    }
}
