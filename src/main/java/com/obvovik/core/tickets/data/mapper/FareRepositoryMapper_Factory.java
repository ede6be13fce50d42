/*
 * Dagger factory for FareRepositoryMapper, which takes no dependencies.
 */
package com.obvovik.core.tickets.data.mapper;

import dagger.internal.Factory;

public final class FareRepositoryMapper_Factory implements Factory {
    @Override
    public FareRepositoryMapper get() {
        return newInstance();
    }

    public static FareRepositoryMapper_Factory create() {
        // Every call returns the one shared factory held by InstanceHolder, created on first use.
        // get still builds a new FareRepositoryMapper each time.
        return InstanceHolder.INSTANCE;
    }

    public static FareRepositoryMapper newInstance() {
        return new FareRepositoryMapper();
    }

    private static final class InstanceHolder {
        private static final FareRepositoryMapper_Factory INSTANCE = new FareRepositoryMapper_Factory();
    }
}
