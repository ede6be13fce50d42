/*
 * Wraps each favourites contract call with subscribeOn on the data-scoped scheduler, so
 * subscription work runs there and callers only choose where results are observed. Reads pass the
 * contract's streams of Location and journeys through unchanged. Writes for Home, Work and saved
 * locations are routed by LocationType to the matching contract call. The two public routing
 * methods, pushAndSelectSavedLocation and setFavourite, accept the same three types but call
 * different contract methods for each.
 */
package com.obvovik.core.favourites.domain.usecase

import com.obvovik.core.di.scope.ForData
import com.obvovik.core.di.scope.ForDomain
import com.obvovik.core.domain.model.Location
import com.obvovik.core.domain.model.LocationType
import com.obvovik.core.favourites.contract.FavouritesContract
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * The ForData scheduler is the one handed to subscribeOn for every contract call in this class.
 */
class FavouritesUseCase(@ForData private val scheduler: Scheduler, @ForDomain private val domainScheduler: Scheduler, private val favouritesContract: FavouritesContract) {

    /**
     * Only Home, Work and SavedLocation are accepted. Any other type throws IllegalStateException
     * as soon as this method is called, not as an error emitted later by a Completable.
     */
    fun pushAndSelectSavedLocation(favouriteType: LocationType, location: Location): Completable {
        return when (favouriteType) {
            LocationType.Home -> setAndSelectHome(location)
            LocationType.Work -> setAndSelectWork(location)
            LocationType.SavedLocation -> pushAndSelectSavedLocation(location)
            else -> throw IllegalStateException("Illegal favourite type")
        }
    }

    fun getSavedLocationChanges(): Observable<Location> = favouritesContract.getSavedLocationChanges().subscribeOn(scheduler)

    fun listSavedLocationsByName(text: String): Flowable<Location> = favouritesContract.listSavedLocationsByName(text).subscribeOn(scheduler)


    fun listAllSavedLocations(): Flowable<Location> = favouritesContract.listAllSavedLocations().subscribeOn(scheduler)

    fun listLatestSavedLocations(): Flowable<Location> = favouritesContract.listLatestSavedLocations().subscribeOn(scheduler)

    /**
     * The contract's result is turned into an Observable with toObservable before subscribeOn, so
     * callers receive each emitted list of journeys.
     */
    fun getFavouriteJourneys(): Observable<List<FavouriteJourneyEntity>> = favouritesContract.getAllFavouriteJourneys().toObservable().subscribeOn(scheduler)

    fun deleteFavouriteJourney(item: FavouriteJourneyEntity) = favouritesContract.deleteFavouriteJourney(item).subscribeOn(scheduler)

    /**
     * This private overload is chosen over the public one by its single parameter, and it is
     * reached only for SavedLocation.
     */
    private fun pushAndSelectSavedLocation(location: Location) =
            favouritesContract.pushAndSelectSavedLocation(location).subscribeOn(scheduler)

    fun getFavouriteSelected() = favouritesContract.getFavouriteSelected().subscribeOn(scheduler)

    fun setFavouriteSelected(location: Location) = favouritesContract.setFavouriteSelected(location).subscribeOn(scheduler)

    fun delete(location: Location) = favouritesContract.deleteLocation(location).subscribeOn(scheduler)

    fun getWork() = favouritesContract.getWorkLocation().subscribeOn(scheduler)

    fun getHome() = favouritesContract.getHomeLocation().subscribeOn(scheduler)

    fun getWorkByName(text: String) = favouritesContract.getWorkLocationByName(text).subscribeOn(scheduler)

    fun getHomeByName(text: String) = favouritesContract.getHomeLocationByName(text).subscribeOn(scheduler)

    fun getHomeWorkChanges() = favouritesContract.getHomeWorkChanges().subscribeOn(scheduler)

    /**
     * setAndSelectHome and setAndSelectWork are reached only through pushAndSelectSavedLocation,
     * while setHome and setWork below are reached only through setFavourite.
     */
    private fun setAndSelectHome(location: Location) = favouritesContract.setAndSelectHomeLocation(location).subscribeOn(scheduler)

    private fun setAndSelectWork(location: Location) = favouritesContract.setAndSelectWorkLocation(location).subscribeOn(scheduler)

    private fun setHome(location: Location) = favouritesContract.setHomeLocation(location).subscribeOn(scheduler)

    private fun setWork(location: Location) = favouritesContract.setWorkLocation(location).subscribeOn(scheduler)

    fun listRecent() = favouritesContract.listRecentLocations().subscribeOn(scheduler)

    fun listRecentByName(address: String) = favouritesContract.listRecentLocationsByName(address).subscribeOn(scheduler)

    // Only locations of type Other are stored as recent ones
    fun setRecent(location: Location) = if (location.locationType == LocationType.Other) favouritesContract.pushRecentLocation(location).subscribeOn(scheduler) else Completable.complete()

    /**
     * Takes the same accepted types and throws the same way for others as
     * pushAndSelectSavedLocation. It calls setHomeLocation, setWorkLocation and pushSavedLocation
     * instead of their AndSelect counterparts.
     */
    fun setFavourite(favouriteType: LocationType, location: Location): Completable {
        return when (favouriteType) {
            LocationType.Home -> setHome(location)
            LocationType.Work -> setWork(location)
            LocationType.SavedLocation -> favouritesContract.pushSavedLocation(location).subscribeOn(scheduler)
            else -> throw IllegalStateException("Illegal favourite type")
        }
    }

}
