/*
 * Supplies ResponseErrorInterceptor objects through NetworkModule.provideHttpErrorInterceptor,
 * which takes no parameters. The factory holds only the module, and each get() repeats the module
 * call without caching.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.data.api.ResponseErrorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHttpErrorInterceptorFactory implements Factory<ResponseErrorInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideHttpErrorInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProvideHttpErrorInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideHttpErrorInterceptorFactory(module);
    }

    public static ResponseErrorInterceptor provideHttpErrorInterceptor(NetworkModule instance) {
        // A null interceptor from the module fails here with a NullPointerException rather than
        // being handed to a consumer.
        return (ResponseErrorInterceptor) Preconditions.checkNotNullFromProvides(instance.provideHttpErrorInterceptor());
    }

    @Override // javax.inject.Provider
    public ResponseErrorInterceptor get() {
        return provideHttpErrorInterceptor(module);
    }
}
