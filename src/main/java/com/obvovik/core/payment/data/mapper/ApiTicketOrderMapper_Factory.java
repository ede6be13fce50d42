/*
 * Builds ApiTicketOrderMapper instances by pulling an ApiPriceMapper from the held provider on
 * each get() and passing it to the constructor; newInstance lets callers that already hold a price
 * mapper skip the provider.
 */
package com.obvovik.core.payment.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiPriceMapper;

import dagger.internal.Factory;

public final class ApiTicketOrderMapper_Factory implements Factory<ApiTicketOrderMapper> {
    private final Provider<ApiPriceMapper> apiPriceMapperProvider;

    public ApiTicketOrderMapper_Factory(Provider<ApiPriceMapper> provider) {
        this.apiPriceMapperProvider = provider;
    }

    public static ApiTicketOrderMapper_Factory create(Provider<ApiPriceMapper> provider) {
        return new ApiTicketOrderMapper_Factory(provider);
    }

    public static ApiTicketOrderMapper newInstance(ApiPriceMapper apiPriceMapper) {
        return new ApiTicketOrderMapper(apiPriceMapper);
    }

    @Override
    public ApiTicketOrderMapper get() {
        // Each call constructs a new mapper rather than reusing one.
        return newInstance((ApiPriceMapper) this.apiPriceMapperProvider.get());
    }
}
