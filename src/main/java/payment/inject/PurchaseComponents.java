/*
 * Builds the object graph that injects a PurchasedTicketsFragment. ComponentBuilder collects the
 * fragment, core component and purchase module, and build() creates FragmentComponentImpl with
 * fresh scheduler, data, authentication and fares modules. During construction, initialize wires
 * Provider chains, and DoubleCheck keeps one instance per component of the guest user, fare DAO
 * and fares dependencies. Most other objects are built anew by private methods on each injection,
 * following the path checkoutViewModel, checkoutViewModelFactory, then use cases, basket manager
 * and contracts, before CheckoutFragmentInjector sets the view model on the fragment.
 */
package payment.inject;

import app.checkout.CheckoutFragmentInjector;
import app.checkout.CheckoutViewModel;
import app.checkout.CheckoutViewModelFactory;
import app.checkout.usecase.CheckoutUseCase;
import app.di.user.GuestUserUseCase;
import app.fares.BasketManager;
import syretro.TicketMapper;

import android.content.Context;

import com.obvovik.core.appconfig.contract.AppConfigContract;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper;
import com.obvovik.core.appconfig.data.mapper.ApiAppConfigMapper_Factory;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase_Factory;
import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.data.mapper.ApiPriceMapper;
import com.obvovik.core.di.component.CoreComponent;
import com.obvovik.core.di.module.DataModule;
import com.obvovik.core.di.module.DataModule_ProvideFareDaoFactory;
import com.obvovik.core.di.module.SchedulerModule;
import com.obvovik.core.di.module.SchedulerModule_ProvidesDomainSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesNetworkSchedulerFactory;
import com.obvovik.core.di.module.SchedulerModule_ProvidesUiSchedulerFactory;
import com.obvovik.core.di.module.SharedPreferencesModule;
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper;
import com.obvovik.core.payment.domain.contract.PaymentContract;
import com.obvovik.core.tickets.data.mapper.FareRepositoryMapper_Factory;
import com.obvovik.core.tickets.domain.contract.FaresContract;
import com.obvovik.core.user.data.mapper.ApiGuestUserMapper_Factory;
import com.obvovik.core.user.data.repository.UserRepository_Factory;
import com.obvovik.core.user.di.module.AuthenticationModule;
import com.obvovik.core.user.di.module.AuthenticationModule_ProvideGuestUserProviderFactory;
import com.obvovik.core.user.di.module.FaresModule;
import com.obvovik.core.user.di.module.FaresModule_ProvideFareProviderFactory;
import com.obvovik.core.user.domain.contract.GuestUserContract;
import com.obvovik.core.util.DateTimeUtil;
import com.obvovik.core.util.TimeWrapper;
import com.obvovik.payment.purchaseconfirmationflow.ui.PurchasedTicketsFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class PurchaseComponents {
    /**
     * Each call returns a new, empty builder, so no state is shared between builders.
     */
    public static FragmentComponent.Builder builder() {
        return new ComponentBuilder();
    }

    private static final class ComponentBuilder implements FragmentComponent.Builder {
        /**
         * All three fields start null and stay null until their setter runs; build() checks them.
         */
        private PurchasedTicketsFragment fragment;
        private CoreComponent coreComponent;
        private PurchaseConfirmationModule purchaseConfirmationModule;

        @Override
        public FragmentComponent build() {
            // checkBuilderRequirement throws IllegalStateException if any of the three setters was
            // never called, so setters may come in any order but all three are required.
            Preconditions.checkBuilderRequirement(fragment, PurchasedTicketsFragment.class);
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            Preconditions.checkBuilderRequirement(purchaseConfirmationModule, PurchaseConfirmationModule.class);
            // The four modules are created here with no arguments, so each component gets its own;
            // only the purchase module and core component come from the caller.
            return new FragmentComponentImpl(purchaseConfirmationModule, new SchedulerModule(), new DataModule(),
                    new AuthenticationModule(), new FaresModule(), coreComponent, fragment);
        }

        @Override
        public ComponentBuilder setCoreComponent(CoreComponent component) {
            // checkNotNull throws NullPointerException at once, so a null argument fails at the
            // setter rather than later at build().
            coreComponent = Preconditions.checkNotNull(component);
            return this;
        }

        @Override
        public ComponentBuilder setFragment(PurchasedTicketsFragment purchasedTicketsFragment) {
            fragment = Preconditions.checkNotNull(purchasedTicketsFragment);
            return this;
        }

        @Override
        public ComponentBuilder setAppComponent(PurchaseConfirmationModule purchaseModule) {
            purchaseConfirmationModule = Preconditions.checkNotNull(purchaseModule);
            return this;
        }

        @Override
        public ComponentBuilder sharedPreferencesModule(SharedPreferencesModule sharedPreferencesModule) {
            Preconditions.checkNotNull(sharedPreferencesModule);
            return this;
        }
    }

    private static final class FragmentComponentImpl implements FragmentComponent {
        /**
         * Each is set once in initialize; the raw Provider type means readers cast the result of
         * get(), as basketManager and guestUserUseCase do.
         */
        private Provider providesNetworkSchedulerProvider;
        private Provider provideRestApiProvider;
        private Provider provideGuestUserProvider;
        private Provider contextProvider;
        private Provider provideFareDaoProvider;
        private Provider appConfigContractProvider;
        private Provider appConfigUseCaseProvider;
        private Provider provideFareProvider;
        private final FragmentComponentImpl fragmentComponentImpl = this;
        private final PurchaseConfirmationModule purchaseConfirmationModule;
        private final SchedulerModule schedulerModule;
        private final CoreComponent coreComponent;

        /**
         * Returns a new mapper on each call; no instance is cached.
         */
        private ApiTicketOrderMapper apiTicketOrderMapper() {
            return new ApiTicketOrderMapper(new ApiPriceMapper());
        }

        /**
         * Builds a new contract on each call rather than going through appConfigContractProvider;
         * checkNotNullFromComponent throws NullPointerException if coreComponent returns a null
         * RestApi.
         */
        private AppConfigContract appConfigContract() {
            return AppConfigContractProvider.provideAppConfig(purchaseConfirmationModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    new ApiAppConfigMapper(), Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        /**
         * Calls appConfigContract() itself, so one injection builds more than one contract: one
         * here and another inside basketManager().
         */
        private AppConfigUseCase appConfigUseCase() {
            return new AppConfigUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    appConfigContract());
        }

        private DateTimeUtil dateTimeUtil() {
            return new DateTimeUtil(new TimeWrapper());
        }

        /**
         * The fares contract comes from the DoubleCheck-wrapped provideFareProvider, so every
         * BasketManager from this component shares one FaresContract, while the app config
         * contract is new each time.
         */
        private BasketManager basketManager() {
            return new BasketManager(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    (FaresContract) provideFareProvider.get(), appConfigContract());
        }

        /**
         * The guest user contract also comes from a DoubleCheck provider and is shared across
         * calls, while both schedulers are requested from schedulerModule again on each call.
         */
        private GuestUserUseCase guestUserUseCase() {
            return new GuestUserUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    (GuestUserContract) provideGuestUserProvider.get());
        }

        /**
         * Must run before any method that reads provideFareProvider or provideGuestUserProvider.
         * The order of assignments matters because each provider is built from ones created above
         * it: for example, provideFareProvider needs provideFareDaoProvider and
         * appConfigUseCaseProvider.
         */
        private void initialize(PurchaseConfirmationModule purchaseConfirmationModuleParam,
                SchedulerModule schedulerModuleParam, DataModule dataModule,
                AuthenticationModule authenticationModule, FaresModule faresModule,
                CoreComponent coreComponentParam, PurchasedTicketsFragment fragment) {
            providesNetworkSchedulerProvider = SchedulerModule_ProvidesNetworkSchedulerFactory.create(schedulerModuleParam);
            provideRestApiProvider = new RestApiProvider(coreComponentParam);
            // DoubleCheck.provider memoizes, so the guest user contract is created on the first
            // get() and reused for the component's lifetime.
            provideGuestUserProvider = DoubleCheck.provider(AuthenticationModule_ProvideGuestUserProviderFactory.create(
                    authenticationModule, providesNetworkSchedulerProvider, provideRestApiProvider,
                    ApiGuestUserMapper_Factory.create(), UserRepository_Factory.create()));
            contextProvider = new ContextProvider(coreComponentParam);
            // The fare DAO is memoized too, and it reads the Android Context through
            // ContextProvider only when it is first requested.
            provideFareDaoProvider = DoubleCheck.provider(
                    DataModule_ProvideFareDaoFactory.create(dataModule, contextProvider));
            appConfigContractProvider = AppConfigContractProvider.create(purchaseConfirmationModuleParam,
                    providesNetworkSchedulerProvider, ApiAppConfigMapper_Factory.create(), provideRestApiProvider);
            appConfigUseCaseProvider = AppConfigUseCase_Factory.create(providesNetworkSchedulerProvider,
                    appConfigContractProvider);
            // Memoized as well, so this provider's dependencies, including the app config use case
            // and contract chain built just above, are resolved once, on the first get().
            provideFareProvider = DoubleCheck.provider(FaresModule_ProvideFareProviderFactory.create(faresModule,
                    providesNetworkSchedulerProvider, provideFareDaoProvider, FareRepositoryMapper_Factory.create(),
                    appConfigUseCaseProvider));
        }

        private PurchasedTicketsFragment injectPurchasedTicketsFragment(PurchasedTicketsFragment fragment) {
            // Builds the whole view model graph anew on every injection before handing it to the
            // fragment.
            CheckoutFragmentInjector.injectViewModel(fragment, checkoutViewModel());
            return fragment;
        }

        /**
         * Scheduler order matters: network first and domain second, matching
         * providePaymentContract's parameters, which the compiler cannot check because both share
         * one type.
         */
        private PaymentContract paymentContract() {
            return PaymentContractFactory.providePaymentContract(purchaseConfirmationModule,
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    dateTimeUtil(), apiTicketOrderMapper(),
                    Preconditions.checkNotNullFromComponent(coreComponent.provideRestApi()));
        }

        private CheckoutUseCase checkoutUseCase() {
            return new CheckoutUseCase(
                    SchedulerModule_ProvidesNetworkSchedulerFactory.providesNetworkScheduler(schedulerModule),
                    SchedulerModule_ProvidesDomainSchedulerFactory.providesDomainScheduler(schedulerModule),
                    paymentContract());
        }

        /**
         * The module turns the factory into a CheckoutViewModel; a null result from the module
         * throws NullPointerException.
         */
        private CheckoutViewModel checkoutViewModel() {
            return TicketsUseCaseFactory.provideTicketsUseCase(purchaseConfirmationModule, checkoutViewModelFactory());
        }

        private CheckoutViewModelFactory checkoutViewModelFactory() {
            // Arguments follow provideUseCase's parameter order, and basketManager() fills the
            // slot that method names faresUseCase.
            return PurchaseUseCaseFactory.provideUseCase(purchaseConfirmationModule,
                    SchedulerModule_ProvidesUiSchedulerFactory.providesUiScheduler(schedulerModule),
                    checkoutUseCase(), new TicketMapper(), guestUserUseCase(), basketManager(), appConfigUseCase());
        }

        public void injectFragment(PurchasedTicketsFragment fragment) {
            injectPurchasedTicketsFragment(fragment);
        }

        @Override
        public void inject(Object o) {
            // The cast throws ClassCastException if the object is not a PurchasedTicketsFragment.
            injectFragment((PurchasedTicketsFragment) o);
        }

        /**
         * The final fields are assigned before initialize runs; the data, authentication and fares
         * modules are used only inside initialize and are not kept.
         */
        private FragmentComponentImpl(PurchaseConfirmationModule purchaseConfirmationModuleParam,
                SchedulerModule schedulerModuleParam, DataModule dataModule,
                AuthenticationModule authenticationModule, FaresModule faresModule,
                CoreComponent coreComponentParam, PurchasedTicketsFragment fragment) {
            purchaseConfirmationModule = purchaseConfirmationModuleParam;
            schedulerModule = schedulerModuleParam;
            coreComponent = coreComponentParam;
            initialize(purchaseConfirmationModuleParam, schedulerModuleParam, dataModule, authenticationModule,
                    faresModule, coreComponentParam, fragment);
        }

        /**
         * Defers the RestApi lookup until get() and calls provideRestApi again on each get(),
         * throwing NullPointerException on a null result.
         */
        private static final class RestApiProvider implements Provider<RestApi> {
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
         * Defers the Android Context lookup in the same way; the fare DAO provider is its
         * consumer.
         */
        private static final class ContextProvider implements Provider<Context> {
            private final CoreComponent coreComponent;

            ContextProvider(CoreComponent coreComponent) {
                this.coreComponent = coreComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.context());
            }
        }
    }
}
