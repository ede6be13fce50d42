/*
 * A Dagger factory that builds an AppConfigContract on each get call. It takes a Scheduler, an
 * ApiAppConfigMapper and a RestApi from three providers and passes them to the module's
 * createAppConfig. Nothing is cached here. A null result from createAppConfig fails in
 * Preconditions.checkNotNullFromProvides.
 */
package app.appconfig.provider;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppConfigContractProvider implements Factory {
	private final AppConfigFactory module;

	/**
	 * Despite its name, get casts the value from this provider to Scheduler.
	 */
	private final Provider appConfigStoreProvider;

	private final Provider mapperProvider;

	private final Provider apiProvider;

	public AppConfigContractProvider(AppConfigFactory module, Provider appConfigStoreProvider, Provider mapperProvider, Provider apiProvider) {
		this.module = module;
		this.appConfigStoreProvider = appConfigStoreProvider;
		this.mapperProvider = mapperProvider;
		this.apiProvider = apiProvider;
	}

	public static AppConfigContractProvider create(AppConfigFactory module, Provider appConfigStoreProvider, Provider mapperProvider, Provider apiProvider) {
		return new AppConfigContractProvider(module, appConfigStoreProvider, mapperProvider, apiProvider);
	}

	public static AppConfigContract provideAppConfig(AppConfigFactory instance, Scheduler appConfigStore, ApiAppConfigMapper mapper, RestApi api) {
		return (AppConfigContract) Preconditions.checkNotNullFromProvides(instance.createAppConfig(appConfigStore, mapper, api));
	}

	@Override
	public AppConfigContract get() {
		// The casts are unchecked at compile time, so a provider of the wrong type fails here with
		// ClassCastException.
		return provideAppConfig(module, (Scheduler) appConfigStoreProvider.get(), (ApiAppConfigMapper) mapperProvider.get(), (RestApi) apiProvider.get());
	}
}
