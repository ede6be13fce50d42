/*
 * Supplies UserRepository instances built from a SharedPreferencesManager, both as a
 * Provider-backed factory and through a static method.
 */
package app.di.components;

import com.obvovik.core.SharedPreferencesManager;
import com.obvovik.core.user.data.repository.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  /**
   * Read on every get, so each repository is built from the manager the provider returns at that
   * moment.
   */
  private final Provider<SharedPreferencesManager> contextProvider;

  public UserRepositoryFactory(Provider<SharedPreferencesManager> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository get() {
    // Builds a new repository per get through the static provider method; nothing is memoised
    // here.
    return provideUserRepository(contextProvider.get());
  }

  /**
   * Wraps the provider without calling it, so no manager is fetched until get runs.
   */
  public static UserRepositoryFactory create(Provider<SharedPreferencesManager> contextProvider) {
    return new UserRepositoryFactory(contextProvider);
  }

  public static UserRepository provideUserRepository(
      SharedPreferencesManager sharedPreferencesManager) {
    // A null from FactoryHelper throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(FactoryHelper
        .createUserRepository(sharedPreferencesManager));
  }
}
