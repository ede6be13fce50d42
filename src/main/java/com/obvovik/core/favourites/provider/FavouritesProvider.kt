/*
 * Stores home, work, recent and saved locations and favourite journeys through the two DAOs, and
 * broadcasts selections through in-memory subjects. Each location call first resolves the user's
 * e-mail over the REST API and then runs the DAO work on the injected scheduler. Writes go through
 * addLocation, which removes a same-name entry, inserts the new row and prunes that type to a
 * limit. The "select" variants emit to a subject only after the write completes, so listeners hear
 * of a location once it is stored. Journey calls skip the e-mail and look rows up by the journeyId
 * the mapper derives.
 */
package com.obvovik.core.favourites.provider

import com.obvovik.core.AppResourceIds
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.model.ApiUserDetails
import com.obvovik.core.di.scope.ForData
import com.obvovik.core.domain.model.JourneyTravelTime
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.favourites.contract.FavouritesContract
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyMapper
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao
import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationMapper
import com.obvovik.core.util.ResourceUtil
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class FavouritesProvider(
    private val scheduler: Scheduler, private val locationDao: FavouriteLocationDao,
    private val journeyDao: FavouriteJourneyDao,
    private val resourceUtil: ResourceUtil,
    private val restApi: RestApi
) : FavouritesContract {

    /**
     * PublishSubject does not replay, so only subscribers present when onNext runs see a home or
     * work selection.
     */
    private val homeWorkEmitter = PublishSubject.create<Location>()
    private val favouriteLocationEmitter = PublishSubject.create<Location>()
    private val favouriteLocationSelectedEmitter = PublishSubject.create<Location>()
    /**
     * The Boolean is true after a journey is added and false after it is deleted.
     */
    private val favouriteJourneySelectedEmitter = PublishSubject.create<Pair<FavouriteJourneyEntity, Boolean>>()

    companion object {
        // Recent storage keeps 12 rows while lists show at most 5. NUMBER_OF_RECENT_TO_SHOW also
        // caps saved-location lists and name searches.
        const val NUMBER_OF_RECENT_TO_KEEP = 12
        const val NUMBER_OF_RECENT_TO_SHOW = 5
        const val NUMBER_OF_FAVOURITES_TO_KEEP = 10
        const val NUMBER_OF_HOMES_TO_KEEP = 1
        const val NUMBER_OF_WORKS_TO_KEEP = 1
        // Used when the user details call fails or returns no e-mail, so guest favourites share
        // one key.
        const val GUEST_FAVORITE_KEY = "guest_user"

        // Volatile makes the instance written inside the lock visible to the unlocked first read
        // in getInstance.
        @Volatile
        private var INSTANCE: FavouritesProvider? = null


        // Uses double-checked locking. Once an instance exists, later calls return it and ignore
        // their arguments.
        fun getInstance(
            @ForData scheduler: Scheduler,
            favouriteLocationDao: FavouriteLocationDao,
            favouriteJourneyDao: FavouriteJourneyDao,
            resourceUtil: ResourceUtil,
            restApi: RestApi
        ) =
            INSTANCE ?: synchronized(this) {
                // Checks again inside the lock because another thread may have created the
                // instance while this one waited.
                INSTANCE
                    ?: FavouritesProvider(
                        scheduler,
                        favouriteLocationDao,
                        favouriteJourneyDao,
                        resourceUtil,
                        restApi
                    ).also { INSTANCE = it }
            }
    }

    // Replaces any entry of the same type and name, then trims the type down to numberToKeep entries.
    private fun addLocation(
        type: LocationType, location: Location,
        numberToKeep: Int,
    ): Completable {
        // The entity is built with the current time, so a re-pushed location ranks as newest in
        // findByTypeOrderByNewest.
        return getUserDetailsCompletable { email ->
            val entity = FavouriteLocationMapper.toFavouriteLocationEntity(
                location,
                System.currentTimeMillis(),
                type,
                email
            )

            // The three steps are chained in order, and each DAO call after the first is deferred
            // so it only runs when the previous step completes. This ordering keeps a name from
            // appearing twice within a type for this user.
            locationDao.findByName(
                type, email, location.name
            )
                .flatMapCompletable { cachedLocation -> locationDao.delete(cachedLocation) }
                .andThen(Completable.defer { locationDao.addFavourite(entity) })
                .andThen(Completable.defer {
                    // Pruning runs after the insert, so the new row counts toward numberToKeep;
                    // with a home limit of 1, setting a new home leaves a single home row.
                    locationDao.deleteIfMoreThanLimit(
                        type,
                        type,
                        numberToKeep,
                        email
                    )
                })
        }
    }

    // Favourites are keyed by the user's e-mail; the guest key is used when it can't be loaded.
    private fun getUserDetails(): Single<String> {
        // Any API error is replaced by a default ApiUserDetails, so location calls never fail
        // because the user could not be fetched.
        return restApi.getUserDetails()
            .onErrorResumeNext {
                Single.just(ApiUserDetails())
            }
            .map { it.email ?: GUEST_FAVORITE_KEY }
    }

    /**
     * Every call asks the REST API again; subscribeOn moves both that request and the DAO work
     * onto the scheduler.
     */
    private fun getUserDetailsCompletable(function: (email: String) -> Completable): Completable {
        return getUserDetails()
            .flatMapCompletable { email ->
                function(email)
            }
            .subscribeOn(scheduler)
    }


    /**
     * This is the Single counterpart, used where a value is always produced, such as a stored or
     * placeholder home.
     */
    private fun <T> getUserDetailsSingle(function: (email: String) -> Single<T>): Single<T> {
        return getUserDetails()
            .flatMap { email ->
                function(email)
            }.subscribeOn(scheduler)
    }

    /**
     * The outer Single yields one e-mail, so the result carries exactly the items of the inner
     * Flowable.
     */
    private fun getUserDetailsFlowable(function: (email: String) -> Flowable<Location>): Flowable<Location> {
        return getUserDetails()
            .toFlowable()
            .flatMap { email ->
                function(email)
            }
            .subscribeOn(scheduler)
    }

    /**
     * This completes empty when the inner Maybe finds nothing.
     */
    private fun getUserDetailsMaybe(function: (email: String) -> Maybe<Location>): Maybe<Location> {
        return getUserDetails()
            .flatMapMaybe { email ->
                function(email)
            }
            .subscribeOn(scheduler)
    }

    /**
     * fromCallable delays onNext until subscription, so chaining this after a write emits only if
     * the write succeeded.
     */
    private fun triggerHomeWorkEmitter(location: Location) = Completable.fromCallable {
        homeWorkEmitter.onNext(location)
    }.subscribeOn(scheduler)

    private fun triggerFavouriteEmitter(location: Location) = Completable.fromCallable {
        favouriteLocationEmitter.onNext(location)
    }.subscribeOn(scheduler)

    private fun triggerFavouriteJourneySelectedEmitter(
        entity: FavouriteJourneyEntity,
        state: Boolean
    ) = Completable.fromCallable {
        favouriteJourneySelectedEmitter.onNext(Pair(entity, state))
    }.subscribeOn(scheduler)


    /**
     * Home keeps one row, so this replaces any earlier home for the user.
     */
    override fun setHomeLocation(location: Location): Completable =
        addLocation(
            LocationType.Home,
            location,
            NUMBER_OF_HOMES_TO_KEEP,
        ).subscribeOn(scheduler)

    /**
     * A storage error ends the chain before triggerHomeWorkEmitter, so no home selection is
     * emitted.
     */
    override fun setAndSelectHomeLocation(location: Location) =
        addLocation(
            LocationType.Home,
            location,
            NUMBER_OF_HOMES_TO_KEEP,
        ).andThen(triggerHomeWorkEmitter(location)).subscribeOn(scheduler)

    override fun setWorkLocation(location: Location) =
        addLocation(
            LocationType.Work,
            location,
            NUMBER_OF_WORKS_TO_KEEP,
        ).subscribeOn(scheduler)

    /**
     * subscribeOn on a subject only affects subscription. Items arrive on the thread that calls
     * onNext, which is the scheduler, via triggerHomeWorkEmitter.
     */
    override fun getHomeWorkChanges() = homeWorkEmitter.subscribeOn(scheduler)

    override fun setAndSelectWorkLocation(location: Location) =
        addLocation(
            LocationType.Work,
            location,
            NUMBER_OF_WORKS_TO_KEEP,
        ).andThen(triggerHomeWorkEmitter(location)).subscribeOn(scheduler)


    override fun getHomeLocation(): Single<Location> = getUserDetailsSingle { email ->
        Single.fromCallable {
            // Asks for a single row, the newest home for this user.
            val locations = locationDao.findByTypeOrderByNewest(LocationType.Home, 1, email)
                .map(FavouriteLocationMapper::toLocation)
            // Without a stored home a placeholder location is returned.
            if (locations.isEmpty()) {
                // Builds a placeholder home with an empty id, the default position and a localised
                // name, so the Single never fails for lack of data.
                Location(
                    id = "", position = Location.DEFAULT_POSITION, type = 0, extId = "", locationType = LocationType.Home,
                    name = resourceUtil.getString(AppResourceIds.string.home)
                )
            } else {
                locations.first()
            }
        }
    }

    override fun getWorkLocation(): Single<Location> = getUserDetailsSingle { email ->
        Single.fromCallable {
            // Same as the home lookup, limited to the newest work row.
            val locations = locationDao.findByTypeOrderByNewest(LocationType.Work, 1, email)
                .map(FavouriteLocationMapper::toLocation)
            // Without a stored work place a placeholder location is returned.
            if (locations.isEmpty()) {
                Location(
                    id = "", position = Location.DEFAULT_POSITION, type = 0, extId = "", locationType = LocationType.Work,
                    name = resourceUtil.getString(AppResourceIds.string.work)
                )
            } else {
                locations.first()
            }
        }
    }

    override fun getHomeLocationByName(text: String): Maybe<Location> =
        getUserDetailsMaybe { email ->
            Maybe.fromCallable {
                // At most one match, the first in name order. Returning null from
                // Maybe.fromCallable makes the Maybe complete empty.
                val entities = locationDao.findBySubstringOrderByName(LocationType.Home, email, 1, text)
                if (entities.isNotEmpty()) entities.map(FavouriteLocationMapper::toLocation).first() else null
            }
        }

    override fun getWorkLocationByName(text: String): Maybe<Location> =
        getUserDetailsMaybe { email ->
            Maybe.fromCallable {
                // Mirrors the home search for work entries and is likewise empty when nothing
                // matches.
                val entities = locationDao.findBySubstringOrderByName(LocationType.Work, email, 1, text)
                if (entities.isNotEmpty()) entities.map(FavouriteLocationMapper::toLocation).first() else null
            }
        }

    /**
     * Removes every home row stored under this user's key.
     */
    override fun deleteHomeLocation() =
        getUserDetailsCompletable { email -> Completable.defer { locationDao.deleteByType(LocationType.Home, email) } }

    override fun deleteWorkLocation() =
        getUserDetailsCompletable { email -> Completable.defer { locationDao.deleteByType(LocationType.Work, email) } }

    override fun deleteLocation(location: Location): Completable {
        return getUserDetailsCompletable { email ->
            Completable.defer {
                // Uses the location's own locationType, so this deletes from whichever list the
                // location came from.
                locationDao.deleteByTypeAndId(
                    location.locationType,
                    email,
                    location.id
                )
            }
        }
    }


    /**
     * Shows the 5 newest of the up to 12 stored recent rows.
     */
    override fun listRecentLocations() = getUserDetailsFlowable { email ->
        Single.fromCallable {
            locationDao.findByTypeOrderByNewest(
                LocationType.Recent,
                NUMBER_OF_RECENT_TO_SHOW,
                email
            )
                .map(FavouriteLocationMapper::toLocation)
        }.flattenAsFlowable { it }
    }

    /**
     * The visibility flag is read when this method is called, not when the Flowable is subscribed;
     * when it is off the result is empty.
     */
    override fun listAllSavedLocations(): Flowable<Location> = if (BaseApplication.ARE_SAVED_LOCATIONS_VISIBLE) {
        getUserDetailsFlowable { email ->
            Single.fromCallable {
                locationDao.findAllByTypeOrderByName(
                    LocationType.SavedLocation,
                    email
                ).map(FavouriteLocationMapper::toLocation)
            }.flattenAsFlowable { it }
        }
    } else {
        Flowable.empty()
    }

    override fun listLatestSavedLocations(): Flowable<Location> = if (BaseApplication.ARE_SAVED_LOCATIONS_VISIBLE) {
        getUserDetailsFlowable { email ->
            Single.fromCallable {
                // Shows the 5 newest saved locations, while up to 10 are kept.
                locationDao.findByTypeOrderByNewest(
                    LocationType.SavedLocation,
                    NUMBER_OF_RECENT_TO_SHOW,
                    email
                ).map(FavouriteLocationMapper::toLocation)
            }.flattenAsFlowable { it }
        }
    } else {
        Flowable.empty()
    }

    override fun listSavedLocationsByName(text: String): Flowable<Location> {
        return if (BaseApplication.ARE_SAVED_LOCATIONS_VISIBLE) {
            getUserDetailsFlowable { email ->
                Single.fromCallable {
                    // Up to 5 saved locations whose name contains the text, ordered by name.
                    locationDao.findBySubstringOrderByName(
                        LocationType.SavedLocation, email, NUMBER_OF_RECENT_TO_SHOW, text
                    )
                        .map(FavouriteLocationMapper::toLocation)
                }.flattenAsFlowable { it }
            }
        } else {
            Flowable.empty()
        }
    }

    /**
     * Substring search over recent rows, capped at 5 results ordered by name.
     */
    override fun listRecentLocationsByName(substring: String) = getUserDetailsFlowable { email ->
        Single.fromCallable {
            locationDao.findBySubstringOrderByName(
                LocationType.Recent,
                email,
                NUMBER_OF_RECENT_TO_SHOW,
                substring
            ).map(FavouriteLocationMapper::toLocation)
        }.flattenAsFlowable { it }
    }

    /**
     * Keeps up to 12 recent rows; the oldest beyond that are pruned.
     */
    override fun pushRecentLocation(location: Location) = addLocation(
            LocationType.Recent,
            location,
            NUMBER_OF_RECENT_TO_KEEP,
        ).subscribeOn(scheduler)

    /**
     * Keeps up to 10 saved rows. addLocation already subscribes on the scheduler through
     * getUserDetailsCompletable.
     */
    override fun pushSavedLocation(location: Location) = addLocation(
            LocationType.SavedLocation,
            location,
            NUMBER_OF_FAVOURITES_TO_KEEP,
        )

    /**
     * Emits to getSavedLocationChanges only after the saved row is written.
     */
    override fun pushAndSelectSavedLocation(location: Location): Completable =
        pushSavedLocation(location).andThen(triggerFavouriteEmitter(location)).subscribeOn(scheduler)


    /**
     * Only emits the location to getFavouriteSelected and leaves storage untouched.
     */
    override fun setFavouriteSelected(location: Location): Completable {
        return Completable.fromCallable {
            favouriteLocationSelectedEmitter.onNext(location)
        }
            .subscribeOn(scheduler)
    }

    override fun getSavedLocationChanges() =
        favouriteLocationEmitter.subscribeOn(scheduler)

    override fun getFavouriteSelected() =
        favouriteLocationSelectedEmitter.subscribeOn(scheduler)

    /**
     * The entity is built when this method is called, and journey rows are not keyed by the user's
     * e-mail.
     */
    override fun addFavouriteJourney(
        name: String,
        origin: Location,
        destination: Location,
        selectedTime: JourneyTravelTime
    ) =
        FavouriteJourneyMapper.toFavouriteJourneyEntity(
            name, origin, destination, selectedTime
        ).let {
            // After the insert completes, true is emitted with the entity to
            // listenCurrentFavouriteJourneyState.
            Completable.defer { journeyDao.addFavourite(it) }
                .andThen(triggerFavouriteJourneySelectedEmitter(it, true))
        }.subscribeOn(scheduler)

    /**
     * The entity is rebuilt from origin, destination and time with an empty name. Only its
     * journeyId is used for the delete, and the emitted entity carries that empty name.
     */
    override fun deleteFavouriteJourney(
        origin: Location,
        destination: Location,
        selectedTime: JourneyTravelTime
    ) =
        FavouriteJourneyMapper.toFavouriteJourneyEntity(
            "",
            origin,
            destination,
            selectedTime
        ).let {
            // false is emitted only after deleteById completes.
            Completable.defer { journeyDao.deleteById(it.journeyId) }.andThen(
                triggerFavouriteJourneySelectedEmitter(
                    it,
                    false
                )
            )
        }.subscribeOn(scheduler)

    /**
     * Deletes the given entity as stored and then emits it with false.
     */
    override fun deleteFavouriteJourney(item: FavouriteJourneyEntity) =
        Completable.defer { journeyDao.delete(item) }.andThen(triggerFavouriteJourneySelectedEmitter(item, false)).subscribeOn(scheduler)

    /**
     * Unlike location lists, this reads journeys without resolving the user's e-mail.
     */
    override fun getAllFavouriteJourneys() = journeyDao.getAll().subscribeOn(scheduler)

    override fun getFavouriteJourney(
        origin: Location,
        destination: Location,
        selectedTime: JourneyTravelTime
    ) =
        FavouriteJourneyMapper.toFavouriteJourneyEntity(
            "", origin, destination, selectedTime
        ).let {
            // Looks up the journey by the id the mapper derives from origin, destination and time.
            journeyDao.getById(it.journeyId)
        }.subscribeOn(scheduler)

    /**
     * The subject is returned as it stands, without subscribeOn, and is fed by the add and delete
     * journey calls.
     */
    override fun listenCurrentFavouriteJourneyState() = favouriteJourneySelectedEmitter
}
