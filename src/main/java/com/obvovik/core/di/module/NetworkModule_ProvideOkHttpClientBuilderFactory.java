/*
 * Builds an OkHttpClient.Builder from eight separately injected parts by passing them to
 * NetworkModule.provideOkHttpClientBuilder. create or the constructor stores one Provider per
 * part, plus the module. get() asks every provider for a value and hands those eight values to the
 * module in parameter order. The static provideOkHttpClientBuilder lets the same call be made with
 * values already at hand, and it rejects a null builder.
 */
package com.obvovik.core.di.module;

import javax.inject.Provider;

import com.readystatesoftware.chuck.ChuckInterceptor;

import com.obvovik.core.data.api.HeaderInterceptor;
import com.obvovik.core.data.api.ResponseErrorInterceptor;
import com.obvovik.core.data.api.SessionInterceptor;
import com.obvovik.core.data.api.TokenInterceptor;
import com.obvovik.core.data.api.offline.OfflineInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Gathers eight inputs for the module's OkHttpClient.Builder: the interceptors, the
 * CertificatePinner, and a ChuckInterceptor value held as chuckInterceptorProvider. These provider fields
 * must stay in step with the module method's parameter list.
 */
public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;
    /**
     * Supplies the HttpLoggingInterceptor. Its name does not say so, so match it by generic type
     * rather than by name when reordering parameters.
     */
    private final Provider<HttpLoggingInterceptor> interceptorProvider;
    private final Provider<HeaderInterceptor> headerInterceptorProvider;
    private final Provider<ResponseErrorInterceptor> responseErrorInterceptorProvider;
    private final Provider<TokenInterceptor> tokenInterceptorProvider;
    /**
     * Supplies the ChuckInterceptor that get() passes fifth, between the token interceptor and the
     * certificate pinner.
     */
    private final Provider<ChuckInterceptor> chuckInterceptorProvider;
    private final Provider<CertificatePinner> certificatePinnerProvider;
    private final Provider<OfflineInterceptor> offlineInterceptorProvider;
    private final Provider<SessionInterceptor> sessionInterceptorProvider;

    /**
     * Only stores the providers and calls none of them, so constructing this factory never builds
     * any interceptor; every part is resolved later, in get().
     */
    public NetworkModule_ProvideOkHttpClientBuilderFactory(
            NetworkModule module,
            Provider<HttpLoggingInterceptor> interceptorProvider,
            Provider<HeaderInterceptor> headerInterceptorProvider,
            Provider<ResponseErrorInterceptor> responseErrorInterceptorProvider,
            Provider<TokenInterceptor> tokenInterceptorProvider,
            Provider<ChuckInterceptor> chuckInterceptorProvider,
            Provider<CertificatePinner> certificatePinnerProvider,
            Provider<OfflineInterceptor> offlineInterceptorProvider,
            Provider<SessionInterceptor> sessionInterceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.headerInterceptorProvider = headerInterceptorProvider;
        this.responseErrorInterceptorProvider = responseErrorInterceptorProvider;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.chuckInterceptorProvider = chuckInterceptorProvider;
        this.certificatePinnerProvider = certificatePinnerProvider;
        this.offlineInterceptorProvider = offlineInterceptorProvider;
        this.sessionInterceptorProvider = sessionInterceptorProvider;
    }

    public static NetworkModule_ProvideOkHttpClientBuilderFactory create(
            NetworkModule module,
            Provider<HttpLoggingInterceptor> interceptorProvider,
            Provider<HeaderInterceptor> headerInterceptorProvider,
            Provider<ResponseErrorInterceptor> responseErrorInterceptorProvider,
            Provider<TokenInterceptor> tokenInterceptorProvider,
            Provider<ChuckInterceptor> chuckInterceptorProvider,
            Provider<CertificatePinner> certificatePinnerProvider,
            Provider<OfflineInterceptor> offlineInterceptorProvider,
            Provider<SessionInterceptor> sessionInterceptorProvider) {
        // Forwards all nine arguments unchanged and in the same order. The constructor matches
        // them by position, so any change to one parameter list must be mirrored in the other.
        return new NetworkModule_ProvideOkHttpClientBuilderFactory(module, interceptorProvider, headerInterceptorProvider, responseErrorInterceptorProvider, tokenInterceptorProvider, chuckInterceptorProvider, certificatePinnerProvider, offlineInterceptorProvider, sessionInterceptorProvider);
    }

    public static OkHttpClient.Builder provideOkHttpClientBuilder(
            NetworkModule instance,
            HttpLoggingInterceptor httpLoggingInterceptor,
            HeaderInterceptor headerInterceptor,
            ResponseErrorInterceptor responseErrorInterceptor,
            TokenInterceptor tokenInterceptor,
            ChuckInterceptor chuckInterceptor,
            CertificatePinner certificatePinner,
            OfflineInterceptor offlineInterceptor,
            SessionInterceptor sessionInterceptor) {
        // Passes the eight values to the module in parameter order; if provideOkHttpClientBuilder
        // returns null, checkNotNullFromProvides throws a NullPointerException.
        return (OkHttpClient.Builder) Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientBuilder(httpLoggingInterceptor, headerInterceptor, responseErrorInterceptor, tokenInterceptor, chuckInterceptor, certificatePinner, offlineInterceptor, sessionInterceptor));
    }

    @Override // javax.inject.Provider
    public OkHttpClient.Builder get() {
        // Java evaluates these provider calls left to right, so the logging interceptor is
        // obtained first and the session interceptor last. An exception from one provider stops
        // the remaining calls and the module call. Every get() resolves all eight again, so each
        // module call sees whatever each provider returns at that moment.
        return provideOkHttpClientBuilder(
                module,
                interceptorProvider.get(),
                headerInterceptorProvider.get(),
                responseErrorInterceptorProvider.get(),
                tokenInterceptorProvider.get(),
                chuckInterceptorProvider.get(),
                certificatePinnerProvider.get(),
                offlineInterceptorProvider.get(),
                sessionInterceptorProvider.get());
    }
}
