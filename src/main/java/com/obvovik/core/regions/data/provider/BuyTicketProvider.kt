/*
 * Supplies the ticket-buying flow with fares and passenger types for a zone or a journey, and
 * holds the user's chosen fare and passenger type. Zone and journey lookups each hand the
 * DataSourceType to a NetworkBoundResource whose database hooks do nothing and whose cache hooks
 * read and write an in-memory map keyed by zone code or journey id. Backend responses are joined
 * with the app config's passenger types before the mappers build domain models. The passenger type
 * stored by setSelectedType filters getTicketsBySelection, so it must be set and subscribed first
 * or that list comes back empty. Callers of getInstance share one provider, and with it the caches
 * and the selection.
 */
package com.obvovik.core.regions.data.provider

import androidx.annotation.VisibleForTesting
import com.obvovik.core.appconfig.usecase.AppConfigUseCase
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.data.api.NetworkBoundResource
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.error.NoItemFoundError
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.FaresForJourney
import com.obvovik.core.domain.model.FaresForZone
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper
import com.obvovik.core.regions.domain.contract.BuyTicketContract
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper
import arrow.core.Either
import arrow.core.Option
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single

internal class BuyTicketProvider(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val apiRegionsDataMapper: ApiRegionsDataMapper,
    private val apiFaresDataMapper: ApiFaresDataMapper,
    private val apiPassengerTypeDataMapper: ApiPassengerTypeDataMapper,
    private val restApi: RestApi,
    private val appConfigUseCase: AppConfigUseCase
) : BuyTicketContract {

    /**
     * Keyed by zone code and written only by getFaresForZone's cacheCallResult; a fresh backend
     * result for the same code overwrites the old entry.
     */
    @VisibleForTesting
    val cachedFaresForZone = mutableMapOf<String, FaresForZone>()
    /**
     * Same role as the zone cache, but keyed by journey id and filled by getFaresForJourney.
     */
    val cachedFaresForJourney = mutableMapOf<String, FaresForJourney>()
    @VisibleForTesting
    var fare: Fare? = null
    @VisibleForTesting
    var passengerType: PassengerType? = null

    /**
     * The getter builds a new Single on every access, so each backend mapping asks the app config
     * afresh.
     */
    val passengerTypes: Single<List<PassengerType>>
        get() = appConfigUseCase.getPassengerTypes().subscribeOn(scheduler)

    override fun getFaresForZone(zoneCode: String, dataSourceType: DataSourceType): Single<FaresForZone> {
        // Fares are only kept in memory, never stored in the database
        return object : NetworkBoundResource<FaresForZone, String>(dataSourceType) {
            /**
             * The database hooks are no-ops (no save, empty load, instantly completed write),
             * leaving the in-memory map as the only local source.
             */
            override fun shouldSaveToDB(): Boolean = false

            override fun createCall(): Single<FaresForZone> {
                return getFaresForZoneFromBackend(zoneCode)
            }

            override fun loadFromDb(): Maybe<FaresForZone> = Maybe.empty()

            override fun cacheCallResult(item: FaresForZone) {
                cachedFaresForZone[zoneCode] = item
            }

            override fun loadFromCache(): FaresForZone? {
                return getFaresForZoneFromCache(zoneCode = zoneCode)
            }

            override fun saveResultToDB(item: FaresForZone): Completable = Completable.complete()
        }.asSingleData()
    }

    private fun getFaresForZoneFromCache(zoneCode: String): FaresForZone? {
        return cachedFaresForZone[zoneCode]
    }

    private fun getFaresForZoneFromBackend(zoneCode: String): Single<FaresForZone> {
        // Passenger types are fetched only after the zone response arrives, and the same config
        // list feeds both the fare and passenger-type mappers; if either call fails, the returned
        // Single fails.
        return restApi.getAllFaresForZone(zoneCode)
            .flatMap { zone ->
                passengerTypes.map { appConfigPassengers ->
                    FaresForZone(
                        apiRegionsDataMapper.convertApiRegionZoneToZone(zone.zoneInfo),
                        apiFaresDataMapper.convertApiFareItemsToFares(zone.fares, appConfigPassengers),
                        apiPassengerTypeDataMapper.convertApiPassengerTypeToPassengerType(zone.passengerTypes, appConfigPassengers)
                    )
                }
            }
            .subscribeOn(scheduler)
    }

    override fun getPassengerTypesForZone(
        zoneCode: String,
        dataSourceType: DataSourceType
    ): Single<List<PassengerType>> {

        // An empty zone code throws NoItemFoundError at call time instead of returning a failed
        // Single, so callers must catch it around this call.
        return if (zoneCode.isNotEmpty())
            getFaresForZone(zoneCode, dataSourceType)
                .map { fareForZone -> fareForZone.passengerTypes }
                .subscribeOn(scheduler)
        else
            throw NoItemFoundError()
    }

    override fun getTicketsBySelection(zoneCode: String, dataSourceType: DataSourceType): Single<List<Fare>> {
        return getFaresForZone(zoneCode, dataSourceType)
            .map<List<Fare>> { fareForZone ->
                mutableListOf<Fare>().apply {
                    // Fares keep their backend order; for example, fares keyed A, B, A with A
                    // selected yield the first and third.
                    for (fareFromZone in fareForZone.fares) {
                        // With no selected passenger type, no fare matches
                        if (fareFromZone.passengerType.passengerKey == (passengerType?.passengerKey ?: false)) {
                            add(fareFromZone)
                        }
                    }
                }
            }
            .subscribeOn(scheduler)
    }

    override fun setSelectedFare(fare: Fare): Completable {
        // fromAction delays the assignment until subscription and sets no scheduler, so it runs on
        // the subscriber's thread and nothing is stored if no one subscribes.
        return Completable.fromAction {
            this.fare = fare
        }
    }

    override fun setSelectedType(passengerType: PassengerType): Completable {
        return Completable.fromAction {
            this.passengerType = passengerType
        }
    }

    override fun getSelectedTicketType(): Single<Either<NoItemFoundError, PassengerType>> {
        // Single.just reads passengerType when this method is called, not on subscription, so a
        // later setSelectedType does not change an already-built Single; an unset type gives a
        // Left of NoItemFoundError.
        return Single.just(
            Option.fromNullable(passengerType).toEither { NoItemFoundError() }
        ).subscribeOn(domainScheduler)
    }

    override fun getFaresForJourney(journeyId: String, dataSourceType: DataSourceType): Single<FaresForJourney> {
        return object : NetworkBoundResource<FaresForJourney, String>(dataSourceType) {
            override fun shouldSaveToDB(): Boolean = false

            override fun createCall(): Single<FaresForJourney> {
                return getFaresForJourneyFromBackend(journeyId)
            }

            override fun loadFromDb(): Maybe<FaresForJourney> = Maybe.empty()

            override fun cacheCallResult(item: FaresForJourney) {
                cachedFaresForJourney[journeyId] = item
            }

            override fun loadFromCache(): FaresForJourney? {
                return getFaresForJourneyFromCache(journeyId = journeyId)
            }

            override fun saveResultToDB(item: FaresForJourney): Completable = Completable.complete()
        }.asSingleData()
    }

    private fun getFaresForJourneyFromCache(journeyId: String): FaresForJourney? {
        return cachedFaresForJourney[journeyId]
    }

    private fun getFaresForJourneyFromBackend(journeyId: String): Single<FaresForJourney> {
        // Same two-step fetch as the zone path, but the journey response also carries recommended
        // fares and a list of zones to map.
        return restApi.getAllFaresForJourney(journeyId)
            .flatMap { journey ->
                passengerTypes.map { appConfigPassengers ->
                    FaresForJourney(
                        apiFaresDataMapper.convertApiRecommendedFaresToRecommendedFares(journey.recommendedFares),
                        apiRegionsDataMapper.convertApiRegionZonesToZones(journey.zones),
                        apiFaresDataMapper.convertApiFareItemsToFares(journey.fares, appConfigPassengers),
                        apiPassengerTypeDataMapper.convertApiPassengerTypeToPassengerType(journey.passengerTypes, appConfigPassengers)
                    )
                }
            }
            .subscribeOn(scheduler)
    }

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to the unlocked read in
         * getInstance on others.
         */
        @Volatile
        private var INSTANCE: BuyTicketProvider? = null
        fun getInstance(
            @ForData scheduler: Scheduler,
            @ForDomain domainScheduler: Scheduler,
            apiRegionsDataMapper: ApiRegionsDataMapper,
            apiFaresDataMapper: ApiFaresDataMapper,
            apiPassengerTypeDataMapper: ApiPassengerTypeDataMapper,
            restApi: RestApi,
            appConfigUseCase: AppConfigUseCase
        ): BuyTicketProvider {
            // The first check skips the lock once an instance exists; the second, inside the lock,
            // stops two racing threads from each building one. Once built, later calls ignore
            // their arguments and return the existing provider.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BuyTicketProvider(
                    scheduler, domainScheduler, apiRegionsDataMapper, apiFaresDataMapper, apiPassengerTypeDataMapper, restApi, appConfigUseCase
                )
                    .also { INSTANCE = it }
            }
        }
    }
}
