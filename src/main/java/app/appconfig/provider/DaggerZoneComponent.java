/*
 * Builds the Dagger object graph that injects a ZoneFragment. A builder collects the fragment and
 * a CoreComponent, then constructs ZoneComponentImpl. Its initialize method wires providers in
 * dependency order: from schedulers and mappers, through the app config contract and the fare data
 * providers, to a ZoneSelectionViewModel provider. That provider goes into a one-entry
 * class-to-provider map, which feeds a ViewModelFactory held in a DoubleCheck, so one factory
 * serves the whole component. Injecting a fragment sets that factory on it through
 * InjectableBaseFragment_MembersInjector.
 */
package app.appconfig.provider;

import app.appconfig.di.AppConfigContractProvider;
import app.appconfig.di.AppConfigFactory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class DaggerZoneComponent {
	/**
	 * Returns a fresh builder on each call; setZoneFragment and setCoreComponent must both be
	 * called before build, or build throws.
	 */
	public static ZoneComponent.Builder builder() {
		return new Builder();
	}

	private static final class Builder implements ZoneComponent.Builder {
		private ZoneFragment zoneFragment;

		private CoreComponent coreComponent;

		@Override
		public ZoneComponent build() {
			// The fragment and core component both pass through Preconditions.checkBuilderRequirement here before the component is
			// constructed from them.
			Preconditions.checkBuilderRequirement(this.zoneFragment, ZoneFragment.class);

			Preconditions.checkBuilderRequirement(this.coreComponent, CoreComponent.class);
			// Each build creates new AppConfigFactory, SchedulerModule and FareDataModule
			// instances, so no module instance is shared between components.
			return new ZoneComponentImpl(new AppConfigFactory(), new SchedulerModule(), new FareDataModule(), this.coreComponent, this.zoneFragment);
		}

		@Override
		public Builder setCoreComponent(CoreComponent coreComponent) {
			// A null argument is rejected here by checkNotNull rather than later in build.
			this.coreComponent = (CoreComponent) Preconditions.checkNotNull(coreComponent);
			return this;
		}

		@Override
		public Builder setZoneFragment(ZoneFragment zoneFragment) {
			this.zoneFragment = (ZoneFragment) Preconditions.checkNotNull(zoneFragment);
			return this;
		}

		@Override
		public Builder setSharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
			// The argument is handed to Preconditions.checkNotNull and then discarded. It has no effect on the built
			// graph.
			Preconditions.checkNotNull(sharedPreferencesModule);
			return this;
		}
	}

	private static final class ZoneComponentImpl implements ZoneComponent {
		private Provider uiSchedulerProvider;

		private Provider networkSchedulerProvider;

		private Provider domainSchedulerProvider;

		private Provider apiFaresDataMapperProvider;

		private Provider restApiProvider;

		private Provider appConfigContractProvider;

		private Provider appConfigUseCaseProvider;

		private Provider providesBuyTicketProvider;

		private Provider providesZoneProvider;

		private Provider providesRegionProvider;

		private Provider zoneViewModelUseCaseProvider;

		private Provider zoneViewModelProvider;

		private Provider mapOfClassOfAndProviderOfZoneViewModelProvider;

		private Provider viewModelFactoryProvider;

		private final ZoneComponentImpl zoneComponentImpl = this;

		private ZoneComponentImpl(AppConfigFactory appConfigFactory, SchedulerModule schedulerModule, FareDataModule fareDataModule, CoreComponent coreComponent, ZoneFragment zoneFragmentParam) {
			initialize(appConfigFactory, schedulerModule, fareDataModule, coreComponent, zoneFragmentParam);
		}

		private void initialize(final AppConfigFactory appConfigFactory, final SchedulerModule schedulerModule, final FareDataModule fareDataModule, final CoreComponent coreComponentParam, final ZoneFragment zoneFragmentParam) {
			// Each create call receives providers assigned on earlier lines, so moving a line
			// above one it reads would pass a still-null field into that factory.
			this.uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModule);
			this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModule);
			this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModule);
			this.apiFaresDataMapperProvider = ApiFaresDataMapper_Factory.create(ApiPriceMapper_Factory.create());
			// RestApi is fetched from the core component on each get, not from a module of this
			// component.
			this.restApiProvider = new ZoneComponentImpl.RestApiProvider(coreComponentParam);
			// The network scheduler fills the Scheduler slot that AppConfigContractProvider names
			// appConfigStoreProvider.
			this.appConfigContractProvider = AppConfigContractProvider.create(appConfigFactory, networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), restApiProvider);
			this.appConfigUseCaseProvider = AppConfigUseCase_Factory.create(networkSchedulerProvider, appConfigContractProvider);
			// The buy ticket provider takes the network and domain schedulers, three mapper
			// providers, the RestApi and the app config use case. A new regions mapper factory is
			// created for each of the three fare providers.
			this.providesBuyTicketProvider = FareDataModule_ProvidesBuyTicketProviderFactory.create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), apiFaresDataMapperProvider, ApiPassengerTypeDataMapper_Factory.create(), restApiProvider, appConfigUseCaseProvider);
			this.providesZoneProvider = FareDataModule_ProvidesZoneProviderFactory.create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), restApiProvider);
			this.providesRegionProvider = FareDataModule_ProvidesRegionProviderFactory.create(fareDataModule, networkSchedulerProvider, domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), restApiProvider);
			this.zoneViewModelUseCaseProvider = BuyTicketFactory.create(networkSchedulerProvider, domainSchedulerProvider, providesBuyTicketProvider, providesZoneProvider, providesRegionProvider);
			this.zoneViewModelProvider = ZoneSelectionViewModelFactory.create(uiSchedulerProvider, zoneViewModelUseCaseProvider);
			// The map is built with capacity one and a single entry, so the ViewModelFactory gets
			// a provider for ZoneSelectionViewModel only.
			this.mapOfClassOfAndProviderOfZoneViewModelProvider = MapProviderFactory.builder(1).put(ZoneSelectionViewModel.class, zoneViewModelProvider).build();
			// This is the only provider wrapped in DoubleCheck here, so the ViewModelFactory is
			// created on first get and then reused for this component.
			this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfZoneViewModelProvider));
		}

		private ZoneFragment injectViewModelFactory(ZoneFragment instance) {
			// The first injection triggers creation of the shared factory, and later injections
			// receive that same instance.
			InjectableBaseFragment_MembersInjector.injectViewModelFactory(instance, (ViewModelFactory) (viewModelFactoryProvider.get()));
			return instance;
		}

		public void injectFragment(ZoneFragment zoneFragment) {
			injectViewModelFactory(zoneFragment);
		}

		@Override
		public void inject(Object fragment) {
			// Any object other than a ZoneFragment fails here with ClassCastException, while null
			// passes the cast unchanged.
			injectFragment((ZoneFragment) fragment);
		}

		private static final class RestApiProvider implements Provider {
			private final CoreComponent coreComponent;

			RestApiProvider(CoreComponent coreComponent) {
				this.coreComponent = coreComponent;
			}

			@Override
			public RestApi get() {
				// provideRestApi is called again on every get, and a null result throws in
				// checkNotNullFromComponent.
				return (RestApi) Preconditions.checkNotNullFromComponent(this.coreComponent.provideRestApi());
			}
		}
	}
}
