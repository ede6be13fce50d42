/*
 * Assembles PromoCodeProvider from a Scheduler, an ApiPromoCodeMapper and a RestApi, each taken
 * from its own provider. get() resolves all three in constructor order on every call and passes
 * them to newInstance. newInstance can also be called directly when the values are already at
 * hand, and create wraps the providers in a new factory.
 */
package com.obvovik.core.promocode.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.promocode.data.mapper.ApiPromoCodeMapper;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class PromoCodeProvider_Factory implements Factory<PromoCodeProvider> {
    private final Provider<ApiPromoCodeMapper> apiPromoCodeMapperProvider;
    private final Provider<RestApi> restApiProvider;
    private final Provider<Scheduler> schedulerProvider;

    public PromoCodeProvider_Factory(Provider<Scheduler> provider, Provider<ApiPromoCodeMapper> provider2, Provider<RestApi> provider3) {
        this.schedulerProvider = provider;
        this.apiPromoCodeMapperProvider = provider2;
        this.restApiProvider = provider3;
    }

    public static PromoCodeProvider_Factory create(Provider<Scheduler> provider, Provider<ApiPromoCodeMapper> provider2, Provider<RestApi> provider3) {
        return new PromoCodeProvider_Factory(provider, provider2, provider3);
    }

    public static PromoCodeProvider newInstance(Scheduler scheduler, ApiPromoCodeMapper apiPromoCodeMapper, RestApi restApi) {
        return new PromoCodeProvider(scheduler, apiPromoCodeMapper, restApi);
    }

    @Override
    public PromoCodeProvider get() {
        // The argument order must match the PromoCodeProvider constructor: scheduler, then mapper,
        // then API.
        return newInstance(this.schedulerProvider.get(), this.apiPromoCodeMapperProvider.get(), this.restApiProvider.get());
    }
}
