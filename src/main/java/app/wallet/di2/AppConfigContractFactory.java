/*
 * Supplies an AppConfigContract by calling WalletModule.provideAppConfigContract with a scheduler,
 * an ApiAppConfigMapper and a RestApi. On each call, get pulls a fresh value from all three
 * providers and hands them to the static provideAppConfigContract, which callers holding ready
 * arguments can also call directly. Nothing is cached here, so each get asks the module again.
 */
package app.wallet.di2;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppConfigContractFactory implements Factory<AppConfigContract> {
    private final WalletModule module;

    private final Provider<Scheduler> schedulerProvider;

    private final Provider<ApiAppConfigMapper> appConfigMapperProvider;

    private final Provider<RestApi> restApiProvider;

    public AppConfigContractFactory(WalletModule module, Provider<Scheduler> schedulerProvider,
            Provider<ApiAppConfigMapper> appConfigMapperProvider,
            Provider<RestApi> restApiProvider) {
        this.module = module;
        this.schedulerProvider = schedulerProvider;
        this.appConfigMapperProvider = appConfigMapperProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public AppConfigContract get() {
        return provideAppConfigContract(module, schedulerProvider.get(), appConfigMapperProvider.get(), restApiProvider.get());
    }

    public static AppConfigContractFactory create(WalletModule module,
            Provider<Scheduler> schedulerProvider,
            Provider<ApiAppConfigMapper> appConfigMapperProvider,
            Provider<RestApi> restApiProvider) {
        return new AppConfigContractFactory(module, schedulerProvider, appConfigMapperProvider, restApiProvider);
    }

    public static AppConfigContract provideAppConfigContract(WalletModule instance,
            Scheduler scheduler, ApiAppConfigMapper appConfigMapper, RestApi restApi) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so a null contract fails here instead of reaching its users.
        return Preconditions.checkNotNullFromProvides(instance.provideAppConfigContract(scheduler, appConfigMapper, restApi));
    }
}
