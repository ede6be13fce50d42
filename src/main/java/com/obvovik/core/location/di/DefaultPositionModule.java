/*
 * Declares, through an abstract method taking a DefaultMapPositionProvider and returning a
 * DefaultMapPositionContract, that the provider stands in for the contract.
 */
package com.obvovik.core.location.di;

import com.obvovik.core.location.data.provider.DefaultMapPositionProvider;
import com.obvovik.core.location.domain.contract.DefaultMapPositionContract;

import org.jetbrains.annotations.NotNull;

public abstract class DefaultPositionModule {

    public abstract @NotNull DefaultMapPositionContract bindDefaultMapPositionContract(@NotNull DefaultMapPositionProvider provider);
}
