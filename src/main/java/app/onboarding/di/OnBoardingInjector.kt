/*
 * Builds the onboarding Dagger component from the core component, the activity and a preferences
 * module, then injects the activity.
 */
package app.onboarding.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.onboardingflow.ui.OnBoardingActivity

fun OnBoardingActivity.inject() =
    DaggerOnBoardingComponent.builder()
        .coreComponent(coreComponent(this))
        .onBoardingActivity(this)
        .sharedPreferencesModule(SharedPreferencesModule(this))
        .build()
        .inject(this)
