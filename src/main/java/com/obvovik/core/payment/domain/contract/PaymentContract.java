/*
 * Declares the payment operations as RxJava types: clearing or setting the nonce token returns
 * Completable, while lookups and purchases emit one value or an error through Single.
 */
package com.obvovik.core.payment.domain.contract;

import com.obvovik.core.domain.model.OrderItemsItem;
import com.obvovik.core.domain.model.TicketOrder;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface PaymentContract {
    @NotNull
    Completable clearNonceToken();

    @NotNull
    Single<TicketOrder> getOrderWithId(@NotNull String str);

    @NotNull
    Single<Boolean> isUserSelectedPayment();

    /**
     * This has the same parameter shape as purchaseTickets.
     */
    @NotNull
    Single<String> purchaseFreeTickets(@NotNull String str, boolean z10, @NotNull List<OrderItemsItem> list);

    @NotNull
    Single<String> purchaseTickets(@NotNull String str, boolean z10, @NotNull List<OrderItemsItem> list);

    @NotNull
    Completable setSelectedNonceToken(String str);
}
