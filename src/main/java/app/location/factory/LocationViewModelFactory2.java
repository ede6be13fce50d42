package app.location.factory;

import T8.a;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;

import app.user.account.DeleteAccountUseCase;
import location.LocationDataSource;
import app.session.UserSessionManager;
import app.di.user.UserUseCase;

import e8.d_2;

import n8.x_2;

/**
 * Produces a new MyDetailsViewModel on each get() call; none is kept.
 */
public final class LocationViewModelFactory2 implements d_2 {
    private final a firstProvider;

    private final a secondProvider;

    private final a zoneProvider;

    private final a appConfigUseCaseProvider;

    private final a locationProvider;

    private final a addressProvider;

    private final a saveCurrentZoneUseCaseProvider;

    private final a zoneSelectionProvider;

    /**
     * The casts in get() show what each provider supplies: provider3 the UserUseCase, provider6
     * the DeleteAccountUseCase and provider8 the UserSessionManager.
     */
    public LocationViewModelFactory2(a provider, a provider2, a provider3, a provider4, a provider5, a provider6, a provider7, a provider8) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.zoneProvider = provider3;
        this.appConfigUseCaseProvider = provider4;
        this.locationProvider = provider5;
        this.addressProvider = provider6;
        this.saveCurrentZoneUseCaseProvider = provider7;
        this.zoneSelectionProvider = provider8;
    }

    public static LocationViewModelFactory2 create(a provider, a provider2, a provider3, a provider4, a provider5, a provider6, a provider7, a provider8) {
        return new LocationViewModelFactory2(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Both x_2 arguments share one type, so swapping them still compiles and each is passed where
     * the other is expected.
     */
    public static MyDetailsViewModel createWithDependencies(x_2 scheduler, x_2 scheduler2, UserUseCase userUseCase, AppConfigUseCase appConfigUseCase, LocationDataSource locationDataSource, DeleteAccountUseCase deleteAccountUseCase, SaveCurrentZoneUseCase saveCurrentZoneUseCase, UserSessionManager userSessionManager) {
        return new MyDetailsViewModel(scheduler, scheduler2, userUseCase, appConfigUseCase, locationDataSource, deleteAccountUseCase, saveCurrentZoneUseCase, userSessionManager);
    }

    @Override
    public MyDetailsViewModel get() {
        // Values are fetched in field order and cast to constructor types, so a mismatch throws
        // ClassCastException here rather than at create().
        return createWithDependencies((x_2) this.firstProvider.get(), (x_2) this.secondProvider.get(), (UserUseCase) this.zoneProvider.get(), (AppConfigUseCase) this.appConfigUseCaseProvider.get(), (LocationDataSource) this.locationProvider.get(), (DeleteAccountUseCase) this.addressProvider.get(), (SaveCurrentZoneUseCase) this.saveCurrentZoneUseCaseProvider.get(), (UserSessionManager) this.zoneSelectionProvider.get());
    }
}
