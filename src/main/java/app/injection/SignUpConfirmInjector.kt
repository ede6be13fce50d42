/*
 * Builds the sign-up confirm Dagger component from the shared core component, the activity and a
 * preferences module tied to that activity, then injects the activity's fields.
 */
package app.injection

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.signupflow.confirm.ui.SignUpConfirmActivity

fun SignUpConfirmActivity.injectSignUpConfirm() {
    SignUpConfirmDaggerComponent
        .builder()
        .coreComponent(coreComponent(this))
        .activity(this)
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build().inject(this)
}
