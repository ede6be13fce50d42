/*
 * Hands out FavouriteJourneyDao objects made by DataModule.provideFavouriteJourneyDao from a
 * Context. The factory keeps the module and a Context provider, and each get() fetches a Context
 * and calls the module again. Any reuse of one DAO therefore depends on the module or the graph,
 * not on this class.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.favourites.persistence.favourite.FavouriteJourneyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideFavouriteJourneyDaoFactory implements Factory<FavouriteJourneyDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvideFavouriteJourneyDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvideFavouriteJourneyDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvideFavouriteJourneyDaoFactory(module, contextProvider);
    }

    public static FavouriteJourneyDao provideFavouriteJourneyDao(DataModule instance, Context context) {
        // checkNotNullFromProvides turns a null module result into a NullPointerException, so an
        // injected FavouriteJourneyDao is never null.
        return (FavouriteJourneyDao) Preconditions.checkNotNullFromProvides(instance.provideFavouriteJourneyDao(context));
    }

    @Override // javax.inject.Provider
    public FavouriteJourneyDao get() {
        return provideFavouriteJourneyDao(module, contextProvider.get());
    }
}
