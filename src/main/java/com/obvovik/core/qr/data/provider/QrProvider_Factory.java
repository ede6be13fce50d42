/*
 * Builds QrProvider instances for Dagger from four providers: user repository, REST API, client
 * key mapper and a scheduler. The constructor or create() stores the providers. Each get() then
 * pulls one value from each provider, in constructor order, and passes them to newInstance, so
 * every call yields a new QrProvider.
 */
package com.obvovik.core.qr.data.provider;

import javax.inject.Provider;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper;
import com.obvovik.core.user.data.repository.UserRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class QrProvider_Factory implements Factory<QrProvider> {
    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<RestApi> restApiProvider;

    private final Provider<ClientKeyMapper> clientKeyMapperProvider;

    private final Provider<Scheduler> schedulerProvider;

    public QrProvider_Factory(Provider<UserRepository> userRepositoryProvider,
                              Provider<RestApi> restApiProvider, Provider<ClientKeyMapper> clientKeyMapperProvider,
                              Provider<Scheduler> schedulerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.restApiProvider = restApiProvider;
        this.clientKeyMapperProvider = clientKeyMapperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static QrProvider_Factory create(Provider<UserRepository> userRepositoryProvider,
                                            Provider<RestApi> restApiProvider, Provider<ClientKeyMapper> clientKeyMapperProvider,
                                            Provider<Scheduler> schedulerProvider) {
        return new QrProvider_Factory(userRepositoryProvider, restApiProvider, clientKeyMapperProvider, schedulerProvider);
    }

    /**
     * Builds a QrProvider directly from values that are already resolved. get() uses it, and it
     * also works without any providers.
     */
    public static QrProvider newInstance(UserRepository userRepository, RestApi restApi,
                                         ClientKeyMapper clientKeyMapper, Scheduler scheduler) {
        return new QrProvider(userRepository, restApi, clientKeyMapper, scheduler);
    }

    @Override
    public QrProvider get() {
        // Dependencies are fetched again on each call. Their order must match the parameters of
        // QrProvider's constructor.
        return newInstance(userRepositoryProvider.get(), restApiProvider.get(),
                clientKeyMapperProvider.get(), schedulerProvider.get());
    }
}
