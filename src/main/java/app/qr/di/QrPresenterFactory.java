/*
 * Dagger factory that creates a TicketQrViewModel from six providers: a Scheduler, a QR use case,
 * a date-time utility, a ticket repository, a ticket view data mapper and an app config use case.
 * create only stores the providers. get() then resolves each one once and passes the results, in
 * constructor order, to provideQrPresenter, which calls the view model constructor.
 */
package app.qr.di;

import app.tickets.mapping.TicketViewDataMapper;
import app.tickets2.TicketRepository;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.qr.domain.usecase.QrUseCase;
import com.obvovik.core.util.DateTimeUtil;

import io.reactivex.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QrPresenterFactory implements Factory<TicketQrViewModel> {
  /**
   * Supplies the Scheduler value that the view model receives as its scheduler argument.
   */
  private final Provider<Scheduler> apiProvider;

  private final Provider<QrUseCase> qrUseCaseProvider;

  private final Provider<DateTimeUtil> dateTimeUtilProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<TicketViewDataMapper> ticketViewDataMapperProvider;

  private final Provider<AppConfigUseCase> appConfigUseCaseProvider;

  public QrPresenterFactory(Provider<Scheduler> apiProvider, Provider<QrUseCase> qrUseCaseProvider,
      Provider<DateTimeUtil> dateTimeUtilProvider, Provider<TicketRepository> ticketRepositoryProvider,
      Provider<TicketViewDataMapper> ticketViewDataMapperProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    this.apiProvider = apiProvider;
    this.qrUseCaseProvider = qrUseCaseProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketViewDataMapperProvider = ticketViewDataMapperProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public TicketQrViewModel get() {
    // Nothing is cached here: each get() resolves all six providers again and returns a new view
    // model, so whether dependencies are shared depends on the providers themselves.
    return provideQrPresenter(apiProvider.get(), qrUseCaseProvider.get(), dateTimeUtilProvider.get(), ticketRepositoryProvider.get(), ticketViewDataMapperProvider.get(), appConfigUseCaseProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static QrPresenterFactory create(Provider<Scheduler> apiProvider,
      Provider<QrUseCase> qrUseCaseProvider, Provider<DateTimeUtil> dateTimeUtilProvider,
      Provider<TicketRepository> ticketRepositoryProvider, Provider<TicketViewDataMapper> ticketViewDataMapperProvider,
      Provider<AppConfigUseCase> appConfigUseCaseProvider) {
    return new QrPresenterFactory(apiProvider, qrUseCaseProvider, dateTimeUtilProvider, ticketRepositoryProvider, ticketViewDataMapperProvider, appConfigUseCaseProvider);
  }

  /**
   * Callers can use this directly with ready values, bypassing the providers. The arguments must
   * stay in the order the TicketQrViewModel constructor expects.
   */
  public static TicketQrViewModel provideQrPresenter(Scheduler scheduler, QrUseCase qrUseCase,
      DateTimeUtil dateTimeUtil, TicketRepository ticketRepository,
      TicketViewDataMapper ticketViewDataMapper, AppConfigUseCase appConfigUseCase) {
    return new TicketQrViewModel(scheduler, qrUseCase, dateTimeUtil, ticketRepository, ticketViewDataMapper, appConfigUseCase);
  }
}
