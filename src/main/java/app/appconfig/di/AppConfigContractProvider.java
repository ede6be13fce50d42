/*
 * Dagger factory that builds an AppConfigContract by handing a scheduler, an ApiAppConfigMapper
 * and a RestApi to AppConfigFactory.createAppConfig. Nothing is cached here: each get() resolves
 * all three dependencies again and delegates to the static provideAppConfig, so any scoping must
 * come from whoever wraps this factory.
 */
package app.appconfig.di;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class AppConfigContractProvider implements Factory<AppConfigContract> {
    private final AppConfigFactory module;
    private final Provider<Scheduler> configSourceProvider;
    private final Provider<ApiAppConfigMapper> mapperProvider;
    private final Provider<RestApi> apiProvider;

    public AppConfigContractProvider(AppConfigFactory module, Provider<Scheduler> configSourceProvider, Provider<ApiAppConfigMapper> mapperProvider, Provider<RestApi> apiProvider) {
        this.module = module;
        this.configSourceProvider = configSourceProvider;
        this.mapperProvider = mapperProvider;
        this.apiProvider = apiProvider;
    }

    public static AppConfigContractProvider create(AppConfigFactory module, Provider<Scheduler> configSourceProvider, Provider<ApiAppConfigMapper> mapperProvider, Provider<RestApi> apiProvider) {
        return new AppConfigContractProvider(module, configSourceProvider, mapperProvider, apiProvider);
    }

    public static AppConfigContract provideAppConfig(AppConfigFactory module, Scheduler scheduler, ApiAppConfigMapper mapper, RestApi api) {
        // Throws NullPointerException if createAppConfig returns null, because the binding is not
        // declared nullable.
        return (AppConfigContract) Preconditions.checkNotNullFromProvides(module.createAppConfig(scheduler, mapper, api));
    }

    @Override
    public AppConfigContract get() {
        // TicketSelectorFirstComponent wires the network scheduler in as the Scheduler dependency.
        return provideAppConfig(this.module, (Scheduler) this.configSourceProvider.get(), (ApiAppConfigMapper) this.mapperProvider.get(), (RestApi) this.apiProvider.get());
    }
}
