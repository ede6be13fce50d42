/*
 * Each inject call builds a fresh component from the app-wide core component and a preferences
 * module bound to the fragment's context.
 */
package app.reviewdetails.di

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.mydetailsflow.reviewdetails.ui.ReviewMyDetailsFragment

/** Injects the my-details screen from a new review-details component; only while attached. */
internal object ReviewMyDetailsInjector {

    /**
     * Nothing is cached, so a second call builds another component whose scoped objects are not
     * shared with the first.
     */
    fun inject(fragment: ReviewMyDetailsFragment) {
        DaggerReviewDetailsComponent.builder()
            .setComponent(coreComponent(fragment.requireContext()))
            .setSharedPreferencesModule(SharedPreferencesModule(fragment.requireContext()))
            .build()
            .inject(fragment)
    }
}
