/*
 * A Dagger factory for ChangePasswordViewModel that holds seven untyped providers. create only
 * stores them. Each get resolves all seven in constructor order, casts each value to the view
 * model's parameter type and builds a new view model, whose init starts its help-data load.
 */
package viewmodel;

import app.password.change.ChangePasswordUseCase;
import app.session.UserSessionManager;
import app.user.account.DeleteAccountUseCase;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/** Builds a new ChangePasswordViewModel on each get(). */
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  /**
   * The providers are raw, so their types are checked only by the casts in get.
   */
  private final Provider useCase;
  private final Provider session;
  private final Provider uiScheduler;
  private final Provider resourceUtil;
  private final Provider deleteAccount;
  private final Provider appConfig;
  private final Provider saveCurrentZone;

  private ChangePasswordViewModel_Factory(Provider useCase, Provider session, Provider uiScheduler,
      Provider resourceUtil, Provider deleteAccount, Provider appConfig, Provider saveCurrentZone) {
    this.useCase = useCase;
    this.session = session;
    this.uiScheduler = uiScheduler;
    this.resourceUtil = resourceUtil;
    this.deleteAccount = deleteAccount;
    this.appConfig = appConfig;
    this.saveCurrentZone = saveCurrentZone;
  }

  public static ChangePasswordViewModel_Factory create(Provider useCase, Provider session,
      Provider uiScheduler, Provider resourceUtil, Provider deleteAccount, Provider appConfig,
      Provider saveCurrentZone) {
    return new ChangePasswordViewModel_Factory(useCase, session, uiScheduler, resourceUtil,
        deleteAccount, appConfig, saveCurrentZone);
  }

  @Override
  public ChangePasswordViewModel get() {
    // A provider that returns the wrong type fails here with a ClassCastException. The providers
    // are read left to right, so one that throws stops the rest and no view model is built.
    return new ChangePasswordViewModel((ChangePasswordUseCase) useCase.get(),
        (UserSessionManager) session.get(), (Scheduler) uiScheduler.get(),
        (ResourceUtil) resourceUtil.get(), (DeleteAccountUseCase) deleteAccount.get(),
        (AppConfigUseCase) appConfig.get(), (SaveCurrentZoneUseCase) saveCurrentZone.get());
  }
}
