/*
 * Provides the okhttp3 CertificatePinner returned by NetworkModule.provideCertificatePinner. That
 * method takes no inputs, and get() calls it each time without keeping a copy.
 */
package com.obvovik.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CertificatePinner;

public final class NetworkModule_ProvideCertificatePinnerFactory implements Factory<CertificatePinner> {
    private final NetworkModule module;

    public NetworkModule_ProvideCertificatePinnerFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkModule_ProvideCertificatePinnerFactory create(NetworkModule module) {
        return new NetworkModule_ProvideCertificatePinnerFactory(module);
    }

    public static CertificatePinner provideCertificatePinner(NetworkModule instance) {
        // A null pinner from the module is turned into a NullPointerException here, so an injected
        // CertificatePinner is never null.
        return (CertificatePinner) Preconditions.checkNotNullFromProvides(instance.provideCertificatePinner());
    }

    @Override // javax.inject.Provider
    public CertificatePinner get() {
        return provideCertificatePinner(module);
    }
}
