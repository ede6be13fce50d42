/*
 * Holds one process-wide network-enabled flag behind a singleton. The flag starts true, and each
 * enable or disable call overwrites it.
 */
package com.obvovik.core.data.api.offline.status.impl;

import org.jetbrains.annotations.NotNull;

public final class NetworkStatusProvider {
    @NotNull
    public static final NetworkStatusProvider INSTANCE;
    /**
     * Static and volatile, so a write from one thread is visible to later reads on other threads.
     * Every caller shares it, whichever reference they use.
     */
    private static volatile boolean _networkEnabled = true;

    public final void enableNetwork() {
        this._networkEnabled = true;
    }

    public final void disableNetwork() {
        this._networkEnabled = false;
    }

    public final boolean getNetworkEnabled() {
        return _networkEnabled;
    }

    private NetworkStatusProvider() {}

    static{
        NetworkStatusProvider instance = new NetworkStatusProvider();
        INSTANCE = instance;
    }
}
