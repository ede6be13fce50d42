/*
 * Supplies AlertDao objects by forwarding a Context to DataModule.providesAlertsDao. get()
 * resolves the Context through contextProvider and calls the module afresh on every request, and
 * this class keeps no previous result.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.alerts.persistance.AlertDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesAlertsDaoFactory implements Factory<AlertDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvidesAlertsDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvidesAlertsDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvidesAlertsDaoFactory(module, contextProvider);
    }

    public static AlertDao providesAlertsDao(DataModule instance, Context context) {
        // checkNotNullFromProvides makes a null AlertDao fail fast with a NullPointerException at
        // this call.
        return (AlertDao) Preconditions.checkNotNullFromProvides(instance.providesAlertsDao(context));
    }

    @Override // javax.inject.Provider
    public AlertDao get() {
        // The Context lookup comes first, as the argument to providesAlertsDao.
        return providesAlertsDao(module, contextProvider.get());
    }
}
