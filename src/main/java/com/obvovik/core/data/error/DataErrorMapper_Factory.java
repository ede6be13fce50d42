/*
 * Dagger factory that builds a DataErrorMapper from three providers: a Gson instance, a
 * validation-error mapper and an internal-server-error mapper. create wraps the providers once.
 * Each later get asks every provider for its value and passes the results to newInstance, which
 * calls the constructor directly. Callers that already hold the three dependencies can call
 * newInstance without any providers.
 */
package com.obvovik.core.data.error;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiInternalServerErrorMapper;
import com.obvovik.core.data.mapper.ApiValidationErrorMapper;
import com.google.gson.Gson;

import dagger.internal.Factory;

public final class DataErrorMapper_Factory implements Factory<DataErrorMapper> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ApiValidationErrorMapper> apiValidationErrorMapperProvider;

  private final Provider<ApiInternalServerErrorMapper> apiInternalServerErrorMapperProvider;

  public DataErrorMapper_Factory(Provider<Gson> gsonProvider,
      Provider<ApiValidationErrorMapper> apiValidationErrorMapperProvider,
      Provider<ApiInternalServerErrorMapper> apiInternalServerErrorMapperProvider) {
    this.gsonProvider = gsonProvider;
    this.apiValidationErrorMapperProvider = apiValidationErrorMapperProvider;
    this.apiInternalServerErrorMapperProvider = apiInternalServerErrorMapperProvider;
  }

  @Override
  public DataErrorMapper get() {
    // Providers are queried in constructor-argument order. Nothing is cached here, so a new
    // DataErrorMapper is built on every call; whether calls share dependencies depends on what the
    // providers return.
    return newInstance(gsonProvider.get(), apiValidationErrorMapperProvider.get(), apiInternalServerErrorMapperProvider.get());
  }

  public static DataErrorMapper_Factory create(Provider<Gson> gsonProvider,
      Provider<ApiValidationErrorMapper> apiValidationErrorMapperProvider,
      Provider<ApiInternalServerErrorMapper> apiInternalServerErrorMapperProvider) {
    return new DataErrorMapper_Factory(gsonProvider, apiValidationErrorMapperProvider, apiInternalServerErrorMapperProvider);
  }

  public static DataErrorMapper newInstance(Gson gson,
      ApiValidationErrorMapper apiValidationErrorMapper,
      ApiInternalServerErrorMapper apiInternalServerErrorMapper) {
    return new DataErrorMapper(gson, apiValidationErrorMapper, apiInternalServerErrorMapper);
  }
}
