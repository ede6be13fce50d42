package com.obvovik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import b8.a;

/**
 * Sets viewModelFactory on an InjectableBaseFragment after the fragment is created.
 */
public final class InjectableBaseFragment_MembersInjector<T extends ViewModel, B extends ViewBinding> implements a {
  private final T8.a viewModelFactoryProvider;

  public InjectableBaseFragment_MembersInjector(
      T8.a viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel, B extends ViewBinding> a create(
      T8.a viewModelFactoryProvider) {
    return new InjectableBaseFragment_MembersInjector<T, B>(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Unchecked cast: passing a non-InjectableBaseFragment throws ClassCastException.
    injectMembers((InjectableBaseFragment) instance);
  }

  public void injectMembers(InjectableBaseFragment<T, B> instance) {
    // The provider is read on each injection, not cached here.
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel, B extends ViewBinding> void injectViewModelFactory(
      InjectableBaseFragment<T, B> instance, ViewModelFactory viewModelFactory) {
    // A direct field write, so the field must not be private in InjectableBaseFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
