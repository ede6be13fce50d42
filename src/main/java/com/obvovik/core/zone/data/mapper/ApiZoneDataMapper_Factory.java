/*
 * Supplies ApiZoneDataMapper for Dagger injection. create always returns one lazily held shared
 * factory, while get and newInstance build a new, stateless ApiZoneDataMapper on every call.
 */
package com.obvovik.core.zone.data.mapper;

import dagger.internal.Factory;

public final class ApiZoneDataMapper_Factory implements Factory {
    @Override
    public ApiZoneDataMapper get() {
        return newInstance();
    }

    public static ApiZoneDataMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApiZoneDataMapper newInstance() {
        return new ApiZoneDataMapper();
    }

    private static final class InstanceHolder {
        private static final ApiZoneDataMapper_Factory INSTANCE = new ApiZoneDataMapper_Factory();
    }
}
