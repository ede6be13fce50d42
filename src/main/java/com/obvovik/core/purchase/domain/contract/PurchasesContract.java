/*
 * Defines purchase operations as RxJava types. Implementations fetch a purchase history page from
 * a chosen data source, fetch a further page by a cursor string, and load one purchase's details
 * given its id and a list of passenger types. Stored purchases are cleared through a Completable.
 */
package com.obvovik.core.purchase.domain.contract;

import com.obvovik.core.data.api.DataSourceType;
import com.obvovik.core.domain.model.PassengerType;
import com.obvovik.core.domain.model.PurchaseDetails;
import com.obvovik.core.domain.model.PurchaseHistoryPage;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface PurchasesContract {

    @NotNull
    Single<PurchaseHistoryPage> getPurchases(@NotNull DataSourceType dataSourceType);

    @NotNull
    Single<PurchaseHistoryPage> getPurchasesPage(@NotNull String cursor,
                                                 @NotNull DataSourceType dataSourceType);

    @NotNull
    Single<PurchaseDetails> getPurchaseDetails(@NotNull String purchaseId,
                                               @NotNull List<PassengerType> passengerTypes);


    @NotNull
    Completable clearPurchases();
}
