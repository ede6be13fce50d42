/*
 * Sets the viewModelFactory field of an InjectableBaseActivity from a Provider.
 * injectMembers(Object) casts and forwards to the typed overload. The typed overload takes a
 * ViewModelFactory from the provider on each call and writes it through the static
 * injectViewModelFactory. Until injectMembers runs, the field keeps whatever value it already had.
 */
package com.obvovik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class InjectableBaseActivity_MembersInjector<T extends ViewModel, B extends ViewBinding> implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public InjectableBaseActivity_MembersInjector(Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <T extends ViewModel, B extends ViewBinding> MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new InjectableBaseActivity_MembersInjector<T, B>(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // An argument that is not an InjectableBaseActivity throws ClassCastException here.
    injectMembers((InjectableBaseActivity) instance);
  }

  public void injectMembers(InjectableBaseActivity<T, B> instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static <T extends ViewModel, B extends ViewBinding> void injectViewModelFactory(
      InjectableBaseActivity<T, B> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
