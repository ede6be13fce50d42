/*
 * Turns a CheckoutViewModelFactory into a CheckoutViewModel through the
 * PurchaseConfirmationModule, throwing NullPointerException if the module returns null.
 */
package payment.inject;

import app.checkout.CheckoutViewModel;
import app.checkout.CheckoutViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TicketsUseCaseFactory implements Factory<CheckoutViewModel> {
  public static CheckoutViewModel provideTicketsUseCase(PurchaseConfirmationModule module,
      CheckoutViewModelFactory useCaseModule) {
    return Preconditions.checkNotNullFromProvides(module.providesCheckoutViewModel(useCaseModule));
  }
}
