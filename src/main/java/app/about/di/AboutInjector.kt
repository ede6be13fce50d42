/*
 * Builds a Dagger component from the activity's core component and a preferences module made with
 * the fragment's context, then injects the fragment.
 */
package app.about.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.about.AboutFragment

fun inject(fragment: AboutFragment) {
    DaggerAboutComponent.builder()
        .coreComponent(coreComponent(fragment.requireActivity()))
        .sharedPreferencesModule(SharedPreferencesModule(fragment.requireContext()))
        .build()
        .inject(fragment)
}
