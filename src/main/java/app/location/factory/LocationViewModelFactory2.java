/*
 * Dagger factory that assembles a MyDetailsViewModel from eight providers. get casts each
 * provider's value to the type at the same position in createWithDependencies, which passes them
 * unchanged to the view model constructor. Constructor position is therefore the only link between
 * a provider and the dependency it supplies. Field names play no part in that link.
 */
package app.location.factory;

import javax.inject.Provider;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;

import app.user.account.DeleteAccountUseCase;
import mapper.LocationDataSource;
import app.session.UserSessionManager;
import app.di.user.UserUseCase;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class LocationViewModelFactory2 implements Factory {
    private final Provider firstProvider;

    private final Provider secondProvider;

    /**
     * Supplies the UserUseCase, the third argument.
     */
    private final Provider zoneProvider;

    private final Provider appConfigUseCaseProvider;

    /**
     * Supplies the LocationDataSource.
     */
    private final Provider locationProvider;

    /**
     * Supplies the DeleteAccountUseCase.
     */
    private final Provider addressProvider;

    private final Provider saveCurrentZoneUseCaseProvider;

    /**
     * Supplies the UserSessionManager, the last argument.
     */
    private final Provider zoneSelectionProvider;

    public LocationViewModelFactory2(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.zoneProvider = provider3;
        this.appConfigUseCaseProvider = provider4;
        this.locationProvider = provider5;
        this.addressProvider = provider6;
        this.saveCurrentZoneUseCaseProvider = provider7;
        this.zoneSelectionProvider = provider8;
    }

    /**
     * Mirrors the constructor, so the same eight-position order applies.
     */
    public static LocationViewModelFactory2 create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new LocationViewModelFactory2(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Both Scheduler arguments share one type, so swapping them still compiles and each is passed where
     * the other is expected.
     */
    public static MyDetailsViewModel createWithDependencies(Scheduler scheduler, Scheduler scheduler2, UserUseCase userUseCase, AppConfigUseCase appConfigUseCase, LocationDataSource locationDataSource, DeleteAccountUseCase deleteAccountUseCase, SaveCurrentZoneUseCase saveCurrentZoneUseCase, UserSessionManager userSessionManager) {
        return new MyDetailsViewModel(scheduler, scheduler2, userUseCase, appConfigUseCase, locationDataSource, deleteAccountUseCase, saveCurrentZoneUseCase, userSessionManager);
    }

    /**
     * Creates a new view model on every call, querying each provider once from first to eighth. A
     * value of the wrong type throws ClassCastException at its cast.
     */
    @Override
    public MyDetailsViewModel get() {
        return createWithDependencies((Scheduler) this.firstProvider.get(), (Scheduler) this.secondProvider.get(), (UserUseCase) this.zoneProvider.get(), (AppConfigUseCase) this.appConfigUseCaseProvider.get(), (LocationDataSource) this.locationProvider.get(), (DeleteAccountUseCase) this.addressProvider.get(), (SaveCurrentZoneUseCase) this.saveCurrentZoneUseCaseProvider.get(), (UserSessionManager) this.zoneSelectionProvider.get());
    }
}
