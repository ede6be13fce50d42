/*
 * Dagger factory for ErrorCallAdapterFactory, which takes an RxJava2 Retrofit call adapter factory
 * and a DataErrorMapper. The two providers are stored at construction. Each get reads one value
 * from each provider and passes them, in that order, to newInstance.
 */
package com.obvovik.core.data.error;

import javax.inject.Provider;

import dagger.internal.Factory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ErrorCallAdapterFactory_Factory implements Factory<ErrorCallAdapterFactory> {
  private final Provider<RxJava2CallAdapterFactory> originalAdapterFactoryProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  public ErrorCallAdapterFactory_Factory(
      Provider<RxJava2CallAdapterFactory> originalAdapterFactoryProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    this.originalAdapterFactoryProvider = originalAdapterFactoryProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
  }

  @Override
  public ErrorCallAdapterFactory get() {
    // Nothing is kept between calls, so each get constructs a separate ErrorCallAdapterFactory.
    return newInstance(originalAdapterFactoryProvider.get(), dataErrorMapperProvider.get());
  }

  public static ErrorCallAdapterFactory_Factory create(
      Provider<RxJava2CallAdapterFactory> originalAdapterFactoryProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider) {
    return new ErrorCallAdapterFactory_Factory(originalAdapterFactoryProvider, dataErrorMapperProvider);
  }

  public static ErrorCallAdapterFactory newInstance(RxJava2CallAdapterFactory originalAdapterFactory,
      DataErrorMapper dataErrorMapper) {
    return new ErrorCallAdapterFactory(originalAdapterFactory, dataErrorMapper);
  }
}
