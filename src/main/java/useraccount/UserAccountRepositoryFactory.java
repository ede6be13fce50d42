/*
 * A Dagger factory for UserDetailsUpdater. create stores three untyped providers, and each get
 * reads them in order, casts each value to the updater's parameter type and builds a new updater.
 */
package useraccount;

import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;
import userdetails.UserDetailsUpdater;

/** Provides the my-details updater, a new one on each get(). */
public final class UserAccountRepositoryFactory implements Factory<UserDetailsUpdater> {
  private final Provider domainScheduler;
  private final Provider resourceUtil;
  private final Provider userContract;

  private UserAccountRepositoryFactory(Provider domainScheduler, Provider resourceUtil,
      Provider userContract) {
    this.domainScheduler = domainScheduler;
    this.resourceUtil = resourceUtil;
    this.userContract = userContract;
  }

  public static UserAccountRepositoryFactory create(Provider domainScheduler,
      Provider resourceUtil, Provider userContract) {
    return new UserAccountRepositoryFactory(domainScheduler, resourceUtil, userContract);
  }

  @Override
  public UserDetailsUpdater get() {
    // A provider that yields the wrong type shows up only here, as a ClassCastException when get
    // runs rather than at compile time.
    return new UserDetailsUpdater((Scheduler) domainScheduler.get(),
        (ResourceUtil) resourceUtil.get(), (UserContract) userContract.get());
  }
}
