/*
 * Supplies a default map Position as a Single, which yields either one value or an error.
 */
package com.obvovik.core.location.domain.contract;

import com.obvovik.core.domain.model.Position;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface DefaultMapPositionContract {

    @NotNull
    Single<Position> getDefaultPosition();
}
