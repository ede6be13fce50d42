/*
 * Supplies a TokenApi by handing a Gson, a logging interceptor, a Chuck interceptor and a
 * certificate pinner, each pulled from its own Provider, to NetworkModule.provideTokenRetrofit.
 * The static provideTokenRetrofit lets a caller pass ready values straight to the module, while
 * get() resolves the four dependencies first and then delegates to it. Nothing is cached here, so
 * every get() returns whatever the module builds on that call.
 */
package com.obvovik.core.di.module;

import com.readystatesoftware.chuck.ChuckInterceptor;

import com.obvovik.core.data.api.TokenApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideTokenRetrofitFactory implements Factory<TokenApi> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<ChuckInterceptor> chuckInterceptorProvider;

  private final Provider<CertificatePinner> certificatePinnerProvider;

  public NetworkModule_ProvideTokenRetrofitFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.interceptorProvider = interceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  public static NetworkModule_ProvideTokenRetrofitFactory create(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<ChuckInterceptor> chuckInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    return new NetworkModule_ProvideTokenRetrofitFactory(module, gsonProvider, interceptorProvider, chuckInterceptorProvider, certificatePinnerProvider);
  }

  public static TokenApi provideTokenRetrofit(NetworkModule instance, Gson gson,
      HttpLoggingInterceptor interceptor, ChuckInterceptor chuckInterceptor,
      CertificatePinner certificatePinner) {
    // A null TokenApi from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenRetrofit(gson, interceptor, chuckInterceptor, certificatePinner));
  }

  @Override
  public TokenApi get() {
    // Java evaluates arguments left to right, so on each get() the providers are queried in the
    // order Gson, logging interceptor, Chuck interceptor, pinner, before the module method is
    // entered.
    return provideTokenRetrofit(module, gsonProvider.get(), interceptorProvider.get(), chuckInterceptorProvider.get(), certificatePinnerProvider.get());
  }
}
