/*
 * Static factory that gets a SplashViewModel for the given activity from a SplashViewModelFactory
 * via UserViewModelProviders.createViewModel, throwing NullPointerException instead of returning
 * null.
 */
package app.onboarding.di;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.di2.SplashViewModel;
import app.onboarding.di2.SplashViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PresenterFactory implements Factory<SplashViewModel> {

    public static  SplashViewModel create(SplashViewModelFactory factory, AppCompatActivity view) {
        return Preconditions.checkNotNullFromProvides(UserViewModelProviders.createViewModel(factory,view));
    }
}
