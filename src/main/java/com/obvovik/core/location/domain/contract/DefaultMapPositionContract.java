package com.obvovik.core.location.domain.contract;

import com.obvovik.core.domain.model.Position;

import n8.y_2;

import org.jetbrains.annotations.NotNull;

/**
 * Implemented by DefaultMapPositionProvider, which DefaultPositionModule maps to this contract.
 */
public interface DefaultMapPositionContract {

    @NotNull
    y_2<Position> getDefaultPosition();
}
