/*
 * Makes PurchaseHistoryViewModel instances for the injection graph: create keeps the six
 * providers, and each get() asks every one of them once and passes the results straight to the
 * view model's constructor.
 */
package purchase2;

import app.di.purchase.PurchaseHistoryUseCase;
import app.purchasehistory.PurchaseHistoryMapper;
import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.location.domain.usecase.SaveCurrentZoneUseCase;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Builds a PurchaseHistoryViewModel from its six providers, in the constructor's order: use case,
 * UI scheduler, domain scheduler, mapper, current zone use case, app config use case.
 */
public final class PurchaseHistoryViewModel_Factory implements Factory<PurchaseHistoryViewModel> {
  private final Provider<PurchaseHistoryUseCase> useCaseProvider;
  /**
   * The UI and domain schedulers share one type, so swapping these two providers compiles and runs
   * but swaps the schedulers the view model receives.
   */
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<Scheduler> domainSchedulerProvider;
  private final Provider<PurchaseHistoryMapper> mapperProvider;
  private final Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider;
  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  /**
   * Stores the providers without calling them; nothing is built until get().
   */
  public PurchaseHistoryViewModel_Factory(Provider<PurchaseHistoryUseCase> useCaseProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> domainSchedulerProvider,
      Provider<PurchaseHistoryMapper> mapperProvider,
      Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.mapperProvider = mapperProvider;
    this.saveCurrentZoneUseCaseProvider = saveCurrentZoneUseCaseProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public PurchaseHistoryViewModel get() {
    // Builds a new view model on every call; any sharing across calls comes from the providers,
    // not from this factory.
    return new PurchaseHistoryViewModel(useCaseProvider.get(), schedulerProvider.get(),
        domainSchedulerProvider.get(), mapperProvider.get(), saveCurrentZoneUseCaseProvider.get(),
        appConfigUseCaseProvider.get());
  }

  /**
   * Same as the public constructor; the arguments must come in its order, which get() passes on
   * unchanged.
   */
  public static PurchaseHistoryViewModel_Factory create(
      Provider<PurchaseHistoryUseCase> useCaseProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<PurchaseHistoryMapper> mapperProvider,
      Provider<SaveCurrentZoneUseCase> saveCurrentZoneUseCaseProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new PurchaseHistoryViewModel_Factory(useCaseProvider, schedulerProvider,
        domainSchedulerProvider, mapperProvider, saveCurrentZoneUseCaseProvider,
        appConfigUseCaseProvider);
  }
}
