/*
 * Produces PurchaseMapper from a PurchaseTicketMapper and a DateTimeUtil supplied through
 * providers. On each get() both providers are read and their results passed to newInstance, which
 * constructs a new mapper; create is the static way to wrap the two providers.
 */
package com.obvovik.core.purchase.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

public final class PurchaseMapper_Factory implements Factory<PurchaseMapper> {
    private final Provider<DateTimeUtil> dateTimeUtilProvider;
    private final Provider<PurchaseTicketMapper> ticketMapperProvider;

    /**
     * The ticket mapper provider comes first, then the date utility.
     */
    public PurchaseMapper_Factory(Provider<PurchaseTicketMapper> provider, Provider<DateTimeUtil> provider2) {
        this.ticketMapperProvider = provider;
        this.dateTimeUtilProvider = provider2;
    }

    public static PurchaseMapper_Factory create(Provider<PurchaseTicketMapper> provider, Provider<DateTimeUtil> provider2) {
        return new PurchaseMapper_Factory(provider, provider2);
    }

    public static PurchaseMapper newInstance(PurchaseTicketMapper purchaseTicketMapper, DateTimeUtil dateTimeUtil) {
        return new PurchaseMapper(purchaseTicketMapper, dateTimeUtil);
    }

    @Override
    public PurchaseMapper get() {
        return newInstance(this.ticketMapperProvider.get(), this.dateTimeUtilProvider.get());
    }
}
