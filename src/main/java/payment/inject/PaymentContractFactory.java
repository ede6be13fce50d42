/*
 * Exposes a static helper that asks the PurchaseConfirmationModule for a PaymentContract built
 * from two schedulers, a date utility, an order mapper and a RestApi. The class is abstract and
 * declares no instance members, so callers use only that static method.
 */
package payment.inject;

import com.obvovik.core.data.api.RestApi;
import com.obvovik.core.payment.data.mapper.ApiTicketOrderMapper;
import com.obvovik.core.payment.domain.contract.PaymentContract;
import com.obvovik.core.util.DateTimeUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class PaymentContractFactory implements Factory<PaymentContract> {
  /**
   * Both schedulers share type Scheduler, so their order is not checked by the compiler. A null contract
   * throws NullPointerException.
   */
  public static PaymentContract providePaymentContract(PurchaseConfirmationModule module,
                                                       Scheduler networkScheduler, Scheduler domainScheduler, DateTimeUtil dateTimeUtil,
                                                       ApiTicketOrderMapper orderMapper, RestApi restApi) {
    // Arguments are forwarded unchanged and in order; PurchaseComponents passes the network
    // scheduler first and the domain scheduler second.
    return Preconditions.checkNotNullFromProvides(module.providePaymentContract(networkScheduler, domainScheduler, dateTimeUtil, orderMapper, restApi));
  }
}
