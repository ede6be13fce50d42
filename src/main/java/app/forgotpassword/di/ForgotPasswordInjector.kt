/*
 * Builds the forgot-password component from the shared core component, this activity and a
 * preferences module, then injects the activity's dependencies.
 */
package app.forgotpassword.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.forgotpasswordflow.ui.ForgotPasswordActivity

fun ForgotPasswordActivity.inject() {
    ForgotPasswordComponent.builder()
        .coreComponent(coreComponent(this))
        .activity(this)
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}
