/*
 * Builds a Dagger login component from the core component, the activity and a shared-preferences
 * module, then injects that activity's fields.
 */
package app.login.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.loginflow.login.ui.LoginActivity

fun LoginActivity.injectLogin() {
    DaggerLoginComponent.builder()
        .setCoreComponent(coreComponent(this))
        .setLoginActivity(this)
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}
