/*
 * Dagger factory for ApiFaresDataMapper. get pulls an ApiPriceMapper from the stored provider and
 * passes it to newInstance, which builds a new mapper on every call.
 */
package com.obvovik.core.tickets.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiPriceMapper;

import dagger.internal.Factory;

public final class ApiFaresDataMapper_Factory implements Factory {
    private final Provider apiPriceMapperProvider;

    public ApiFaresDataMapper_Factory(Provider apiPriceMapperProvider) {
        this.apiPriceMapperProvider = apiPriceMapperProvider;
    }

    @Override
    public ApiFaresDataMapper get() {
        // The provider is raw, so a wrongly typed binding surfaces here as a ClassCastException
        // rather than at compile time.
        return newInstance((ApiPriceMapper) apiPriceMapperProvider.get());
    }

    public static ApiFaresDataMapper_Factory create(
            Provider apiPriceMapperProvider) {
        return new ApiFaresDataMapper_Factory(apiPriceMapperProvider);
    }

    public static ApiFaresDataMapper newInstance(ApiPriceMapper apiPriceMapper) {
        return new ApiFaresDataMapper(apiPriceMapper);
    }
}
