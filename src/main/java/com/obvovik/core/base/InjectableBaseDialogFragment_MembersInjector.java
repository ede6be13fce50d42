package com.obvovik.core.base;

import androidx.lifecycle.ViewModel;

import b8.a;

/**
 * This injector takes only a ViewModel type parameter, because InjectableBaseDialogFragment has no
 * binding type.
 */
public final class InjectableBaseDialogFragment_MembersInjector<T extends ViewModel> implements a {
  private final T8.a viewModelFactoryProvider;

  public InjectableBaseDialogFragment_MembersInjector(
      T8.a viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel> a create(
      T8.a viewModelFactoryProvider) {
    return new InjectableBaseDialogFragment_MembersInjector<T>(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Unchecked cast: any other type passed in throws ClassCastException.
    injectMembers((InjectableBaseDialogFragment) instance);
  }

  public void injectMembers(InjectableBaseDialogFragment<T> instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel> void injectViewModelFactory(
      InjectableBaseDialogFragment<T> instance, ViewModelFactory viewModelFactory) {
    // A direct field write, so viewModelFactory must stay non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
