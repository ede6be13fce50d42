/*
 * Builds the object graph for the review-my-details fragment and gives that fragment its
 * view-model factory. A caller gets a builder, supplies a CoreComponent and a
 * SharedPreferencesModule, and calls build(), which creates the remaining modules and wires every
 * provider once in initialize(). Context, RestApi, Gson and ResourceUtil come from the
 * CoreComponent through small delegating providers, and the other bindings are built from module
 * and mapper factories layered on top of them. The graph ends in a one-entry map from
 * MyDetailsViewModel to its factory, which feeds one cached ViewModelFactory that inject() hands
 * to the fragment.
 */
package app.reviewdetails.di;

import android.content.Context;

import app.location.factory.LocationViewModelFactory2;
import app.location.factory.MyDetailsViewModel;
import app.mapper.ReviewDetailsMapperFactory;
import app.reviewdetails.di.ReviewDetailsComponent.Builder;
import tickets.TicketRepositoryFactory;
import app.di.user.UserPresenterFactory;
import app.user.account.SignInUseCaseFactory;

import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.di.AppConfigModule;
import com.obvovik.core.appconfig.di.AppConfigModule_ProvidesAppConfigProviderFactory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.base.InjectableBaseFragment_MembersInjector;
import com.obvovik.core.base.ViewModelFactory;
import com.obvovik.core.base.ViewModelFactory_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper_Factory;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvidePurchaseDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideTicketDaoFactory;
import com.obvovik.core.di.module.DataModule_ProvideUserDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.di.module.SharedPreferencesModule_ProvideEncryptionServicesFactory;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchaseDetailsMapper_Factory;
import com.obvovik.core.purchase.data.mapper.ApiPurchasesMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseMapper_Factory;
import com.obvovik.core.purchase.data.mapper.PurchaseTicketMapper_Factory;
import com.obvovik.core.purchase.data.provider.PurchasesProvider_Factory;
import com.obvovik.core.qr.data.mapper.ClientKeyMapper_Factory;
import com.obvovik.core.regions.data.mapper.ApiRegionsDataMapper_Factory;
import com.obvovik.core.regions.di.module.ZoneModule;
import com.obvovik.core.regions.di.module.ZoneModule_ProvidesZoneProviderFactory;
import com.obvovik.core.tickets.data.mapper.ApiTicketMapper_Factory;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiClientTokenMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiPasswordDataMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserDetailsMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserInfoMapper_Factory;
import com.obvovik.core.user.data.mapper.ApiUserTokenMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvideGuestUserProviderFactory;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignInProviderFactory;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvidesUserSignUpProviderFactory;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.user.di.module.TicketsModule;
import com.obvovik.core.user.di.module.TicketsModule_ProvideFareProviderFactory;
import com.obvovik.core.user.di.module.UserModule;
import com.obvovik.core.user.di.module.UserModule_ProvidesUserProviderFactory;
import com.obvovik.core.util.DateTimeUtil_Factory;
import com.obvovik.core.util.ResourceUtil;
import com.obvovik.core.util.TimeWrapper_Factory;
import com.obvovik.user.mydetailsflow.reviewdetails.ui.ReviewMyDetailsFragment;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class DaggerReviewDetailsComponent {
    /**
     * Each call returns a fresh builder, so separately built components share no cached instances.
     */
    public static Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Holds the two caller-supplied dependencies until build(), and both start as null.
     */
    private static final class ComponentBuilder
            implements Builder {
        private CoreComponent component;
        private SharedPreferencesModule sharedPreferencesModule;

        @Override
        public ReviewDetailsComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when its
            // setter was never called, so both setters must run before build().
            Preconditions.checkBuilderRequirement(component, CoreComponent.class);
            Preconditions.checkBuilderRequirement(sharedPreferencesModule, SharedPreferencesModule.class);
            // The other nine modules take no arguments and are created here, so callers cannot
            // replace them. The argument order must match the implementation's constructor.
            return new ReviewDetailsComponentImpl(new SchedulerModule(), new UserModule(), new DataModule(), sharedPreferencesModule, new AppConfigModule(), new AuthenticationModule(), new FaresModule(), new TicketsModule(), new ZoneModule(), this.component);
        }

        @Override
        public ComponentBuilder setSharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            // checkNotNull throws NullPointerException on a null argument, so a null module fails
            // here rather than at build(). Calling the setter again replaces the earlier value.
            this.sharedPreferencesModule = (SharedPreferencesModule)Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }

        @Override
        public ComponentBuilder setComponent(CoreComponent component) {
            // Rejects null the same way, and this CoreComponent becomes the source of Context,
            // RestApi, Gson and ResourceUtil for the whole graph.
            this.component = (CoreComponent)Preconditions.checkNotNull(component);
            return this;
        }
    }


    /**
     * Holds one Provider per binding. The raw-typed fields are only passed on to other factories
     * or into the view-model map and are never asked for a value in this class.
     */
    private static final class ReviewDetailsComponentImpl
            implements ReviewDetailsComponent {
        /**
         * Wrapped in DoubleCheck, so every fragment injected by one component instance receives
         * the same ViewModelFactory.
         */
        private Provider<ViewModelFactory> viewModelFactoryProvider;
        private Provider<RestApi> restApiProvider;
        private Provider userDaoProvider;
        private Provider<Context> contextProvider;
        private Provider<Gson> gsonProvider;
        private Provider encryptionServices;
        private Provider userProvider;
        private Provider appConfigUseCase;
        private Provider appConfigProvider;
        private Provider ticketRepository;
        private Provider signInUseCase;
        private Provider fareDao;
        private Provider fareProvider;
        private Provider saveCurrentZoneUseCase;
        private Provider zoneProvider;
        private Provider ticketDao;
        private Provider ticketsFareProvider;
        private Provider userSignInProvider;
        private Provider purchaseDao;
        private Provider purchaseDetailsMapper;
        private Provider purchasesMapper;
        private final ReviewDetailsComponentImpl self = this;
        private Provider ticketMapper;
        private Provider purchasesProvider;
        private Provider purchaseMapper;
        private Provider dateTimeUtil;
        private Provider<ResourceUtil> resourceUtilProvider;
        private Provider guestUserProvider;
        private Provider reviewDetailsViewModelParams;
        private Provider userSignUpProvider;
        private Provider viewModelProviders;
        private Provider domainSchedulerProvider;
        private Provider uiSchedulerProvider;
        private Provider networkSchedulerProvider;
        private Provider userUseCaseProvider;
        private ReviewDetailsComponentImpl(SchedulerModule schedulerModule, UserModule userModule, DataModule dataModule, SharedPreferencesModule sharedPreferencesModule, AppConfigModule appConfigModule, AuthenticationModule authenticationModule, FaresModule faresModule, TicketsModule ticketsModule, ZoneModule zoneModule, CoreComponent coreComponent) {
            // initialize only assembles providers, so no dependency instance is created until some
            // provider's get() is called during injection.
            initialize(schedulerModule, userModule, dataModule, sharedPreferencesModule, appConfigModule, authenticationModule, faresModule, ticketsModule, zoneModule, coreComponent);
        }

        private ReviewMyDetailsFragment injectFragment(ReviewMyDetailsFragment instance) {
            // The first call creates the ViewModelFactory, and later calls return that same
            // instance. The fragment instance is changed in place.
            InjectableBaseFragment_MembersInjector.injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
            return instance;
        }

        /**
         * Order matters because each factory keeps the provider fields passed to it at create
         * time. A field must therefore be assigned above every line that reads it, or null is
         * captured. For example, userProvider must come before userUseCaseProvider, and
         * ticketRepository must come before signInUseCase.
         */
        private void initialize(final SchedulerModule schedulerModuleParam, final UserModule userModuleParam, final DataModule dataModuleParam, final SharedPreferencesModule sharedPreferencesModuleParam, final AppConfigModule appConfigModuleParam, final AuthenticationModule authenticationModuleParam, final FaresModule faresModuleParam, final TicketsModule ticketsModuleParam, final ZoneModule zoneModuleParam, final CoreComponent coreComponentParam) {
            // The scheduler providers are not wrapped in DoubleCheck, so each get() calls the
            // module method again.
            this.domainSchedulerProvider = SchedulerModule_ProvidesDomainSchedulerFactory.create(schedulerModuleParam);
            this.uiSchedulerProvider = SchedulerModule_ProvidesUiSchedulerFactory.create(schedulerModuleParam);
            this.networkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
            // These fetch from the CoreComponent at each get() instead of once here.
            this.restApiProvider = new RestApiProvider(coreComponentParam);
            this.contextProvider = new ContextProvider(coreComponentParam);
            // DoubleCheck memoizes the DAO: the first get() creates it, and later calls return the
            // same object for this component's lifetime.
            this.userDaoProvider = DoubleCheck.provider(DataModule_ProvideUserDaoFactory.create(dataModuleParam, this.contextProvider));
            this.gsonProvider = new GsonProvider(coreComponentParam);
            this.encryptionServices = SharedPreferencesModule_ProvideEncryptionServicesFactory.create(sharedPreferencesModuleParam);
            // userProvider is not cached, so each get() calls the module method again, while the
            // userDao it receives stays shared. Each UserRepository_Factory.create() call site
            // gets its own factory.
            this.userProvider = UserModule_ProvidesUserProviderFactory.create(userModuleParam, this.networkSchedulerProvider, this.domainSchedulerProvider, UserRepository_Factory.create(), this.restApiProvider, ApiClientTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), ApiUserInfoMapper_Factory.create(), ApiPasswordDataMapper_Factory.create(), this.userDaoProvider, this.gsonProvider, ClientKeyMapper_Factory.create(), this.encryptionServices);
            this.userUseCaseProvider = UserPresenterFactory.create(this.networkSchedulerProvider, this.domainSchedulerProvider, this.userProvider);
            this.appConfigProvider = AppConfigModule_ProvidesAppConfigProviderFactory.create(appConfigModuleParam, this.networkSchedulerProvider, ApiAppConfigMapper_Factory.create(), this.restApiProvider);
            this.appConfigUseCase = AppConfigUseCase_Factory.create(this.networkSchedulerProvider, this.appConfigProvider);
            // The sign-in, sign-up and guest-user providers are wrapped in DoubleCheck, so
            // ticketRepository and signInUseCase share one instance of each.
            this.userSignInProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignInProviderFactory.create(authenticationModuleParam, this.networkSchedulerProvider, this.domainSchedulerProvider, UserRepository_Factory.create(), this.restApiProvider, ApiUserTokenMapper_Factory.create(), this.gsonProvider, this.encryptionServices, this.contextProvider));
            this.resourceUtilProvider = new ResourceUtilProvider(coreComponentParam);
            this.userSignUpProvider = DoubleCheck.provider(AuthenticationModule_ProvidesUserSignUpProviderFactory.create(authenticationModuleParam, this.networkSchedulerProvider, this.domainSchedulerProvider, UserRepository_Factory.create(), this.restApiProvider, ApiUserTokenMapper_Factory.create(), ApiUserDetailsMapper_Factory.create(), this.gsonProvider, this.encryptionServices));
            this.guestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(authenticationModuleParam, this.networkSchedulerProvider, this.restApiProvider, ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
            this.fareDao = DoubleCheck.provider(DataModule_ProvideFareDaoFactory.create(dataModuleParam, this.contextProvider));
            // The fare provider depends on appConfigUseCase, so that field must already be
            // assigned.
            this.fareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModuleParam, this.networkSchedulerProvider, this.fareDao, FareRepositoryMapper_Factory.create(), this.appConfigUseCase));
            // Three mappers take dateTimeUtil. It is not cached, so each get() builds a new
            // DateTimeUtil from a new TimeWrapper.
            this.dateTimeUtil = DateTimeUtil_Factory.create(TimeWrapper_Factory.create());
            this.purchasesMapper = ApiPurchasesMapper_Factory.create(ApiPriceMapper_Factory.create(), this.dateTimeUtil);
            // purchaseDao is not wrapped in DoubleCheck, so each get() calls the module method
            // again.
            this.purchaseDao = DataModule_ProvidePurchaseDaoFactory.create(dataModuleParam, this.contextProvider);
            this.purchaseMapper = PurchaseMapper_Factory.create(PurchaseTicketMapper_Factory.create(), this.dateTimeUtil);
            // ticketMapper is assigned before purchaseDetailsMapper and ticketsFareProvider, which
            // both take it.
            this.ticketMapper = ApiTicketMapper_Factory.create(ApiPriceMapper_Factory.create());
            this.purchaseDetailsMapper = ApiPurchaseDetailsMapper_Factory.create(ApiPriceMapper_Factory.create(), this.dateTimeUtil, this.ticketMapper);
            this.purchasesProvider = PurchasesProvider_Factory.create(this.restApiProvider, this.networkSchedulerProvider, this.purchasesMapper, this.purchaseDao, this.purchaseMapper, PurchaseTicketMapper_Factory.create(), this.purchaseDetailsMapper);
            this.ticketDao = DoubleCheck.provider(DataModule_ProvideTicketDaoFactory.create(dataModuleParam, this.contextProvider));
            this.ticketsFareProvider = DoubleCheck.provider(TicketsModule_ProvideFareProviderFactory.create(ticketsModuleParam, this.networkSchedulerProvider, this.ticketMapper, this.restApiProvider, this.ticketDao));
            // ticketRepository takes ten providers from above, so it must stay after all of them.
            // signInUseCase, ticketsFareProvider's consumers and the view-model binding below
            // depend on it.
            this.ticketRepository = TicketRepositoryFactory.create(this.networkSchedulerProvider, this.domainSchedulerProvider, this.resourceUtilProvider, this.userSignInProvider, this.userSignUpProvider, this.guestUserProvider, this.fareProvider, this.userProvider, this.purchasesProvider, this.ticketsFareProvider);
            this.signInUseCase = SignInUseCaseFactory.create(this.userSignInProvider, this.ticketRepository, this.userProvider);
            this.zoneProvider = ZoneModule_ProvidesZoneProviderFactory.create(zoneModuleParam, this.networkSchedulerProvider, this.domainSchedulerProvider, ApiRegionsDataMapper_Factory.create(), this.restApiProvider);
            this.saveCurrentZoneUseCase = SaveCurrentZoneUseCase_Factory.create(this.networkSchedulerProvider, this.zoneProvider);
            // Combines the user, config, sign-in, zone and ticket bindings with the details mapper
            // into the single view-model binding.
            this.reviewDetailsViewModelParams = LocationViewModelFactory2.create(this.domainSchedulerProvider, this.uiSchedulerProvider, this.userUseCaseProvider, this.appConfigUseCase, ReviewDetailsMapperFactory.create(), this.signInUseCase, this.saveCurrentZoneUseCase, this.ticketRepository);
            // The map holds exactly one entry, so MyDetailsViewModel is the only key the
            // ViewModelFactory receives. The raw cast lets the untyped provider go into the typed
            // map.
            this.viewModelProviders = MapProviderFactory.builder(1).put(MyDetailsViewModel.class, (Provider) this.reviewDetailsViewModelParams).build();
            // Wrapped in DoubleCheck, so the map of providers is handed to a single
            // ViewModelFactory per component.
            this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(this.viewModelProviders));
        }

        /**
         * The returned fragment is discarded, because injection mutates the passed instance.
         */
        public void injectReviewMyDetails(ReviewMyDetailsFragment reviewMyDetailsFragment) {
            injectFragment(reviewMyDetailsFragment);
        }

        @Override
        public void inject(Object obj) {
            // The cast throws ClassCastException for any object that is not a
            // ReviewMyDetailsFragment, so this component can inject only that fragment type.
            injectReviewMyDetails((ReviewMyDetailsFragment)obj);
        }

        /**
         * Reads ResourceUtil from the CoreComponent at each get() rather than at construction.
         * checkNotNullFromComponent throws NullPointerException if the core component returns
         * null.
         */
        private static final class ResourceUtilProvider
                implements Provider<ResourceUtil> {
            private final CoreComponent coreComponent;
            ResourceUtilProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public ResourceUtil get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.resourceUtil());
            }
        }

        /**
         * This uses the same delegation for RestApi with no caching of its own, so repeated get()
         * calls return whatever the CoreComponent returns each time.
         */
        private static final class RestApiProvider
                implements Provider<RestApi> {
            private final CoreComponent coreComponent;
            RestApiProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public RestApi get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi());
            }
        }

        /**
         * Supplies Context to the DAO and sign-in factories, fetched from the CoreComponent on
         * every get().
         */
        private static final class ContextProvider
                implements Provider<Context> { private final CoreComponent coreComponent;
            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }

        /**
         * Supplies the CoreComponent's Gson to the user and authentication factories. A null from
         * the core component fails with NullPointerException.
         */
        private static final class GsonProvider implements Provider<Gson> {
            private final CoreComponent coreComponent;
            GsonProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Gson get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideGson());
            }
        }

    }


}
