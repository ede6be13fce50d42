package app.qr.di;

import app.tickets.mapping.TicketViewDataMapper;
import app.tickets2.TicketRepository;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;
import com.obvovik.core.qr.domain.usecase.QrUseCase;
import com.obvovik.core.util.DateTimeUtil;

import n8.x_2;

/**
 * Builds a new TicketQrViewModel on every get(), taking one value from each provider at the moment
 * of the call.
 */
public final class QrPresenterFactory implements e8.d_2<TicketQrViewModel> {
  /**
   * Supplies the x_2 value that the view model receives as its scheduler argument.
   */
  private final T8.a<x_2> apiProvider;

  private final T8.a<QrUseCase> qrUseCaseProvider;

  private final T8.a<DateTimeUtil> dateTimeUtilProvider;

  private final T8.a<TicketRepository> ticketRepositoryProvider;

  private final T8.a<TicketViewDataMapper> ticketViewDataMapperProvider;

  private final T8.a<AppConfigUseCase> appConfigUseCaseProvider;

  public QrPresenterFactory(T8.a<x_2> apiProvider, T8.a<QrUseCase> qrUseCaseProvider,
      T8.a<DateTimeUtil> dateTimeUtilProvider, T8.a<TicketRepository> ticketRepositoryProvider,
      T8.a<TicketViewDataMapper> ticketViewDataMapperProvider,
      T8.a<AppConfigUseCase> appConfigUseCaseProvider) {
    this.apiProvider = apiProvider;
    this.qrUseCaseProvider = qrUseCaseProvider;
    this.dateTimeUtilProvider = dateTimeUtilProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.ticketViewDataMapperProvider = ticketViewDataMapperProvider;
    this.appConfigUseCaseProvider = appConfigUseCaseProvider;
  }

  @Override
  public TicketQrViewModel get() {
    return provideQrPresenter(apiProvider.get(), qrUseCaseProvider.get(), dateTimeUtilProvider.get(), ticketRepositoryProvider.get(), ticketViewDataMapperProvider.get(), appConfigUseCaseProvider.get());
  }

  public static QrPresenterFactory create(T8.a<x_2> apiProvider,
      T8.a<QrUseCase> qrUseCaseProvider, T8.a<DateTimeUtil> dateTimeUtilProvider,
      T8.a<TicketRepository> ticketRepositoryProvider, T8.a<TicketViewDataMapper> ticketViewDataMapperProvider,
      T8.a<AppConfigUseCase> appConfigUseCaseProvider) {
    return new QrPresenterFactory(apiProvider, qrUseCaseProvider, dateTimeUtilProvider, ticketRepositoryProvider, ticketViewDataMapperProvider, appConfigUseCaseProvider);
  }

  /**
   * Static so a caller holding plain values can build the view model without providers; arguments
   * reach the constructor in the same order.
   */
  public static TicketQrViewModel provideQrPresenter(x_2 scheduler, QrUseCase qrUseCase,
      DateTimeUtil dateTimeUtil, TicketRepository ticketRepository,
      TicketViewDataMapper ticketViewDataMapper, AppConfigUseCase appConfigUseCase) {
    return new TicketQrViewModel(scheduler, qrUseCase, dateTimeUtil, ticketRepository, ticketViewDataMapper, appConfigUseCase);
  }
}
