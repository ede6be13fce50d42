/*
 * Makes MyDetailsViewModel instances: create packs ten untyped providers into one array, and get()
 * asks each once and casts its result back to the constructor's parameter type by index.
 */
package settings;

import account.settings.MyDetailsViewModel;
import app.di.user.UserUseCase;
import app.session.UserSessionManager;
import app.user.account.DeleteAccountUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import mapper.MyDetailsViewDataMapper;
import userdetails.UserDetailsUpdater;

/** Builds a new edit-details view model on each get(). */
public final class MyDetailsViewModel_Factory implements Factory<MyDetailsViewModel> {
  /**
   * Slot order is create's parameter order: slots 0 and 1 are the domain and UI schedulers, and
   * slot 9 is the session manager.
   */
  private final Provider[] providers;

  private MyDetailsViewModel_Factory(Provider[] providers) {
    this.providers = providers;
  }

  public static MyDetailsViewModel_Factory create(Provider domainScheduler, Provider uiScheduler,
      Provider userUseCase, Provider appConfigUseCase, Provider updater, Provider mapper,
      Provider resourceUtil, Provider deleteAccount, Provider saveCurrentZone, Provider session) {
    return new MyDetailsViewModel_Factory(new Provider[] {domainScheduler, uiScheduler, userUseCase,
        appConfigUseCase, updater, mapper, resourceUtil, deleteAccount, saveCurrentZone, session});
  }

  @Override
  public MyDetailsViewModel get() {
    // A provider in the wrong slot fails only at this call, with a ClassCastException; swapping
    // the two schedulers passes the casts, since both are Scheduler.
    return new MyDetailsViewModel((Scheduler) providers[0].get(), (Scheduler) providers[1].get(),
        (UserUseCase) providers[2].get(), (AppConfigUseCase) providers[3].get(),
        (UserDetailsUpdater) providers[4].get(), (MyDetailsViewDataMapper) providers[5].get(),
        (ResourceUtil) providers[6].get(), (DeleteAccountUseCase) providers[7].get(),
        (SaveCurrentZoneUseCase) providers[8].get(), (UserSessionManager) providers[9].get());
  }
}
