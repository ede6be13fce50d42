/*
 * Converts a possibly null API client key into a ClientKey whose expiry, value and version are
 * never null.
 */
package com.obvovik.core.qr.data.mapper;

import com.obvovik.core.data.model.ApiClientKey;
import com.obvovik.core.qr.data.ClientKey;

import org.jetbrains.annotations.NotNull;

public final class ClientKeyMapper {
    public final @NotNull ClientKey apiClientKeyToClientKey(com.obvovik.core.data.model.ApiClientKey apiClientKey) {
        if (apiClientKey == null) {
            return ClientKey.Companion.empty();
        } else {
            // Each null field becomes an empty string. The arguments go in the order expiry,
            // value, version, and a null input gets the companion's empty key instead.
            return new ClientKey(apiClientKey.getExpiryAt() != null ? apiClientKey.getExpiryAt() : "", apiClientKey.getValue() != null ? apiClientKey.getValue() : "", apiClientKey.getVersion() != null ? apiClientKey.getVersion() : "");
        }
    }
}
