/*
 * Provides PurchaseDao objects by passing a Context from the injected provider to
 * DataModule.providePurchaseDao. Nothing is cached: each get() repeats both the Context lookup and
 * the module call.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidePurchaseDaoFactory implements Factory<PurchaseDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvidePurchaseDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvidePurchaseDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvidePurchaseDaoFactory(module, contextProvider);
    }

    public static PurchaseDao providePurchaseDao(DataModule instance, Context context) {
        // Fails with a NullPointerException if providePurchaseDao returns null, so an injected
        // PurchaseDao is never null.
        return (PurchaseDao) Preconditions.checkNotNullFromProvides(instance.providePurchaseDao(context));
    }

    @Override // javax.inject.Provider
    public PurchaseDao get() {
        // The Context is fetched first, as the argument, before the module method runs.
        return providePurchaseDao(module, contextProvider.get());
    }
}
