package app.appconfig.provider;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.data.api.RestApi;

import e8.g_2;

import n8.x_2;

/**
 * Provider of AppConfigContract. Nothing is cached, so each get() produces a new contract from
 * module.createAppConfig.
 */
public final class AppConfigContractProvider implements e8.d_2 {
	private final AppConfigFactory module;

	private final T8.a appConfigStoreProvider;

	private final T8.a mapperProvider;

	private final T8.a apiProvider;

	public AppConfigContractProvider(AppConfigFactory module, T8.a appConfigStoreProvider, T8.a mapperProvider, T8.a apiProvider) {
		this.module = module;
		this.appConfigStoreProvider = appConfigStoreProvider;
		this.mapperProvider = mapperProvider;
		this.apiProvider = apiProvider;
	}

	public static AppConfigContractProvider create(AppConfigFactory module, T8.a appConfigStoreProvider, T8.a mapperProvider, T8.a apiProvider) {
		return new AppConfigContractProvider(module, appConfigStoreProvider, mapperProvider, apiProvider);
	}

	/**
	 * Static form for callers that already hold the three dependencies and have no providers.
	 */
	public static AppConfigContract provideAppConfig(AppConfigFactory instance, x_2 appConfigStore, ApiAppConfigMapper mapper, RestApi api) {
		return (AppConfigContract) g_2.f(instance.createAppConfig(appConfigStore, mapper, api));
	}

	@Override
	public AppConfigContract get() {
		// All three dependency providers are resolved on every call. Each must yield the cast
		// type, or get() throws ClassCastException.
		return provideAppConfig(module, (x_2) appConfigStoreProvider.get(), (ApiAppConfigMapper) mapperProvider.get(), (RestApi) apiProvider.get());
	}
}
