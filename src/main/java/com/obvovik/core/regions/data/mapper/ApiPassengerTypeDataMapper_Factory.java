/*
 * Supplies ApiPassengerTypeDataMapper instances to Dagger. create() returns one shared factory
 * instance, and each get() builds a new mapper that needs no dependencies.
 */
package com.obvovik.core.regions.data.mapper;

import dagger.internal.Factory;

public final class ApiPassengerTypeDataMapper_Factory implements Factory<ApiPassengerTypeDataMapper> {
    public static ApiPassengerTypeDataMapper_Factory create() {
        return ApiPassengerTypeDataMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static ApiPassengerTypeDataMapper newInstance() {
        return new ApiPassengerTypeDataMapper();
    }

    @Override
    public ApiPassengerTypeDataMapper get() {
        return newInstance();
    }

    /**
     * Class initialization makes the JVM create the shared factory exactly once, on its first use
     * in create().
     */
    private static final class InstanceHolder {
        static final ApiPassengerTypeDataMapper_Factory INSTANCE = new ApiPassengerTypeDataMapper_Factory();
    }
}
