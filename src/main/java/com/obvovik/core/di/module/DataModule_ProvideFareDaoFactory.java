/*
 * Supplies FareDao objects by forwarding a Context to DataModule.provideFareDao. create builds the
 * factory from the module and a Context provider. On every call, get() asks that provider for a
 * Context and the module for a DAO, and this class keeps no earlier result.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.tickets.persistence.tickets.FareDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideFareDaoFactory implements Factory<FareDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvideFareDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvideFareDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvideFareDaoFactory(module, contextProvider);
    }

    public static FareDao provideFareDao(DataModule instance, Context context) {
        // A null FareDao from the module stops here with a NullPointerException.
        return (FareDao) Preconditions.checkNotNullFromProvides(instance.provideFareDao(context));
    }

    @Override // javax.inject.Provider
    public FareDao get() {
        return provideFareDao(module, contextProvider.get());
    }
}
