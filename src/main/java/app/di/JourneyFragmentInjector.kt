/*
 * Extension functions build a Dagger component for one journey fragment, seeding it with the core
 * component taken from the host activity, and then inject that fragment's fields. Call them before
 * the fragment reads any injected field.
 */
package app.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.core.location.di.LocationModule
import com.obvovik.journey.journeylandingflow.JourneyLocationSearchFragment
import com.obvovik.journey.journeylandingflow.JourneyMapFragment
import app.di.JourneyLocationComponent as DaggerJourneyLocationComponent

/**
 * The builder gets a fresh ServiceProvidersModule and this fragment, then injects into the same
 * instance.
 */
fun JourneyLocationSearchFragment.injectLocationSearch(activity: Activity) {
    DaggerJourneyLocationComponent.builder()
        .setCoreComponent(activity.coreComponent())
        .setSearchModule(ServiceProvidersModule())
        .setFragment(this)
        .build()
        .inject(this)
}

/**
 * Adds modules for location and shared preferences built from the activity, and a JourneyMapModule
 * wrapping this fragment.
 */
fun JourneyMapFragment.injectJourneyMap(activity: AppCompatActivity) {
    DaggerJourneyMapComponent.builder()
        .setCoreComponent(activity.coreComponent())
        .setAppComponent(JourneyMapModule(this))
        .setFragment(this)
        .locationModule(LocationModule(activity))
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .build()
        .inject(this)
}
