/*
 * Dagger factory that builds a DownloadUseCase from a DownloadContract. create wraps a provider,
 * get asks that provider for a contract on every call and hands it to newInstance, and newInstance
 * also lets callers build the use case directly.
 */
package com.obvovik.core.download.data;

import javax.inject.Provider;

import com.obvovik.core.download.domain.contract.DownloadContract;

import dagger.internal.Factory;

public final class DownloadUseCase_Factory implements Factory {
    private final Provider downloadContractProvider;

    public DownloadUseCase_Factory(Provider downloadContractProvider) {
        this.downloadContractProvider = downloadContractProvider;
    }

    public static DownloadUseCase_Factory create(Provider downloadContractProvider) {
        return new DownloadUseCase_Factory(downloadContractProvider);
    }

    public static DownloadUseCase newInstance(DownloadContract downloadContract) {
        return new DownloadUseCase(downloadContract);
    }

    @Override
    public DownloadUseCase get() {
        // The Provider is raw, so a provider of another type fails here with ClassCastException.
        return newInstance((DownloadContract) this.downloadContractProvider.get());
    }
}
