/*
 * A stateless marker type; the private constructor leaves INSTANCE as its only instance.
 */
package com.obvovik.core.util.bus;

import org.jetbrains.annotations.NotNull;

public final class TokenRefreshFailed {
    @NotNull
    public static final TokenRefreshFailed INSTANCE = new TokenRefreshFailed();

    private TokenRefreshFailed() {
    }
}
