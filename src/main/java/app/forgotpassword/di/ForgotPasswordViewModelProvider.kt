/*
 * Static helpers for the forgot-password graph: one builds the view model factory from a scheduler
 * and a reset use case, and the other uses that factory to get the activity-scoped view model.
 */
package app.forgotpassword.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import app.auth.PasswordResetUseCase
import app.forgotpassword.ForgotPasswordViewModel
import app.forgotpassword.ForgotPasswordViewModelFactory
import io.reactivex.Scheduler

abstract class ForgotPasswordViewModelProvider {
    companion object Factory {
        /**
         * ViewModelProviders returns the instance already stored for this activity if there is
         * one, so repeated calls share a single view model.
         */
        @JvmStatic
        fun provideViewModel(
            factory: ForgotPasswordViewModelFactory,
            activity: AppCompatActivity
        ): ForgotPasswordViewModel =
            ViewModelProviders.of(activity, factory).get(ForgotPasswordViewModel::class.java)

        @JvmStatic
        fun createViewModelFactory(
            scheduler: Scheduler,
            forgotPasswordUseCase: PasswordResetUseCase
        ): ForgotPasswordViewModelFactory =
            ForgotPasswordViewModelFactory(
                scheduler,
                forgotPasswordUseCase
            )
    }
}
