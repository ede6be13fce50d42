/*
 * A Dagger factory that keeps ten providers and turns them into a UserSessionManager on demand.
 * The static create mirrors the constructor, and newInstance builds from values that are already
 * resolved. get resolves every provider and hands the results to newInstance. The same argument
 * order runs through the constructor, create, newInstance and get, and it must match the session
 * manager's constructor.
 */
package tickets;

import javax.inject.Provider;

import app.session.UserSessionManager;

import com.obvovik.core.purchase.domain.contract.PurchasesContract;
import com.obvovik.core.tickets.domain.contract.FaresContract;
import com.obvovik.core.tickets.domain.contract.TicketContract;
import com.obvovik.core.user.domain.contract.GuestUserContract;
import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import com.obvovik.core.user.domain.contract.UserSignUpContract;
import com.obvovik.core.util.ResourceUtil;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

/**
 * Provider of UserSessionManager, whatever its name suggests. Every get() builds a new session
 * manager from fresh lookups of its ten providers, in constructor order.
 */
public final class TicketRepositoryFactory implements Factory<UserSessionManager> {
  /**
   * This is the first of two Scheduler providers, and the two differ only by position. Swapping
   * them in any of the four argument lists would still compile.
   */
  private final Provider<Scheduler> schedulerProvider;

  /**
   * The second Scheduler, passed on as the session manager's domainScheduler parameter.
   */
  private final Provider<Scheduler> domainSchedulerProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<UserSignInContract> userSignInContractProvider;

  private final Provider<UserSignUpContract> userSignUpContractProvider;

  private final Provider<GuestUserContract> guestUserContractProvider;

  private final Provider<FaresContract> faresContractProvider;

  private final Provider<UserContract> userContractProvider;

  private final Provider<PurchasesContract> purchasesContractProvider;

  private final Provider<TicketContract> ticketContractProvider;

  /**
   * The constructor only stores the providers and resolves nothing; no session manager exists
   * until get is called.
   */
  public TicketRepositoryFactory(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider,
      Provider<UserSignInContract> userSignInContractProvider,
      Provider<UserSignUpContract> userSignUpContractProvider,
      Provider<GuestUserContract> guestUserContractProvider,
      Provider<FaresContract> faresContractProvider, Provider<UserContract> userContractProvider,
      Provider<PurchasesContract> purchasesContractProvider,
      Provider<TicketContract> ticketContractProvider) {
    // The fields are final and set once here, so one factory always resolves through the same ten
    // providers.
    this.schedulerProvider = schedulerProvider;
    this.domainSchedulerProvider = domainSchedulerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.userSignInContractProvider = userSignInContractProvider;
    this.userSignUpContractProvider = userSignUpContractProvider;
    this.guestUserContractProvider = guestUserContractProvider;
    this.faresContractProvider = faresContractProvider;
    this.userContractProvider = userContractProvider;
    this.purchasesContractProvider = purchasesContractProvider;
    this.ticketContractProvider = ticketContractProvider;
  }

  public static TicketRepositoryFactory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> domainSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider,
      Provider<UserSignInContract> userSignInContractProvider,
      Provider<UserSignUpContract> userSignUpContractProvider,
      Provider<GuestUserContract> guestUserContractProvider,
      Provider<FaresContract> faresContractProvider, Provider<UserContract> userContractProvider,
      Provider<PurchasesContract> purchasesContractProvider,
      Provider<TicketContract> ticketContractProvider) {
    // The arguments pass through in the constructor's order, so the two Scheduler providers keep
    // their places.
    return new TicketRepositoryFactory(schedulerProvider, domainSchedulerProvider, resourceUtilProvider, userSignInContractProvider, userSignUpContractProvider, guestUserContractProvider, faresContractProvider, userContractProvider, purchasesContractProvider, ticketContractProvider);
  }

  public static UserSessionManager newInstance(Scheduler scheduler, Scheduler domainScheduler,
      ResourceUtil resourceUtil, UserSignInContract userSignInContract,
      UserSignUpContract userSignUpContract, GuestUserContract guestUserContract,
      FaresContract faresContract, UserContract userContract,
      PurchasesContract purchasesContract, TicketContract ticketContract) {
    // newInstance takes no providers, so it can build a session manager from values a caller
    // already holds; it keeps nothing between calls.
    return new UserSessionManager(scheduler, domainScheduler, resourceUtil, userSignInContract, userSignUpContract, guestUserContract, faresContract, userContract, purchasesContract, ticketContract);
  }

  @Override
  public UserSessionManager get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If one
    // throws, the later ones are never queried and no session manager is built.
    return newInstance(schedulerProvider.get(), domainSchedulerProvider.get(), resourceUtilProvider.get(), userSignInContractProvider.get(), userSignUpContractProvider.get(), guestUserContractProvider.get(), faresContractProvider.get(), userContractProvider.get(), purchasesContractProvider.get(), ticketContractProvider.get());
  }
}
