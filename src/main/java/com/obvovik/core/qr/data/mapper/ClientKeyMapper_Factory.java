/*
 * Hands out ClientKeyMapper instances to Dagger: one shared factory is reached through create(),
 * and each get() builds a new mapper with no dependencies.
 */
package com.obvovik.core.qr.data.mapper;

import dagger.internal.Factory;

public final class ClientKeyMapper_Factory implements Factory<ClientKeyMapper> {
    public static ClientKeyMapper_Factory create() {
        return ClientKeyMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static ClientKeyMapper newInstance() {
        return new ClientKeyMapper();
    }

    @Override
    public ClientKeyMapper get() {
        return newInstance();
    }

    /**
     * The holder class defers creating the single factory until create() first touches it.
     */
    private static final class InstanceHolder {
        static final ClientKeyMapper_Factory INSTANCE = new ClientKeyMapper_Factory();
    }
}
