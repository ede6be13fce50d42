package app.splashmodule

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.splash.SplashViewModel
import app.splash.SplashViewModelFactory

object SplashViewModelProvider {
    /**
     * The activity's ViewModelStore keeps the same SplashViewModel across configuration changes;
     * the factory is used only when none exists yet.
     */
    @JvmStatic
    fun provideSplashViewModel(factory: SplashViewModelFactory, activity: AppCompatActivity): SplashViewModel =
        ViewModelProviders.of(activity, factory).get(SplashViewModel::class.java)
}
