package com.obvovik.core.di.module

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvovik.core.R
import com.obvovik.core.data.api.HeaderInterceptor
import com.obvovik.core.data.api.ResponseErrorInterceptor
import com.obvovik.core.data.api.RestApi
import com.obvovik.core.data.api.SessionInterceptor
import com.obvovik.core.data.api.TokenApi
import com.obvovik.core.data.api.TokenInterceptor
import com.obvovik.core.data.api.offline.OfflineInterceptor
import com.obvovik.core.data.error.ErrorCallAdapterFactory
import com.obvovik.core.di.scope.AppScope
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper
import com.obvovik.core.user.data.repository.UserRepository
import com.readystatesoftware.chuck.ChuckInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST stack: one OkHttp client with the app's interceptors behind the RestApi Retrofit, and a
 * second, bare client for TokenApi, so token calls never pass through the token interceptor.
 * Both Retrofits use [baseUrl].
 */
@Module
class NetworkModule(private val context: Context) {

    /**
     * The one setting for the backend: the system property `api.baseUrl` when set, else the
     * string resource `api_base_url`. Retrofit needs it to end with a slash.
     */
    fun baseUrl(): String =
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.api_base_url)

    @Provides
    @AppScope
    fun provideGson(): Gson = GsonBuilder().create()

    @Provides
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory = GsonConverterFactory.create(gson)

    @Provides
    @JvmName("provideRxJavaCallAdapterFactory\$core_productionRelease")
    internal fun provideRxJavaCallAdapterFactory(): RxJava2CallAdapterFactory =
        RxJava2CallAdapterFactory.create()

    @Provides
    @AppScope
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    @Provides
    @AppScope
    fun provideRequestInterceptor(): HeaderInterceptor = HeaderInterceptor()

    @Provides
    @AppScope
    fun provideHttpErrorInterceptor(): ResponseErrorInterceptor = ResponseErrorInterceptor()

    @Provides
    @AppScope
    fun provideSessionInterceptor(): SessionInterceptor = SessionInterceptor()

    @Provides
    @AppScope
    fun offlineInterceptor(): OfflineInterceptor = OfflineInterceptor()

    @Provides
    @AppScope
    fun providesChunkInterceptor(): ChuckInterceptor = ChuckInterceptor(context)

    /**
     * No pins: the host is whatever [baseUrl] names.
     */
    @Provides
    @AppScope
    fun provideCertificatePinner(): CertificatePinner = CertificatePinner.DEFAULT

    @Provides
    @AppScope
    fun providesUserRepo(): UserRepository = UserRepository()

    @Provides
    @AppScope
    fun providesTokenInterceptor(
        userRepository: UserRepository,
        tokenApi: TokenApi,
        apiUserTokenMapper: ApiUserTokenMapper
    ): TokenInterceptor = TokenInterceptor(userRepository, tokenApi, apiUserTokenMapper)

    /**
     * Application interceptors run in the order added: the offline switch first, so nothing
     * leaves the device while the network is off; the token interceptor before the error
     * reporter, so the reporter sees the final response; logging last, so it logs the request as
     * sent.
     */
    @Provides
    @AppScope
    fun provideOkHttpClientBuilder(
        httpLoggingInterceptor: HttpLoggingInterceptor,
        headerInterceptor: HeaderInterceptor,
        responseErrorInterceptor: ResponseErrorInterceptor,
        tokenInterceptor: TokenInterceptor,
        chuckInterceptor: ChuckInterceptor,
        certificatePinner: CertificatePinner,
        offlineInterceptor: OfflineInterceptor,
        sessionInterceptor: SessionInterceptor
    ): OkHttpClient.Builder = OkHttpClient.Builder()
        .addInterceptor(offlineInterceptor)
        .addInterceptor(headerInterceptor)
        .addInterceptor(sessionInterceptor)
        .addInterceptor(tokenInterceptor)
        .addInterceptor(responseErrorInterceptor)
        .addInterceptor(chuckInterceptor)
        .addInterceptor(httpLoggingInterceptor)
        .certificatePinner(certificatePinner)

    @Provides
    @AppScope
    fun provideHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient = okHttpClientBuilder.build()

    @Provides
    @AppScope
    fun provideRetrofitBuilder(
        okHttpClient: OkHttpClient,
        gson: Gson,
        errorCallAdapterFactory: ErrorCallAdapterFactory
    ): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(okHttpClient)
        .addConverterFactory(provideGsonConverterFactory(gson))
        .addCallAdapterFactory(errorCallAdapterFactory)

    @Provides
    @AppScope
    fun provideRestService(retrofitBuilder: Retrofit.Builder): RestApi =
        retrofitBuilder.build().create(RestApi::class.java)

    /**
     * TokenApi gets its own client (logging, Chuck and the pinner only) and the plain call adapter,
     * as TokenInterceptor executes its calls synchronously from inside the main client.
     */
    @Provides
    @AppScope
    fun provideTokenRetrofit(
        gson: Gson,
        interceptor: HttpLoggingInterceptor,
        chuckInterceptor: ChuckInterceptor,
        certificatePinner: CertificatePinner
    ): TokenApi {
        val client = OkHttpClient.Builder()
            .addInterceptor(chuckInterceptor)
            .addInterceptor(interceptor)
            .certificatePinner(certificatePinner)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(provideGsonConverterFactory(gson))
            .build()
            .create(TokenApi::class.java)
    }

    companion object {
        const val BASE_URL_PROPERTY = "api.baseUrl"
    }
}
