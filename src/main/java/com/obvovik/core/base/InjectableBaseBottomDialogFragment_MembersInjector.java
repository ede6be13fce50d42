/*
 * Fills the viewModelFactory field of an InjectableBaseBottomDialogFragment. The untyped
 * injectMembers casts its argument and calls the typed one. That overload requests a
 * ViewModelFactory from the stored provider on each call and assigns it via the static
 * injectViewModelFactory. The static method can also be called directly with a factory in hand,
 * bypassing the provider.
 */
package com.obvovik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InjectableBaseBottomDialogFragment_MembersInjector<T extends ViewModel, B extends ViewBinding> implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public InjectableBaseBottomDialogFragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel, B extends ViewBinding> MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new InjectableBaseBottomDialogFragment_MembersInjector<T, B>(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Passing an object of any other type throws ClassCastException.
    injectMembers((InjectableBaseBottomDialogFragment) instance);
  }

  public void injectMembers(InjectableBaseBottomDialogFragment<T, B> instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel, B extends ViewBinding> void injectViewModelFactory(
      InjectableBaseBottomDialogFragment<T, B> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
