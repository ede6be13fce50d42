/*
 * Creates ApiPurchasesMapper from an ApiPriceMapper and a DateTimeUtil, each taken from its
 * provider when get() runs. The factory keeps no instance of its own, so each get() yields a new
 * mapper, and newInstance skips the providers when the two values are already resolved.
 */
package com.obvovik.core.purchase.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

public final class ApiPurchasesMapper_Factory implements Factory<ApiPurchasesMapper> {
    private final Provider<ApiPriceMapper> apiPriceMapperProvider;
    private final Provider<DateTimeUtil> dateTimeUtilProvider;

    public ApiPurchasesMapper_Factory(Provider<ApiPriceMapper> provider, Provider<DateTimeUtil> provider2) {
        this.apiPriceMapperProvider = provider;
        this.dateTimeUtilProvider = provider2;
    }

    public static ApiPurchasesMapper_Factory create(Provider<ApiPriceMapper> provider, Provider<DateTimeUtil> provider2) {
        return new ApiPurchasesMapper_Factory(provider, provider2);
    }

    public static ApiPurchasesMapper newInstance(ApiPriceMapper apiPriceMapper, DateTimeUtil dateTimeUtil) {
        return new ApiPurchasesMapper(apiPriceMapper, dateTimeUtil);
    }

    @Override
    public ApiPurchasesMapper get() {
        // The price mapper comes first and the date utility second, matching the constructor.
        return newInstance(this.apiPriceMapperProvider.get(), this.dateTimeUtilProvider.get());
    }
}
