package app.appconfig.provider;

import app.fares.BuyTicketFactory;
import zoneselection.ZoneSelectionViewModel;
import zoneselection.ZoneSelectionViewModelFactory;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.InjectableBaseFragment_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.regions.data.mapper.ApiPassengerTypeDataMapper_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.FareDataModule;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesBuyTicketProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesRegionProviderFactory;
import com.obvovik.core.regions.di.module.FareDataModule_ProvidesZoneProviderFactory;
import com.obvovik.core.tickets.data.mapper.ApiFaresDataMapper_Factory;
import com.obvovik.tickets.order.ui.zone.ZoneFragment;

import e8.c_2;
import e8.f_2;
import e8.g_2;

/**
 * Implements ZoneComponent for a ZoneFragment. Each build() creates its own AppConfigFactory,
 * SchedulerModule and FareDataModule, so separately built components share none of those module
 * instances.
 */
public abstract class DaggerZoneComponent {
	public static ZoneComponent.Builder builder() {
		return new Builder();
	}

	private static final class Builder implements ZoneComponent.Builder {
		private ZoneFragment zoneFragment;

		private CoreComponent coreComponent;

		@Override
		public ZoneComponent build() {
			// The fragment and core component both pass through g_2.a here before the component is
			// constructed from them.
			g_2.a(this.zoneFragment, ZoneFragment.class);

			g_2.a(this.coreComponent, CoreComponent.class);
			// Only the fragment and core component are stored, so any module passed to
			// setSharedPreferencesModule never reaches the component.
			return new ZoneComponentImpl(new AppConfigFactory(), new SchedulerModule(), new FareDataModule(), this.coreComponent, this.zoneFragment);
		}

		@Override
		public Builder setCoreComponent(CoreComponent coreComponent) {
			// A later call replaces the stored value, so the last component set is the one used by
			// build().
			this.coreComponent = (CoreComponent) g_2.b(coreComponent);
			return this;
		}

		@Override
		public Builder setZoneFragment(ZoneFragment zoneFragment) {
			this.zoneFragment = (ZoneFragment) g_2.b(zoneFragment);
			return this;
		}

		@Override
		public Builder setSharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
			// The argument is handed to g_2.b and then discarded. It has no effect on the built
			// graph.
			g_2.b(sharedPreferencesModule);
			return this;
		}
	}

	private static final class ZoneComponentImpl implements ZoneComponent {
		private T8.a uiSchedulerProvider;

		private T8.a networkSchedulerProvider;

		private T8.a domainSchedulerProvider;

		private T8.a apiFaresDataMapperProvider;

		private T8.a restApiProvider;

		private T8.a appConfigContractProvider;

		private T8.a appConfigUseCaseProvider;

		private T8.a providesBuyTicketProvider;

		private T8.a providesZoneProvider;

		private T8.a providesRegionProvider;

		private T8.a zoneViewModelUseCaseProvider;

		private T8.a zoneViewModelProvider;

		private T8.a mapOfClassOfAndProviderOfZoneViewModelProvider;

		private T8.a viewModelFactoryProvider;

		/**
		 * Points at this same instance.
		 */
		private final ZoneComponentImpl zoneComponentImpl = this;

		private ZoneComponentImpl(AppConfigFactory appConfigFactory, SchedulerModule schedulerModule, FareDataModule fareDataModule, CoreComponent coreComponent, ZoneFragment zoneFragmentParam) {
			initialize(appConfigFactory, schedulerModule, fareDataModule, coreComponent, zoneFragmentParam);
		}

		/**
		 * Order matters: each create() receives a field's current value, so every provider must be
		 * assigned before a later line passes it on. For example, moving the
		 * appConfigUseCaseProvider line above appConfigContractProvider would hand it null.
		 */
		private void initialize(final AppConfigFactory appConfigFactory, final SchedulerModule schedulerModule, final FareDataModule fareDataModule, final CoreComponent coreComponentParam, final ZoneFragment zoneFragmentParam) {
			this.uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
			this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
			this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
			this.apiFaresDataMapperProvider = ApiFaresDataMapper_Factory.create(ApiPriceMapper_Factory.create());
			// Shared by the app config, buy ticket, zone and region providers, so all of them
			// reach RestApi through the same core component.
			this.restApiProvider = new ZoneComponentImpl.RestApiProvider(coreComponentParam);
			this.appConfigContractProvider = AppConfigContractProvider.create(appConfigFactory, networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
			this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, appConfigContractProvider);
			// The buy ticket provider is the only one of the three fare providers that depends on
			// the app config use case.
			this.providesBuyTicketProvider = FareDataModule_ProvidesBuyTicketProviderFactory.create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), apiFaresDataMapperProvider, ApiPassengerTypeDataMapper_Factory.create(), restApiProvider, appConfigUseCaseProvider);
			this.providesZoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), restApiProvider);
			this.providesRegionProvider = FareDataModule_ProvidesRegionProviderFactory.create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), restApiProvider);
			this.zoneViewModelUseCaseProvider = BuyTicketFactory.create(networkSchedulerProvider, domainSchedulerProvider, providesBuyTicketProvider, providesZoneProvider, providesRegionProvider);
			this.zoneViewModelProvider = ZoneSelectionViewModelFactory.create(uiSchedulerProvider, zoneViewModelUseCaseProvider);
			// A one-entry map keyed by ZoneSelectionViewModel.class is what ViewModelFactory
			// receives, so no other view model class is registered in this component.
			this.mapOfClassOfAndProviderOfZoneViewModelProvider = f_2.b(1).c(ZoneSelectionViewModel.class, zoneViewModelProvider).b();
			this.viewModelFactoryProvider = c_2.a(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfZoneViewModelProvider));
		}

		private ZoneFragment injectViewModelFactory(ZoneFragment instance) {
			// get() is called on every injection rather than once when the component is built.
			InjectableBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) (viewModelFactoryProvider.get()));
			return instance;
		}

		public void injectFragment(ZoneFragment zoneFragment) {
			injectViewModelFactory(zoneFragment);
		}

		@Override
		public void inject(Object fragment) {
			injectFragment((ZoneFragment) fragment);
		}

		private static final class RestApiProvider implements T8.a {
			private final CoreComponent coreComponent;

			RestApiProvider(CoreComponent coreComponent) {
				this.coreComponent = coreComponent;
			}

			@Override
			public RestApi get() {
				return (RestApi) g_2.e(this.coreComponent.provideRestApi());
			}
		}
	}
}
