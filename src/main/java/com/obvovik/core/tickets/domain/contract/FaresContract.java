package com.obvovik.core.tickets.domain.contract;

import com.obvovik.core.domain.model.Fare;

import java.util.List;

import n8.Completable;
import n8.Single;
import n8.f_2;

import org.jetbrains.annotations.NotNull;

/**
 * Basket operations for fares. Writes return Completable, reads return Single.
 */
public interface FaresContract {

    @NotNull
    Completable addFareToBasket(@NotNull Fare fare, @NotNull String selectedFareId, int pendingVerificationTickets);

    @NotNull
    Completable removeFareFromBasket(@NotNull Fare fare, @NotNull String selectedFareId);

    /**
     * This overload identifies the fare by an int alone. It is not interchangeable with the
     * Fare-and-String removal above.
     */
    @NotNull
    Completable removeFareFromBasket(int selectedFareId);

    @NotNull
    Single<List<Fare>> getFaresInBasket();

    /**
     * Same name as the no-argument read, but requires a non-null fareId.
     */
    @NotNull
    Single<List<Fare>> getFaresInBasket(@NotNull String fareId);

    @NotNull
    f_2 getFaresInBasketUpdates();

    @NotNull
    Completable clearBasket();

    @NotNull
    f_2 getAddedFare();

    @NotNull
    f_2 getRemovedFare();

}
