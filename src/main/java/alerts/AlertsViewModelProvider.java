/*
 * Builds AlertsViewModel instances from five providers of its dependencies. The constructor, and
 * the static create that wraps it, only store the providers and resolve nothing. get() asks each
 * provider once, in the constructor's argument order, and passes the results to newInstance.
 * newInstance is the one place here that calls the view model's constructor, so it can also be
 * called directly with dependencies already in hand.
 */
package alerts;

import javax.inject.Provider;

import app.alerts.AlertsViewModel;
import app.session.UserSessionManager;

import com.obvovik.core.alerts.domain.usecase.AlertUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;
import com.obvovik.core.user.domain.contract.UserContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Factory of AlertsViewModel for the main screen's view-model map. Every get() builds a new view
 * model; ViewModelProvider keeps the one the activity uses.
 */
public final class AlertsViewModelProvider implements Factory<AlertsViewModel> {
  /**
   * Providers rather than instances: each get() fetches its dependencies again, and how a provider
   * scopes its values decides whether two view models share them.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AlertUseCase> alertUseCaseProvider;

  private final Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<UserContract> userContractProvider;

  public AlertsViewModelProvider(Provider<Scheduler> schedulerProvider,
      Provider<AlertUseCase> alertUseCaseProvider,
      Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<UserContract> userContractProvider) {
    this.schedulerProvider = schedulerProvider;
    this.alertUseCaseProvider = alertUseCaseProvider;
    this.saveCurrentZoneUseCaseProvider = saveCurrentZoneUseCaseProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.userContractProvider = userContractProvider;
  }

  public static AlertsViewModelProvider create(Provider<Scheduler> schedulerProvider,
      Provider<AlertUseCase> alertUseCaseProvider,
      Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<UserContract> userContractProvider) {
    // Only wraps the constructor; no provider is called here.
    return new AlertsViewModelProvider(schedulerProvider, alertUseCaseProvider, saveCurrentZoneUseCaseProvider, userSessionManagerProvider, userContractProvider);
  }

  public static AlertsViewModel newInstance(Scheduler scheduler, AlertUseCase alertUseCase,
      SaveCurrentZoneUseCase saveCurrentZoneUseCase, UserSessionManager userSessionManager,
      UserContract userContract) {
    // Argument order must match AlertsViewModel's constructor: scheduler, alert use case, zone use
    // case, session manager, user contract.
    return new AlertsViewModel(scheduler, alertUseCase, saveCurrentZoneUseCase, userSessionManager, userContract);
  }

  @Override
  public AlertsViewModel get() {
    // Every provider runs on each call; if one throws, this get() throws before any view model is
    // built, and providers later in the list are not asked.
    return newInstance(schedulerProvider.get(), alertUseCaseProvider.get(), saveCurrentZoneUseCaseProvider.get(), userSessionManagerProvider.get(), userContractProvider.get());
  }
}
