/*
 * Provides the okhttp3 HttpLoggingInterceptor returned by NetworkModule.provideLoggingInterceptor.
 * Any setup of the interceptor lives in the module, not here, and get() simply calls the module
 * each time.
 */
package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProvideLoggingInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideLoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null.
        return (HttpLoggingInterceptor) Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
    }

    @Override // javax.inject.Provider
    public HttpLoggingInterceptor get() {
        return provideLoggingInterceptor(module);
    }
}
