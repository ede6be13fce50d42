/*
 * Supplies ServiceDao objects: get() takes a Context from contextProvider and passes it, with the
 * stored module, to DataModule.provideServiceDao, repeating both steps on every call.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.service.presistance.ServiceDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideServiceDaoFactory implements Factory<ServiceDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvideServiceDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvideServiceDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvideServiceDaoFactory(module, contextProvider);
    }

    public static ServiceDao provideServiceDao(DataModule instance, Context context) {
        // A null ServiceDao from the module throws a NullPointerException here rather than
        // reaching the class that asked for it.
        return (ServiceDao) Preconditions.checkNotNullFromProvides(instance.provideServiceDao(context));
    }

    @Override // javax.inject.Provider
    public ServiceDao get() {
        // Any exception from the Context provider propagates before provideServiceDao is called.
        return provideServiceDao(module, contextProvider.get());
    }
}
