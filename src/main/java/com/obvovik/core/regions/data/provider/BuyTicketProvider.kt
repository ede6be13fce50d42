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
import app.functional.a
import app.functional.d_2
import n8.b_2
import n8.j_2
import n8.x_2
import n8.y_2

/**
 * Holds fare results and the user's current fare and passenger-type choice in memory, so every
 * caller of getInstance shares the same caches and selection.
 */
internal class BuyTicketProvider(
    private val scheduler: x_2,
    private val domainScheduler: x_2,
    private val apiRegionsDataMapper: ApiRegionsDataMapper,
    private val apiFaresDataMapper: ApiFaresDataMapper,
    private val apiPassengerTypeDataMapper: ApiPassengerTypeDataMapper,
    private val restApi: RestApi,
    private val appConfigUseCase: AppConfigUseCase
) : BuyTicketContract {

    /**
     * Keyed by zone code; a later backend result for the same code replaces the earlier entry.
     */
    @VisibleForTesting
    val cachedFaresForZone = mutableMapOf<String, FaresForZone>()
    /**
     * Keyed by journey id, with the same replace-on-refetch rule as the zone cache.
     */
    val cachedFaresForJourney = mutableMapOf<String, FaresForJourney>()
    @VisibleForTesting
    var fare: Fare? = null
    @VisibleForTesting
    var passengerType: PassengerType? = null

    /**
     * A getter, so each access asks the app config use case again instead of reusing an earlier
     * list.
     */
    val passengerTypes: y_2<List<PassengerType>>
        get() = appConfigUseCase.getPassengerTypes().H(scheduler)

    override fun getFaresForZone(zoneCode: String, dataSourceType: DataSourceType): y_2<FaresForZone> {
        // Fares are only kept in memory, never stored in the database
        return object : NetworkBoundResource<FaresForZone, String>(dataSourceType) {
            override fun shouldSaveToDB(): Boolean = false

            override fun createCall(): y_2<FaresForZone> {
                return getFaresForZoneFromBackend(zoneCode)
            }

            override fun loadFromDb(): j_2<FaresForZone> = j_2.m()

            override fun cacheCallResult(item: FaresForZone) {
                cachedFaresForZone[zoneCode] = item
            }

            override fun loadFromCache(): FaresForZone? {
                return getFaresForZoneFromCache(zoneCode = zoneCode)
            }

            override fun saveResultToDB(item: FaresForZone): b_2 = b_2.e()
        }.asSingleData()
    }

    private fun getFaresForZoneFromCache(zoneCode: String): FaresForZone? {
        return cachedFaresForZone[zoneCode]
    }

    /**
     * The app-config passenger list is handed to both the fare mapper and the passenger-type
     * mapper, so both resolve passengers against the same list.
     */
    private fun getFaresForZoneFromBackend(zoneCode: String): y_2<FaresForZone> {
        return restApi.getAllFaresForZone(zoneCode)
            .p { zone ->
                passengerTypes.x { appConfigPassengers ->
                    FaresForZone(
                        apiRegionsDataMapper.convertApiRegionZoneToZone(zone.zoneInfo),
                        apiFaresDataMapper.convertApiFareItemsToFares(zone.fares, appConfigPassengers),
                        apiPassengerTypeDataMapper.convertApiPassengerTypeToPassengerType(zone.passengerTypes, appConfigPassengers)
                    )
                }
            }
            .H(scheduler)
    }

    override fun getPassengerTypesForZone(
        zoneCode: String,
        dataSourceType: DataSourceType
    ): y_2<List<PassengerType>> {

        // An empty zone code throws here, when the method is called, rather than through the
        // returned stream.
        return if (zoneCode.isNotEmpty())
            getFaresForZone(zoneCode, dataSourceType)
                .x { fareForZone -> fareForZone.passengerTypes }
                .H(scheduler)
        else
            throw NoItemFoundError()
    }

    /**
     * Only fares whose passenger key equals the selected passenger type's key are returned, in the
     * order the zone lists them.
     */
    override fun getTicketsBySelection(zoneCode: String, dataSourceType: DataSourceType): y_2<List<Fare>> {
        return getFaresForZone(zoneCode, dataSourceType)
            .x<List<Fare>> { fareForZone ->
                mutableListOf<Fare>().apply {
                    for (fareFromZone in fareForZone.fares) {
                        // With no selected passenger type, no fare matches
                        if (fareFromZone.passengerType.passengerKey == (passengerType?.passengerKey ?: false)) {
                            add(fareFromZone)
                        }
                    }
                }
            }
            .H(scheduler)
    }

    override fun setSelectedFare(fare: Fare): b_2 {
        return b_2.l {
            this.fare = fare
        }
    }

    /**
     * The stored type is what getTicketsBySelection and getSelectedTicketType read afterwards.
     */
    override fun setSelectedType(passengerType: PassengerType): b_2 {
        return b_2.l {
            this.passengerType = passengerType
        }
    }

    /**
     * With no selected type, the result carries a NoItemFoundError value instead of a passenger
     * type.
     */
    override fun getSelectedTicketType(): y_2<a<NoItemFoundError, PassengerType>> {
        return y_2.w(
            d_2.a.b(passengerType).b { NoItemFoundError() }
        ).H(domainScheduler)
    }

    override fun getFaresForJourney(journeyId: String, dataSourceType: DataSourceType): y_2<FaresForJourney> {
        return object : NetworkBoundResource<FaresForJourney, String>(dataSourceType) {
            override fun shouldSaveToDB(): Boolean = false

            override fun createCall(): y_2<FaresForJourney> {
                return getFaresForJourneyFromBackend(journeyId)
            }

            override fun loadFromDb(): j_2<FaresForJourney> = j_2.m()

            override fun cacheCallResult(item: FaresForJourney) {
                cachedFaresForJourney[journeyId] = item
            }

            override fun loadFromCache(): FaresForJourney? {
                return getFaresForJourneyFromCache(journeyId = journeyId)
            }

            override fun saveResultToDB(item: FaresForJourney): b_2 = b_2.e()
        }.asSingleData()
    }

    private fun getFaresForJourneyFromCache(journeyId: String): FaresForJourney? {
        return cachedFaresForJourney[journeyId]
    }

    /**
     * Mirrors the zone path, but the journey response also carries recommended fares and several
     * zones.
     */
    private fun getFaresForJourneyFromBackend(journeyId: String): y_2<FaresForJourney> {
        return restApi.getAllFaresForJourney(journeyId)
            .p { journey ->
                passengerTypes.x { appConfigPassengers ->
                    FaresForJourney(
                        apiFaresDataMapper.convertApiRecommendedFaresToRecommendedFares(journey.recommendedFares),
                        apiRegionsDataMapper.convertApiRegionZonesToZones(journey.zones),
                        apiFaresDataMapper.convertApiFareItemsToFares(journey.fares, appConfigPassengers),
                        apiPassengerTypeDataMapper.convertApiPassengerTypeToPassengerType(journey.passengerTypes, appConfigPassengers)
                    )
                }
            }
            .H(scheduler)
    }

    companion object {
        /**
         * Volatile so a thread reading INSTANCE outside the lock sees a fully built object.
         */
        @Volatile
        private var INSTANCE: BuyTicketProvider? = null
        fun getInstance(
            @ForData scheduler: x_2,
            @ForDomain domainScheduler: x_2,
            apiRegionsDataMapper: ApiRegionsDataMapper,
            apiFaresDataMapper: ApiFaresDataMapper,
            apiPassengerTypeDataMapper: ApiPassengerTypeDataMapper,
            restApi: RestApi,
            appConfigUseCase: AppConfigUseCase
        ): BuyTicketProvider {
            // Double-checked locking: the first call's arguments build the shared instance, and
            // arguments passed to later calls are ignored.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BuyTicketProvider(
                    scheduler, domainScheduler, apiRegionsDataMapper, apiFaresDataMapper, apiPassengerTypeDataMapper, restApi, appConfigUseCase
                )
                    .also { INSTANCE = it }
            }
        }
    }
}
