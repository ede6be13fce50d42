/*
 * Declares one asynchronous operation that takes a string and a list of PromoCodeTicketItem and
 * emits a single PromoCodeTicketItem or an error through a Single.
 */
package com.obvovik.core.promocode.domain.contract;

import com.obvovik.core.domain.model.PromoCodeTicketItem;

import java.util.List;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface PromoCodeContract {
    @NotNull
    Single<PromoCodeTicketItem> applyPromoCode(@NotNull String str, @NotNull List<PromoCodeTicketItem> list);
}
