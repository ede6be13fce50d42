/*
 * A stateless marker type; the private constructor leaves INSTANCE as its only instance.
 */
package com.obvovik.core.util.bus;

import org.jetbrains.annotations.NotNull;

public final class DeviceRefreshError {
    @NotNull
    public static final DeviceRefreshError INSTANCE = new DeviceRefreshError();

    private DeviceRefreshError() {
    }
}
