/*
 * Builds a Dagger component from the core component, the activity and a preferences module bound
 * to it, then injects the activity; call it before touching injected fields.
 */
package app.user.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.loginflow.verify.ui.AccountNotVerifiedActivity

fun AccountNotVerifiedActivity.inject() {
    DaggerAccountNotVerifiedComponent.builder()
        .coreComponent(coreComponent(this))
        .activity(this)
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
}
