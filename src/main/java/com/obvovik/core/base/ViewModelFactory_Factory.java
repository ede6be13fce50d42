package com.obvovik.core.base;

import T8.a;

import androidx.lifecycle.ViewModel;

import e8.d_2;

import java.util.Map;

public final class ViewModelFactory_Factory implements d_2 {
  private final a viewModelsProvider;

  public ViewModelFactory_Factory(
      a viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Raw Map cast: keys and values are not checked here, so a wrong entry type fails only later,
    // when it is used.
    return newInstance((Map) viewModelsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      a viewModelsProvider) {
    return new ViewModelFactory_Factory(viewModelsProvider);
  }

  /**
   * Keys are ViewModel classes; the map is passed to ViewModelFactory unchanged.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, a> viewModels) {
    return new ViewModelFactory(viewModels);
  }
}
