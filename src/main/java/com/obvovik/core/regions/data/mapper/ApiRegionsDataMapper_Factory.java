/*
 * Yields a new, dependency-free ApiRegionsDataMapper from each get() call, through a single shared
 * factory reached with create().
 */
package com.obvovik.core.regions.data.mapper;

import dagger.internal.Factory;

public final class ApiRegionsDataMapper_Factory implements Factory<ApiRegionsDataMapper> {
    public static ApiRegionsDataMapper_Factory create() {
        return ApiRegionsDataMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static ApiRegionsDataMapper newInstance() {
        return new ApiRegionsDataMapper();
    }

    @Override
    public ApiRegionsDataMapper get() {
        return newInstance();
    }

    /**
     * Initialized only when create() first runs; class initialization guarantees one instance.
     */
    private static final class InstanceHolder {
        static final ApiRegionsDataMapper_Factory INSTANCE = new ApiRegionsDataMapper_Factory();
    }
}
