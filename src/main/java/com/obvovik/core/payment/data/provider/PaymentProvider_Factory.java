/*
 * Supplies PaymentProvider objects by resolving five dependency providers and handing their values
 * to the PaymentProvider constructor. The factory holds only the providers, and every get() asks
 * each of them again, so the result reflects whatever those providers return at that moment. The
 * static create and newInstance methods serve code that wires the providers or already has the
 * resolved values.
 */
package com.obvovik.core.payment.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class PaymentProvider_Factory implements Factory<PaymentProvider> {
    private final Provider<ApiTicketOrderMapper> apiTicketOrderMapperProvider;
    private final Provider<DateTimeUtil> dateTimeUtilProvider;
    private final Provider<Scheduler> domainSchedulerProvider;
    private final Provider<RestApi> restApiProvider;
    private final Provider<Scheduler> schedulerProvider;

    /**
     * The first two arguments share the Scheduler type, so only position separates the general
     * scheduler from the domain scheduler; swapping them still compiles but hands PaymentProvider
     * the wrong one.
     */
    public PaymentProvider_Factory(Provider<Scheduler> provider, Provider<Scheduler> provider2, Provider<DateTimeUtil> provider3, Provider<ApiTicketOrderMapper> provider4, Provider<RestApi> provider5) {
        this.schedulerProvider = provider;
        this.domainSchedulerProvider = provider2;
        this.dateTimeUtilProvider = provider3;
        this.apiTicketOrderMapperProvider = provider4;
        this.restApiProvider = provider5;
    }

    public static PaymentProvider_Factory create(Provider<Scheduler> provider, Provider<Scheduler> provider2, Provider<DateTimeUtil> provider3, Provider<ApiTicketOrderMapper> provider4, Provider<RestApi> provider5) {
        return new PaymentProvider_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static PaymentProvider newInstance(Scheduler scheduler, Scheduler scheduler2, DateTimeUtil dateTimeUtil, ApiTicketOrderMapper apiTicketOrderMapper, RestApi restApi) {
        return new PaymentProvider(scheduler, scheduler2, dateTimeUtil, apiTicketOrderMapper, restApi);
    }

    @Override
    public PaymentProvider get() {
        return newInstance((Scheduler) this.schedulerProvider.get(), (Scheduler) this.domainSchedulerProvider.get(), (DateTimeUtil) this.dateTimeUtilProvider.get(), (ApiTicketOrderMapper) this.apiTicketOrderMapperProvider.get(), (RestApi) this.restApiProvider.get());
    }
}
