/*
 * Wraps the buy-ticket, zone and region contracts so that each lookup reads from the cache data
 * source and returns an RxJava Single. Journey fares are fetched once and narrowed in memory.
 * Recommended fare groups supply a list of fare ids, and only fares whose id is in that list are
 * kept. Zones and passenger types pass through unchanged. Most calls subscribe on scheduler;
 * polygon lookups use domainScheduler instead.
 */
package app.fares

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.FaresForJourney
import com.obvovik.core.domain.model.FaresForZone
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.RecommendedFares
import com.obvovik.core.domain.model.ZonePolygon
import com.obvovik.core.regions.domain.contract.BuyTicketContract
import com.obvovik.core.regions.domain.contract.RegionContract
import com.obvovik.core.regions.domain.contract.ZoneContract
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone
import com.obvovik.core.tickets.data.model.TicketViewData
import arrow.core.Tuple3
import io.reactivex.Scheduler
import io.reactivex.Single

class FaresRepository(
    private val scheduler: Scheduler,
    private val domainScheduler: Scheduler,
    private val buyTicketContract: BuyTicketContract,
    private val zoneContract: ZoneContract,
    private val regionContract: RegionContract,
) {
    /**
     * getZoneFares and getJourneyFares both build on this call, so the cache read and
     * subscribeOn(scheduler) apply to them too.
     */
    fun fetchCachedFares(journeyId: String): Single<FaresForJourney> =
        buyTicketContract.getFaresForJourney(journeyId = journeyId, DataSourceType.CACHE).subscribeOn(scheduler)

    /**
     * The zone is matched against recommended zone codes with exact, case-sensitive equality, so a
     * code that matches none yields only point-to-point fares.
     */
    fun getZoneFares(journeyId: String, zone: String): Single<Tuple3<List<Zone>, List<Fare>, List<PassengerType>>> =
        fetchCachedFares(journeyId).map { zoneFares(it, zone) }

    // Point-to-point fares plus the fares recommended for the given zone.
    private fun zoneFares(
        journey: FaresForJourney,
        zone: String
    ): Tuple3<List<Zone>, List<Fare>, List<PassengerType>> {
        // This is a list, so an id repeated across groups appears twice. The filter below still
        // returns each fare at most once, in the order of journey.fares.
        val fareIds = mutableListOf<String>()
        journey.recommendedFares.forEach {
            if (it.type == RecommendedFares.Type.POINT_TO_POINT) {
                fareIds.addAll(it.fareIds)
            } else {
                // For example, with a point-to-point group [a], zone Z1 [b] and zone Z2 [c],
                // asking for Z1 collects a and b and drops c.
                it.zones.forEach { recZone ->
                    if (recZone.code == zone) {
                        fareIds.addAll(recZone.fareIds)
                    }
                }
            }
        }
        return Tuple3(
            journey.zones,
            journey.fares.filter { fare -> fare.fareId in fareIds },
            journey.passengerTypes
        )
    }

    // Uses the first zone of the journey, or only point-to-point fares when there is none.
    fun getJourneyFares(journeyId: String): Single<Tuple3<List<Zone>, List<Fare>, List<PassengerType>>> =
        fetchCachedFares(journeyId).map { journey ->
            if (journey.zones.isEmpty()) {
                pointToPointFares(journey)
            } else {
                // The empty check above guarantees that index 0 exists.
                val zone = journey.zones[0].code
                zoneFares(journey, zone)
            }
        }

    /**
     * Gives the same result zoneFares would give for a zone code that matches no recommended zone.
     */
    private fun pointToPointFares(
        journey: FaresForJourney
    ): Tuple3<List<Zone>, List<Fare>, List<PassengerType>> {
        val fareIds = mutableListOf<String>()
        journey.recommendedFares.forEach {
            if (it.type == RecommendedFares.Type.POINT_TO_POINT) {
                fareIds.addAll(it.fareIds)
            }
        }
        val filteredFares = journey.fares.filter { fare -> fare.fareId in fareIds }
        return Tuple3(journey.zones, filteredFares, journey.passengerTypes)
    }

    fun getFaresForZone(zoneCode: String): Single<FaresForZone> =
        buyTicketContract.getFaresForZone(zoneCode, DataSourceType.CACHE)

    fun getPassengerTypesForZone(zoneCode: String): Single<List<PassengerType>> =
        buyTicketContract.getPassengerTypesForZone(zoneCode, DataSourceType.CACHE).subscribeOn(scheduler)

    fun getPolygonForZone(zoneCode: String): Single<ZonePolygon> =
        zoneContract.getPolygonForZone(zoneCode, DataSourceType.CACHE).subscribeOn(domainScheduler)

    fun getRegions(): Single<List<Region>> =
        regionContract.getRegions(DataSourceType.CACHE).subscribeOn(scheduler)

    fun getZones(regionCode: String): Single<List<Zone>> =
        zoneContract.getZones(regionCode, DataSourceType.CACHE).subscribeOn(scheduler)

    /**
     * Reads the cached fares of the ticket's zone and picks the one matching the ticket's
     * passenger type and period.
     */
    fun getRenewalFare(ticketViewData: TicketViewData): Single<Fare> =
        buyTicketContract.getFaresForZone(ticketViewData.zoneCode, DataSourceType.CACHE)
            .map(RenewalFareFinder(ticketViewData)::invoke)
            .subscribeOn(scheduler)
}
