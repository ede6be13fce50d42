/*
 * Supplies HeaderInterceptor objects from a module method named provideRequestInterceptor, so a
 * request for a HeaderInterceptor receives this module result. Each get() calls the module again.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.data.api.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRequestInterceptorFactory implements Factory<HeaderInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideRequestInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProvideRequestInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideRequestInterceptorFactory(module);
    }

    public static HeaderInterceptor provideRequestInterceptor(NetworkModule instance) {
        // A null HeaderInterceptor from the module causes a NullPointerException here.
        return (HeaderInterceptor) Preconditions.checkNotNullFromProvides(instance.provideRequestInterceptor());
    }

    @Override // javax.inject.Provider
    public HeaderInterceptor get() {
        return provideRequestInterceptor(module);
    }
}
