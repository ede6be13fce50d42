package app.splash;

import com.obvovik.splashflow.SplashActivity;

import dagger.MembersInjector;

public abstract class SplashActivityMembersInjector implements MembersInjector {
  /**
   * Assigns the field directly, so SplashActivity.viewModel must stay public.
   */
  public static void injectViewModel(SplashActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
