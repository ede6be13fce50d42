/*
 * Provides Gson objects from NetworkModule.provideGson, a method with no inputs; each get() calls
 * it again.
 */
package com.obvovik.core.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public NetworkModule_ProvideGsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProvideGsonFactory create(NetworkModule module) {
        return new NetworkModule_ProvideGsonFactory(module);
    }

    public static Gson provideGson(NetworkModule instance) {
        // Throws a NullPointerException if provideGson returns null, so injected Gson values are
        // never null.
        return (Gson) Preconditions.checkNotNullFromProvides(instance.provideGson());
    }

    @Override // javax.inject.Provider
    public Gson get() {
        return provideGson(module);
    }
}
