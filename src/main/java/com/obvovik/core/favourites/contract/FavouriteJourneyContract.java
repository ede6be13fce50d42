/*
 * Declares the reactive operations for saved journeys. A journey is addressed either by the triple
 * of origin, destination and travel-time type, or by a ready FavouriteJourneyEntity. Writes and
 * deletes return Completable, which does nothing until subscribed. Reads return Flowable, and the
 * state stream pairs an entity with a Boolean flag.
 */
package com.obvovik.core.favourites.contract;

import com.obvovik.core.domain.model.JourneyTravelTime;
import com.obvovik.core.domain.model.Location;
import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FavouriteJourneyContract {

    @NotNull
    Completable addFavouriteJourney(@NotNull String journeyId,
                                        @NotNull Location origin,
                                        @NotNull Location destination,
                                        @NotNull JourneyTravelTime startType);

    /**
     * Declared with a raw Flowable, so the element type is not fixed here and callers must cast
     * what they receive.
     */
    @NotNull
    Flowable getFavouriteJourney(@NotNull Location origin,
                                      @NotNull Location destination,
                                      @NotNull JourneyTravelTime startType);


    Completable deleteFavouriteJourney(@NotNull Location origin,
                                    @NotNull Location destination,
                                    @NotNull JourneyTravelTime startType);

    /**
     * Overload that removes a journey by passing the entity itself instead of the three-part key.
     */
    Completable deleteFavouriteJourney(@NotNull FavouriteJourneyEntity favouriteJourney);


    Flowable<List<FavouriteJourneyEntity>> getAllFavouriteJourneys();

    /**
     * Each emission carries an entity together with a Boolean in a kotlin.Pair, so Java callers
     * read them through getFirst and getSecond.
     */
    Observable<kotlin.Pair<FavouriteJourneyEntity, Boolean>> listenCurrentFavouriteJourneyState();

}
