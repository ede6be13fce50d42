/*
 * Provides ApiPromoCodeMapper, which needs no dependencies, so one shared factory is enough and
 * each get() simply constructs a new mapper.
 */
package com.obvovik.core.promocode.data.mapper;

import dagger.internal.Factory;

public final class ApiPromoCodeMapper_Factory implements Factory<ApiPromoCodeMapper> {

    /**
     * The JVM initializes this holder only when create() first touches it, and only once.
     */
    private static final class InstanceHolder {
        private static final ApiPromoCodeMapper_Factory INSTANCE = new ApiPromoCodeMapper_Factory();
    }

    public static ApiPromoCodeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApiPromoCodeMapper newInstance() {
        return new ApiPromoCodeMapper();
    }

    @Override
    public ApiPromoCodeMapper get() {
        return newInstance();
    }
}
