/*
 * Feeds UserDao objects into the graph by calling DataModule.provideUserDao with a Context drawn
 * from contextProvider. The module and provider are fixed at construction, and each get() draws a
 * Context again and calls the module again.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obvovik.core.favourites.persistence.user.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideUserDaoFactory implements Factory<UserDao> {
    private final DataModule module;
    private final Provider<Context> contextProvider;

    public DataModule_ProvideUserDaoFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataModule_ProvideUserDaoFactory create(DataModule module, Provider<Context> contextProvider) {
        return new DataModule_ProvideUserDaoFactory(module, contextProvider);
    }

    public static UserDao provideUserDao(DataModule instance, Context context) {
        // Rejects a null UserDao with a NullPointerException, so the injection site never sees
        // null.
        return (UserDao) Preconditions.checkNotNullFromProvides(instance.provideUserDao(context));
    }

    @Override // javax.inject.Provider
    public UserDao get() {
        return provideUserDao(module, contextProvider.get());
    }
}
