/*
 * Injects a ChangePasswordFragment through a Dagger component built from the host activity's core
 * component and a SharedPreferencesModule.
 */
package changepassword.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.mydetailsflow.changepassword.ui.ChangePasswordFragment

/**
 * Call this only while the fragment is attached, because requireActivity and requireContext throw
 * otherwise.
 */
fun inject(fragment: ChangePasswordFragment) {
    DaggerChangePasswordComponent.builder()
        .coreComponent(fragment.requireActivity().coreComponent())
        .sharedPreferencesModule(SharedPreferencesModule(fragment.requireContext()))
        .build()
        .inject(fragment)
}
