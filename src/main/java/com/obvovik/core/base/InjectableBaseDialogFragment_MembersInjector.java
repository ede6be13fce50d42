/*
 * Injects a ViewModelFactory into the viewModelFactory field of an InjectableBaseDialogFragment;
 * unlike the other base injectors, it takes only a ViewModel type parameter. Each typed
 * injectMembers call gets a factory from the provider and assigns it through
 * injectViewModelFactory. The Object overload casts first.
 */
package com.obvovik.core.base;

import androidx.lifecycle.ViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InjectableBaseDialogFragment_MembersInjector<T extends ViewModel> implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public InjectableBaseDialogFragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel> MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new InjectableBaseDialogFragment_MembersInjector<T>(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((InjectableBaseDialogFragment) instance);
  }

  public void injectMembers(InjectableBaseDialogFragment<T> instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel> void injectViewModelFactory(
      InjectableBaseDialogFragment<T> instance, ViewModelFactory viewModelFactory) {
    // This is a plain field write, so whatever the provider returned, including null, is stored as
    // is.
    instance.viewModelFactory = viewModelFactory;
  }
}
