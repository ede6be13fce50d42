/*
 * Assigns the viewModelFactory field of an InjectableBaseFragment. create() only captures the
 * provider, and injection happens when injectMembers is called. Each call asks the provider again,
 * so repeated injection may store a different ViewModelFactory instance, depending on that
 * provider.
 */
package com.obvovik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InjectableBaseFragment_MembersInjector<T extends ViewModel, B extends ViewBinding> implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public InjectableBaseFragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel, B extends ViewBinding> MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new InjectableBaseFragment_MembersInjector<T, B>(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // The raw cast means an object of another class fails here with ClassCastException before the
    // provider is touched.
    injectMembers((InjectableBaseFragment) instance);
  }

  public void injectMembers(InjectableBaseFragment<T, B> instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel, B extends ViewBinding> void injectViewModelFactory(
      InjectableBaseFragment<T, B> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
