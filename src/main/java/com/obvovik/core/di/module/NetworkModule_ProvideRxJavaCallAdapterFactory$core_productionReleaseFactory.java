/*
 * Provides an RxJava2CallAdapterFactory from the NetworkModule method
 * provideRxJavaCallAdapterFactory$core_productionRelease, which takes no inputs. The static method
 * of the same name and get() both forward to it, and get() repeats the call each time without
 * caching.
 */
package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_ProvideRxJavaCallAdapterFactory$core_productionReleaseFactory implements Factory<RxJava2CallAdapterFactory> {
    private final NetworkModule module;

    public NetworkModule_ProvideRxJavaCallAdapterFactory$core_productionReleaseFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProvideRxJavaCallAdapterFactory$core_productionReleaseFactory create(NetworkModule module) {
        return new NetworkModule_ProvideRxJavaCallAdapterFactory$core_productionReleaseFactory(module);
    }

    public static RxJava2CallAdapterFactory provideRxJavaCallAdapterFactory$core_productionRelease(NetworkModule instance) {
        // checkNotNullFromProvides turns a null adapter factory from the module into a
        // NullPointerException.
        return (RxJava2CallAdapterFactory) Preconditions.checkNotNullFromProvides(instance.provideRxJavaCallAdapterFactory$core_productionRelease());
    }

    @Override // javax.inject.Provider
    public RxJava2CallAdapterFactory get() {
        // No argument lookup is needed, so get() is a single module call.
        return provideRxJavaCallAdapterFactory$core_productionRelease(module);
    }
}
