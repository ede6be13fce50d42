/*
 * Dagger factory that makes a DeleteAccountUseCase from the sign-in contract, the session manager
 * and the user contract. Each get() asks all three providers again and builds a new use case, so
 * nothing is cached here.
 */
package app.user.account;

import app.session.UserSessionManager;
import com.obvovik.core.user.domain.contract.UserContract;
import com.obvovik.core.user.domain.contract.UserSignInContract;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Provides the account deletion use case, a new one on each get(). */
public final class SignInUseCaseFactory implements Factory<DeleteAccountUseCase> {
  private final Provider<UserSignInContract> signInProvider;
  private final Provider<UserSessionManager> sessionProvider;
  private final Provider<UserContract> userProvider;

  public SignInUseCaseFactory(Provider<UserSignInContract> signInProvider,
      Provider<UserSessionManager> sessionProvider, Provider<UserContract> userProvider) {
    this.signInProvider = signInProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
  }

  /**
   * The static entry point only wraps the constructor; the raw Provider types are passed through
   * unchecked.
   */
  public static SignInUseCaseFactory create(Provider signInProvider, Provider sessionProvider,
      Provider userProvider) {
    return new SignInUseCaseFactory(signInProvider, sessionProvider, userProvider);
  }

  @Override
  public DeleteAccountUseCase get() {
    return new DeleteAccountUseCase(signInProvider.get(), sessionProvider.get(), userProvider.get());
  }
}
