/*
 * Extension that builds a Dagger account component from the core component for this activity, a
 * view model provider wrapping this fragment and shared preferences, then injects the fragment.
 */
package account.di

import android.app.Activity
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.accountflow.AccountFragment

fun AccountFragment.injectAccountFragment(activity: Activity) {
    DaggerAccountComponent.builder()
        .coreComponent(coreComponent(activity))
        .parentComponent(AccountViewModelProvider(this))
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .accountFragment(this)
        .build()
        .inject(this)
}
