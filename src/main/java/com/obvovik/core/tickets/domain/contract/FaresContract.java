/*
 * Declares the basket operations on fares: adding and removing a fare, clearing the basket,
 * one-off and live reads of its contents, and streams of each fare added or removed.
 */
package com.obvovik.core.tickets.domain.contract;

import com.obvovik.core.domain.model.Fare;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public interface FaresContract {

    @NotNull
    Completable addFareToBasket(@NotNull Fare fare, @NotNull String selectedFareId, int pendingVerificationTickets);

    @NotNull
    Completable removeFareFromBasket(@NotNull Fare fare, @NotNull String selectedFareId);

    /**
     * Removes by a numeric id alone, unlike the other overload, which takes the Fare object plus a
     * string id.
     */
    @NotNull
    Completable removeFareFromBasket(int selectedFareId);

    @NotNull
    Single<List<Fare>> getFaresInBasket();

    @NotNull
    Single<List<Fare>> getFaresInBasket(@NotNull String fareId);

    /**
     * Returns a Flowable that can emit the basket list repeatedly, unlike the one-shot Single
     * reads above.
     */
    @NotNull
    Flowable<List<Fare>> getFaresInBasketUpdates();

    @NotNull
    Completable clearBasket();

    @NotNull
    Flowable<Fare> getAddedFare();

    @NotNull
    Flowable<Fare> getRemovedFare();

}
