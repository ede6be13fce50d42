/*
 * Supplies OfflineInterceptor objects by calling NetworkModule.offlineInterceptor, which has no
 * parameters. Each get() makes that call again, and this class does no caching.
 */
package com.obvovik.core.di.module;

import com.obvovik.core.data.api.offline.OfflineInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_OfflineInterceptorFactory implements Factory<OfflineInterceptor> {
    private final NetworkModule module;

    public NetworkModule_OfflineInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_OfflineInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_OfflineInterceptorFactory(module);
    }

    public static OfflineInterceptor offlineInterceptor(NetworkModule instance) {
        // If offlineInterceptor returns null, checkNotNullFromProvides throws a
        // NullPointerException before any consumer receives the value.
        return (OfflineInterceptor) Preconditions.checkNotNullFromProvides(instance.offlineInterceptor());
    }

    @Override // javax.inject.Provider
    public OfflineInterceptor get() {
        return offlineInterceptor(module);
    }
}
