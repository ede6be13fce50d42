/*
 * Supplies ApiRouteMapper instances for Dagger, each built from a DateTimeUtil and an
 * ApiPriceMapper. create stores the two providers, and each get call asks both for a value and
 * passes them to newInstance, which calls the mapper's constructor directly.
 */
package com.obvovik.core.journey.data.mapper;

import javax.inject.Provider;

import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiRouteMapper_Factory implements Factory<ApiRouteMapper> {
  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<ApiPriceMapper> apiPriceMapperProvider;

  public ApiRouteMapper_Factory(Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ApiPriceMapper> apiPriceMapperProvider) {
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.apiPriceMapperProvider = apiPriceMapperProvider;
  }

  @Override
  public ApiRouteMapper get() {
    // No mapper is cached, so repeated get calls create separate mappers; their dependencies are
    // shared only if the providers return the same objects.
    return newInstance(dateTimeUtilProvider.get(), apiPriceMapperProvider.get());
  }

  public static ApiRouteMapper_Factory create(Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<ApiPriceMapper> apiPriceMapperProvider) {
    return new ApiRouteMapper_Factory(dateTimeUtilProvider, apiPriceMapperProvider);
  }

  public static ApiRouteMapper newInstance(DateTimeUtil dateTimeUtil,
      ApiPriceMapper apiPriceMapper) {
    return new ApiRouteMapper(dateTimeUtil, apiPriceMapper);
  }
}
