/*
 * Creates TicketDao objects from a Context by way of DataModule.provideTicketDao. The factory
 * holds the module and a Context provider from create, and every get() consults both again. Two
 * calls may therefore return different DAO objects unless the module reuses one.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.tickets.persistence.tickets.expired.TicketDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideTicketDaoFactory implements Factory<TicketDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvideTicketDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvideTicketDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvideTicketDaoFactory(module, contextProvider);
    }

    public static TicketDao provideTicketDao(DataModule instance, Context context) {
        // A null result from provideTicketDao raises a NullPointerException here.
        return (TicketDao) Preconditions.checkNotNullFromProvides(instance.provideTicketDao(context));
    }

    @Override // javax.inject.Provider
    public TicketDao get() {
        return provideTicketDao(module, contextProvider.get());
    }
}
