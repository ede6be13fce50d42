/*
 * A stateless marker type; the private constructor leaves INSTANCE as its only instance.
 */
package com.obvovik.core.util.bus;

import org.jetbrains.annotations.NotNull;

public final class DeviceRefreshRenovated {
    @NotNull
    public static final DeviceRefreshRenovated INSTANCE = new DeviceRefreshRenovated();

    private DeviceRefreshRenovated() {
    }
}
