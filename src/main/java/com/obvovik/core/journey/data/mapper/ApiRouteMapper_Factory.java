package com.obvovik.core.journey.data.mapper;

import T8.a;

import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.util.DateTimeUtil;

import e8.d_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ApiRouteMapper_Factory implements d_2<ApiRouteMapper> {
  private final a<DateTimeUtil> dateTimeUtilProvider;

  private final a<ApiPriceMapper> apiPriceMapperProvider;

  public ApiRouteMapper_Factory(a<DateTimeUtil> dateTimeUtilProvider,
      a<ApiPriceMapper> apiPriceMapperProvider) {
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.apiPriceMapperProvider = apiPriceMapperProvider;
  }

  @Override
  public ApiRouteMapper get() {
    // Builds a new ApiRouteMapper on each get(); whether its dependencies are shared depends on
    // what the suppliers return.
    return newInstance(dateTimeUtilProvider.get(), apiPriceMapperProvider.get());
  }

  public static ApiRouteMapper_Factory create(a<DateTimeUtil> dateTimeUtilProvider,
      a<ApiPriceMapper> apiPriceMapperProvider) {
    return new ApiRouteMapper_Factory(dateTimeUtilProvider, apiPriceMapperProvider);
  }

  public static ApiRouteMapper newInstance(DateTimeUtil dateTimeUtil,
      ApiPriceMapper apiPriceMapper) {
    return new ApiRouteMapper(dateTimeUtil, apiPriceMapper);
  }
}
