/*
 * Dagger factory for UserUseCase that holds two Scheduler providers and a UserContract provider.
 * get pulls one value from each provider and passes them to newPresenter, which calls the
 * constructor directly. create and the constructor do the same thing; both keep the schedulers in
 * the order given.
 */
package app.di.user;

import javax.inject.Provider;

import com.obvovik.core.user.domain.contract.UserContract;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

public final class UserPresenterFactory
  implements Factory<UserUseCase>
{
  private final Provider<UserContract> contractProvider;
  private final Provider<Scheduler> firstProvider;
  private final Provider<Scheduler> secondProvider;
  
  /**
   * The first and second scheduler providers must be supplied in the order UserUseCase expects,
   * because both have the same type and nothing here can tell them apart.
   */
  public UserPresenterFactory(Provider<Scheduler> paramProvider, Provider<Scheduler> paramProvider1, Provider<UserContract> paramProvider2)
  {
    this.firstProvider = paramProvider;
    this.secondProvider = paramProvider1;
    this.contractProvider = paramProvider2;
  }
  
  public static UserPresenterFactory create(Provider<Scheduler> paramProvider, Provider<Scheduler> paramProvider1, Provider<UserContract> paramProvider2)
  {
    return new UserPresenterFactory(paramProvider, paramProvider1, paramProvider2);
  }
  
  public static UserUseCase newPresenter(Scheduler paramScheduler1, Scheduler paramScheduler2, UserContract paramUserContract)
  {
    return new UserUseCase(paramScheduler1, paramScheduler2, paramUserContract);
  }
  
  @Override
  public UserUseCase get()
  {
    // Every call queries all three providers and builds a new UserUseCase, so any sharing of
    // schedulers or contract comes from those providers.
    return newPresenter((Scheduler)this.firstProvider.get(), (Scheduler)this.secondProvider.get(), (UserContract)this.contractProvider.get());
  }
}
