/*
 * Builds the journey details Dagger component from the activity's core component and injects the
 * activity.
 */
package journey.di

import com.obvovik.core.base.coreComponent
import com.obvovik.journey.journeydetailsflow.JourneyDetailsActivity

fun JourneyDetailsActivity.inject2() =
    DaggerJourneyDetailsComponent.builder().coreComponent(coreComponent(this)).activity(this)
        .build().inject(this)
