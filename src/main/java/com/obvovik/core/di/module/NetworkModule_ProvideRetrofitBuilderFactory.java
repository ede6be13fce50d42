/*
 * Assembles a Retrofit.Builder from three parts, an OkHttpClient, a Gson and an
 * ErrorCallAdapterFactory, all passed to NetworkModule.provideRetrofitBuilder. create stores one
 * provider per part. Each get() resolves all three and calls the module, with no caching in this
 * class.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import com.obvovik.core.data.error.ErrorCallAdapterFactory;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ErrorCallAdapterFactory> errorCallAdapterFactoryProvider;

    public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ErrorCallAdapterFactory> errorCallAdapterFactoryProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
        this.errorCallAdapterFactoryProvider = errorCallAdapterFactoryProvider;
    }

    public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider, Provider<ErrorCallAdapterFactory> errorCallAdapterFactoryProvider) {
        return new NetworkModule_ProvideRetrofitBuilderFactory(module, okHttpClientProvider, gsonProvider, errorCallAdapterFactoryProvider);
    }

    public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, OkHttpClient okHttpClient, Gson gson, ErrorCallAdapterFactory errorCallAdapterFactory) {
        // Arguments reach the module in the order client, Gson, adapter factory; a null builder
        // from the module raises a NullPointerException.
        return (Retrofit.Builder) Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(okHttpClient, gson, errorCallAdapterFactory));
    }

    @Override // javax.inject.Provider
    public Retrofit.Builder get() {
        // The three providers are called left to right before the module runs. A failure while
        // getting the OkHttpClient therefore stops the call before Gson or the adapter factory is
        // requested.
        return provideRetrofitBuilder(module, okHttpClientProvider.get(), gsonProvider.get(), errorCallAdapterFactoryProvider.get());
    }
}
