/*
 * Wires PurchasesProvider from seven dependencies: RestApi, a Scheduler, PurchaseDao and four
 * mappers (ApiPurchasesMapper, PurchaseMapper, PurchaseTicketMapper, ApiPurchaseDetailsMapper).
 * Each is held as a provider and resolved only when get() runs, so constructing the factory does
 * no work and every get() builds a new PurchasesProvider from freshly requested values. The static
 * create and newInstance methods mirror the two constructors for callers that hold either
 * providers or resolved objects.
 */
package com.obvovik.core.purchase.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper;
import com.obvovik.core.purchase.persistance.purchase.PurchaseDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class PurchasesProvider_Factory implements Factory<PurchasesProvider> {
    /**
     * The fields are declared in a different order from the constructor parameters, so only the
     * parameter positions in the constructor, create, newInstance and get() decide which value
     * goes where.
     */
    private final Provider<ApiPurchaseDetailsMapper> purchaseDetailsMapperProvider;
    private final Provider<ApiPurchasesMapper> apiPurchasesMapperProvider;
    private final Provider<PurchaseMapper> purchaseMapperProvider;
    private final Provider<PurchaseDao> purchaseDaoProvider;
    private final Provider<RestApi> restApiProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<PurchaseTicketMapper> ticketMapperProvider;

    /**
     * Positions run RestApi, Scheduler, ApiPurchasesMapper, PurchaseDao, PurchaseMapper,
     * PurchaseTicketMapper, then ApiPurchaseDetailsMapper.
     */
    public PurchasesProvider_Factory(Provider<RestApi> provider, Provider<Scheduler> provider2, Provider<ApiPurchasesMapper> provider3, Provider<PurchaseDao> provider4, Provider<PurchaseMapper> provider5, Provider<PurchaseTicketMapper> provider6, Provider<ApiPurchaseDetailsMapper> provider7) {
        this.restApiProvider = provider;
        this.schedulerProvider = provider2;
        this.apiPurchasesMapperProvider = provider3;
        this.purchaseDaoProvider = provider4;
        this.purchaseMapperProvider = provider5;
        this.ticketMapperProvider = provider6;
        this.purchaseDetailsMapperProvider = provider7;
    }

    public static PurchasesProvider_Factory create(Provider<RestApi> provider, Provider<Scheduler> provider2, Provider<ApiPurchasesMapper> provider3, Provider<PurchaseDao> provider4, Provider<PurchaseMapper> provider5, Provider<PurchaseTicketMapper> provider6, Provider<ApiPurchaseDetailsMapper> provider7) {
        return new PurchasesProvider_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static PurchasesProvider newInstance(RestApi restApi, Scheduler scheduler, ApiPurchasesMapper apiPurchasesMapper, PurchaseDao purchaseDao, PurchaseMapper purchaseMapper, PurchaseTicketMapper purchaseTicketMapper, ApiPurchaseDetailsMapper apiPurchaseDetailsMapper) {
        return new PurchasesProvider(restApi, scheduler, apiPurchasesMapper, purchaseDao, purchaseMapper, purchaseTicketMapper, apiPurchaseDetailsMapper);
    }

    @Override
    public PurchasesProvider get() {
        // Each provider is read once per call in constructor order; an exception from any provider
        // propagates and no PurchasesProvider is built.
        return newInstance(this.restApiProvider.get(), this.schedulerProvider.get(), this.apiPurchasesMapperProvider.get(), this.purchaseDaoProvider.get(), this.purchaseMapperProvider.get(), this.ticketMapperProvider.get(), this.purchaseDetailsMapperProvider.get());
    }
}
