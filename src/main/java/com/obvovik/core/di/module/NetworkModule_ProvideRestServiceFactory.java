/*
 * Produces the RestApi object by giving a Retrofit.Builder to NetworkModule.provideRestService.
 * The builder is taken from retrofitBuilderProvider on every get(), so the result depends on
 * whatever Retrofit setup that provider supplies. This factory caches nothing itself.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestServiceFactory implements Factory<RestApi> {
    private final NetworkModule module;
    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    public NetworkModule_ProvideRestServiceFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    public static NetworkModule_ProvideRestServiceFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new NetworkModule_ProvideRestServiceFactory(module, retrofitBuilderProvider);
    }

    public static RestApi provideRestService(NetworkModule instance, Retrofit.Builder retrofitBuilder) {
        // A null RestApi from the module is rejected with a NullPointerException before it reaches
        // any caller.
        return (RestApi) Preconditions.checkNotNullFromProvides(instance.provideRestService(retrofitBuilder));
    }

    @Override // javax.inject.Provider
    public RestApi get() {
        return provideRestService(module, retrofitBuilderProvider.get());
    }
}
