/*
 * Builds a ViewModelFactory from a map that pairs each ViewModel class with a Provider for it. The
 * map is taken afresh from viewModelsProvider on every get() and passed unchanged to the
 * constructor.
 */
package com.obvovik.core.base;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

public final class ViewModelFactory_Factory implements Factory {
  private final Provider viewModelsProvider;

  public ViewModelFactory_Factory(
      Provider viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance((Map) viewModelsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return new ViewModelFactory(viewModels);
  }
}
