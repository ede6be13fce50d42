/*
 * Assigns an OnBoardingActivity's viewModel field directly. That field must stay public, because
 * the activity lives in another package.
 */
package app.onboarding.di2;

import com.obvovik.user.onboardingflow.ui.OnBoardingActivity;

import dagger.MembersInjector;

public abstract class OnBoardingActivityMembersInjector implements MembersInjector {
  public static void injectViewModel(OnBoardingActivity instance, SplashViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
