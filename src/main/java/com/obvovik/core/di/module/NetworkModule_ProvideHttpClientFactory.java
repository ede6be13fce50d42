/*
 * Produces an OkHttpClient by handing an OkHttpClient.Builder to NetworkModule.provideHttpClient.
 * The builder comes from okHttpClientBuilderProvider, which is asked for a builder on every get().
 * Each call therefore passes whatever builder that provider returns at that moment.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public NetworkModule_ProvideHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
        this.module = module;
        this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    }

    public static NetworkModule_ProvideHttpClientFactory create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
        return new NetworkModule_ProvideHttpClientFactory(module, okHttpClientBuilderProvider);
    }

    public static OkHttpClient provideHttpClient(NetworkModule instance, OkHttpClient.Builder okHttpClientBuilder) {
        // A null client from the module is rejected with a NullPointerException.
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(instance.provideHttpClient(okHttpClientBuilder));
    }

    @Override // javax.inject.Provider
    public OkHttpClient get() {
        // Getting the builder runs its own provider first, before provideHttpClient is invoked.
        return provideHttpClient(module, okHttpClientBuilderProvider.get());
    }
}
