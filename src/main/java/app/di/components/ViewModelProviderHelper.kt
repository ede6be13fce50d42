/*
 * Builds a component for one of the two search activities and injects the activity's members from
 * it. Each call builds a new component, so it belongs once per activity instance, before the
 * activity reads its injected fields.
 */
package app.di.components

import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.di.LocationModule
import com.obvovik.journey.journeysearchlocationflow.ui.JalviTorLocationActivity
import com.obvovik.journey.journeysearchlocationflow.ui.favourites.FavouriteSearchActivity

/**
 * Builds the search screens' components and injects them; a new component on each call.
 */
object ViewModelProviderHelper {
    /**
     * The location search also gets a LocationModule and a SharedPreferencesModule built around
     * the activity; all setters come before build, whose component then fills the activity through
     * inject.
     */
    fun initialize(activity: JalviTorLocationActivity) {
        JalviTorLocationComponentFactory.newBuilder()
            .setCoreComponent(activity.coreComponent())
            .setActivity(activity)
            .locationModule(LocationModule(activity))
            .sharedPreferencesModule(SharedPreferencesModule(activity))
            .build()
            .inject(activity)
    }

    /**
     * The favourite search's component needs only the core component and the activity.
     */
    fun inject(activity: FavouriteSearchActivity) {
        FavouriteSearchComponentFactory.newBuilder()
            .setCoreComponent(activity.coreComponent())
            .setActivity(activity)
            .build()
            .inject(activity)
    }
}
