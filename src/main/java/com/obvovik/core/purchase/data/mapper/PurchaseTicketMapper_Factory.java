/*
 * Supplies PurchaseTicketMapper, which takes no dependencies: create() always returns the one
 * factory held by InstanceHolder, and each get() builds a fresh mapper.
 */
package com.obvovik.core.purchase.data.mapper;

import dagger.internal.Factory;

public final class PurchaseTicketMapper_Factory implements Factory<PurchaseTicketMapper> {

    /**
     * The holder is initialized lazily, on the first create() call.
     */
    private static final class InstanceHolder {
        private static final PurchaseTicketMapper_Factory INSTANCE = new PurchaseTicketMapper_Factory();
    }

    public static PurchaseTicketMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static PurchaseTicketMapper newInstance() {
        return new PurchaseTicketMapper();
    }

    @Override
    public PurchaseTicketMapper get() {
        return newInstance();
    }
}
