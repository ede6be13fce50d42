/*
 * Static bridge that gets the login view-model factory from LoginModule.provideLoginFactory,
 * passing the UI scheduler, session manager, login factory and resource helper. A null result
 * throws NullPointerException.
 */
package app.login.di;

import app.login.LoginViewModelFactory;
import app.login2.UserLoginFactory;
import app.session.UserSessionManager;
import com.obvovik.core.util.ResourceUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public abstract class LoginInteractorFactory implements Factory<LoginViewModelFactory> {
  public static LoginViewModelFactory provideInteractor(Scheduler uiScheduler,
      UserSessionManager authenticationUseCase, UserLoginFactory loginFactory,
      ResourceUtil resourceUtil) {
    return Preconditions.checkNotNullFromProvides(LoginModule.provideLoginFactory(uiScheduler, authenticationUseCase, loginFactory, resourceUtil));
  }
}
