/*
 * Builds QrUseCase instances for Dagger from a scheduler provider and a QrContract provider. Both
 * providers are kept from construction. get() draws one value from each and hands them to
 * newInstance, so each call gives a new QrUseCase.
 */
package com.obvovik.core.qr.domain.usecase;

import javax.inject.Provider;

import com.obvovik.core.qr.domain.contract.QrContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class QrUseCase_Factory implements Factory<QrUseCase> {
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<QrContract> qrContractProvider;

    public QrUseCase_Factory(Provider<Scheduler> schedulerProvider,
                             Provider<QrContract> qrContractProvider) {
        this.schedulerProvider = schedulerProvider;
        this.qrContractProvider = qrContractProvider;
    }

    public static QrUseCase_Factory create(Provider<Scheduler> schedulerProvider,
                                           Provider<QrContract> qrContractProvider) {
        return new QrUseCase_Factory(schedulerProvider, qrContractProvider);
    }

    public static QrUseCase newInstance(Scheduler scheduler, QrContract qrContract) {
        return new QrUseCase(scheduler, qrContract);
    }

    @Override
    public QrUseCase get() {
        // The scheduler is fetched before the contract, matching the parameter order of
        // QrUseCase's constructor.
        return newInstance(schedulerProvider.get(), qrContractProvider.get());
    }
}
