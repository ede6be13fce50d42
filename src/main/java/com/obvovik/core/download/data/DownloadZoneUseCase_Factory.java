/*
 * Dagger factory that builds a DownloadZoneUseCase from a DownloadContract and a ZoneContract.
 * create stores one provider for each, and get pulls a value from both on every call and passes
 * them to newInstance. newInstance can also be called directly with ready contracts.
 */
package com.obvovik.core.download.data;

import javax.inject.Provider;

import com.obvovik.core.download.domain.contract.DownloadContract;
import com.obvovik.core.regions.domain.contract.ZoneContract;

import dagger.internal.Factory;

public final class DownloadZoneUseCase_Factory implements Factory {
    /**
     * Must supply DownloadContract instances, since get casts its result to that type.
     */
    private final Provider downloadContractProvider;
    private final Provider zoneContractProvider;

    public DownloadZoneUseCase_Factory(Provider downloadContractProvider, Provider zoneContractProvider) {
        this.downloadContractProvider = downloadContractProvider;
        this.zoneContractProvider = zoneContractProvider;
    }

    public static DownloadZoneUseCase_Factory create(Provider downloadContractProvider, Provider zoneContractProvider) {
        return new DownloadZoneUseCase_Factory(downloadContractProvider, zoneContractProvider);
    }

    public static DownloadZoneUseCase newInstance(DownloadContract downloadContract, ZoneContract zoneContract) {
        return new DownloadZoneUseCase(downloadContract, zoneContract);
    }

    @Override
    public DownloadZoneUseCase get() {
        // The download contract is fetched and passed first and the zone contract second, matching
        // newInstance's parameter order.
        return newInstance((DownloadContract) this.downloadContractProvider.get(), (ZoneContract) this.zoneContractProvider.get());
    }
}
