/*
 * Wraps each PaymentContract call and sets which of two injected schedulers it subscribes on.
 * Results pass through unchanged, and the class holds no state besides its three dependencies.
 */
package app.checkout.usecase

import io.reactivex.Scheduler
import com.obvovik.core.domain.model.OrderItemsItem as OrderItem
import com.obvovik.core.payment.domain.contract.PaymentContract

class CheckoutUseCase(
  private val scheduler: Scheduler,
  private val domainScheduler: Scheduler,
  private val paymentContract: PaymentContract
) {

  /**
   * Nonce-token and payment-selection calls subscribe on domainScheduler. None of these methods
   * calls observeOn, so the caller chooses the thread that results arrive on.
   */
  fun clearNonceToken() = paymentContract.clearNonceToken().subscribeOn(domainScheduler)
  fun setSelectedNonceToken(nonceToken: String?) =
    paymentContract.setSelectedNonceToken(nonceToken).subscribeOn(domainScheduler)

  /**
   * Purchases and order lookup subscribe on scheduler instead.
   */
  fun purchaseFreeTickets(email: String, optIn: Boolean, orderItems: List<OrderItem>) =
    paymentContract.purchaseFreeTickets(email, optIn, orderItems).subscribeOn(scheduler)

  fun purchaseTickets(email: String, optIn: Boolean, orderItems: List<OrderItem>) =
    paymentContract.purchaseTickets(email, optIn, orderItems).subscribeOn(scheduler)

  fun getOrderWithId(orderId: String) = paymentContract.getOrderWithId(orderId)
    .subscribeOn(scheduler)

  fun isUserSelectedPayment() = paymentContract.isUserSelectedPayment().subscribeOn(domainScheduler)
}
