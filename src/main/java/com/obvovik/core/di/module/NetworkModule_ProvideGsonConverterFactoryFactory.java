/*
 * Builds a Retrofit GsonConverterFactory by passing a Gson value to
 * NetworkModule.provideGsonConverterFactory. The Gson comes from the Provider<Gson> given to
 * create and is fetched again on every get(), just before the module call.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideGsonConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    public static NetworkModule_ProvideGsonConverterFactoryFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideGsonConverterFactoryFactory(module, gsonProvider);
    }

    public static GsonConverterFactory provideGsonConverterFactory(NetworkModule instance, Gson gson) {
        // A null converter factory from the module raises a NullPointerException here.
        return (GsonConverterFactory) Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory(gson));
    }

    @Override // javax.inject.Provider
    public GsonConverterFactory get() {
        // gsonProvider, not this class, decides which Gson configuration is used.
        return provideGsonConverterFactory(module, gsonProvider.get());
    }
}
