/*
 * Exposes a static helper that asks the PurchaseConfirmationModule for a CheckoutViewModelFactory
 * built from a UI scheduler, checkout and guest user use cases, a ticket mapper, a basket manager
 * and the app config use case.
 */
package payment.inject;

import app.checkout.CheckoutViewModelFactory;
import app.checkout.usecase.CheckoutUseCase;
import app.di.user.GuestUserUseCase;
import app.fares.BasketManager;
import syretro.TicketMapper;

import com.obvovik.core.appconfig.usecase.AppConfigUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class PurchaseUseCaseFactory implements Factory<CheckoutViewModelFactory> {
  public static CheckoutViewModelFactory provideUseCase(PurchaseConfirmationModule module,
      Scheduler uischeduler, CheckoutUseCase checkoutUseCase, TicketMapper mapper,
      GuestUserUseCase guestUserUseCase, BasketManager faresUseCase,
      AppConfigUseCase appConfigUseCase) {
    // Arguments are forwarded unchanged, and checkNotNullFromProvides throws NullPointerException
    // if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(uischeduler, checkoutUseCase, mapper, guestUserUseCase, faresUseCase, appConfigUseCase));
  }
}
