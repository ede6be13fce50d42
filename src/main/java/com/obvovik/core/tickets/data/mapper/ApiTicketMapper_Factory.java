/*
 * Dagger factory for ApiTicketMapper. Its only dependency is an ApiPriceMapper, which is fetched
 * from the provider on each get and handed to newInstance to build a new mapper.
 */
package com.obvovik.core.tickets.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiPriceMapper;

import dagger.internal.Factory;

public final class ApiTicketMapper_Factory implements Factory {
    private final Provider apiPriceMapperProvider;

    public ApiTicketMapper_Factory(Provider apiPriceMapperProvider) {
        this.apiPriceMapperProvider = apiPriceMapperProvider;
    }

    @Override
    public ApiTicketMapper get() {
        return newInstance((ApiPriceMapper) apiPriceMapperProvider.get());
    }

    public static ApiTicketMapper_Factory create(
            Provider apiPriceMapperProvider) {
        return new ApiTicketMapper_Factory(apiPriceMapperProvider);
    }

    /**
     * Lets callers that already hold an ApiPriceMapper build the mapper without going through a
     * Provider.
     */
    public static ApiTicketMapper newInstance(ApiPriceMapper apiPriceMapper) {
        return new ApiTicketMapper(apiPriceMapper);
    }
}
