/*
 * Builds ApiPurchaseDetailsMapper by combining an ApiPriceMapper, a DateTimeUtil and an
 * ApiTicketMapper obtained from three injected providers. Each get() reads the providers anew and
 * constructs a fresh mapper through newInstance, which callers holding the three objects can also
 * call directly. The ApiPriceMapper is carried in the field named priceMapperProvider.
 */
package com.obvovik.core.purchase.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

public final class ApiPurchaseDetailsMapper_Factory implements Factory<ApiPurchaseDetailsMapper> {
    private final Provider<ApiTicketMapper> apiTicketMapperProvider;
    private final Provider<DateTimeUtil> dateTimeUtilProvider;
    private final Provider<ApiPriceMapper> priceMapperProvider;

    /**
     * The parameters map by position to price mapper, date utility and ticket mapper, which is the
     * same order newInstance and the mapper's constructor expect.
     */
    public ApiPurchaseDetailsMapper_Factory(Provider<ApiPriceMapper> provider, Provider<DateTimeUtil> provider2, Provider<ApiTicketMapper> provider3) {
        this.priceMapperProvider = provider;
        this.dateTimeUtilProvider = provider2;
        this.apiTicketMapperProvider = provider3;
    }

    public static ApiPurchaseDetailsMapper_Factory create(Provider<ApiPriceMapper> provider, Provider<DateTimeUtil> provider2, Provider<ApiTicketMapper> provider3) {
        return new ApiPurchaseDetailsMapper_Factory(provider, provider2, provider3);
    }

    public static ApiPurchaseDetailsMapper newInstance(ApiPriceMapper apiPriceMapper, DateTimeUtil dateTimeUtil, ApiTicketMapper apiTicketMapper) {
        return new ApiPurchaseDetailsMapper(apiPriceMapper, dateTimeUtil, apiTicketMapper);
    }

    @Override
    public ApiPurchaseDetailsMapper get() {
        return newInstance(this.priceMapperProvider.get(), this.dateTimeUtilProvider.get(), this.apiTicketMapperProvider.get());
    }
}
