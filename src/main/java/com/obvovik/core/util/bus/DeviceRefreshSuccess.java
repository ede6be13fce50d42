/*
 * A stateless marker type; the private constructor leaves INSTANCE as its only instance.
 */
package com.obvovik.core.util.bus;

import org.jetbrains.annotations.NotNull;

public final class DeviceRefreshSuccess {
    @NotNull
    public static final DeviceRefreshSuccess INSTANCE = new DeviceRefreshSuccess();

    private DeviceRefreshSuccess() {
    }
}
