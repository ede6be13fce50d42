/*
 * Builds the sign-up Dagger component from the app's core component, this activity and a
 * SharedPreferencesModule for it, then injects the activity's fields.
 */
package app.signup.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.signupflow.signup.ui.SignUpActivity

fun SignUpActivity.injectSignUpFlow() {
    DaggerSignUpComponent.builder()
        .coreComponent(coreComponent())
        .signUpActivity(this)
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}
