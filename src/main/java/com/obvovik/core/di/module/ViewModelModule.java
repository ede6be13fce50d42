/*
 * Declares an abstract method that accepts a ViewModelFactory and yields a
 * ViewModelProvider.Factory; being abstract, it has no body.
 */
package com.obvovik.core.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.obvovik.core.base.ViewModelFactory;

import org.jetbrains.annotations.NotNull;

public abstract class ViewModelModule {
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory$core_productionRelease(@NotNull ViewModelFactory factory);
}
