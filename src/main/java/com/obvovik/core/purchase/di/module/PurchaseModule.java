/*
 * Declares one abstract method that takes a non-null PurchasesProvider and yields a non-null
 * PurchasesContract; no body is given here.
 */
package com.obvovik.core.purchase.di.module;

import com.obvovik.core.purchase.data.provider.PurchasesProvider;
import com.obvovik.core.purchase.domain.contract.PurchasesContract;

import org.jetbrains.annotations.NotNull;

public abstract class PurchaseModule {

    @NotNull
    public abstract PurchasesContract bindPurchasesProvider(@NotNull PurchasesProvider purchasesProvider);
}
