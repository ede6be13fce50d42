/*
 * Produces FavouriteLocationDao objects through DataModule.provideFavouriteLocationDao, which
 * takes a Context. Both inputs are fixed when create runs, but the Context itself is looked up on
 * each get(), just before the module method is called.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.favourites.persistence.favourite.FavouriteLocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideFavouriteLocationDaoFactory implements Factory<FavouriteLocationDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvideFavouriteLocationDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvideFavouriteLocationDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvideFavouriteLocationDaoFactory(module, contextProvider);
    }

    public static FavouriteLocationDao provideFavouriteLocationDao(DataModule instance, Context context) {
        // Static entry point that works without a factory instance; a null DAO from the module is
        // rejected with a NullPointerException instead of being injected.
        return (FavouriteLocationDao) Preconditions.checkNotNullFromProvides(instance.provideFavouriteLocationDao(context));
    }

    @Override // javax.inject.Provider
    public FavouriteLocationDao get() {
        return provideFavouriteLocationDao(module, contextProvider.get());
    }
}
