/*
 * Extension functions that each build a Dagger component for one favourites fragment and inject
 * that fragment's fields. Every builder gets the core component taken from the host activity, the
 * fragment itself, one feature module and a SharedPreferencesModule made from the same activity.
 * build() then creates the component, and inject(this) fills the fragment.
 */
package app.favourites.di

import androidx.appcompat.app.AppCompatActivity
import com.obvovik.core.base.coreComponent
import com.obvovik.core.di.module.SharedPreferencesModule
import com.obvovik.user.favouritelocationflow.ui.add.FavouriteAddFragment
import com.obvovik.user.favouritelocationflow.ui.general.FavouritesGeneralManageFragment
import com.obvovik.user.favouritelocationflow.ui.journey.FavouriteJourneysFragment
import com.obvovik.user.favouritelocationflow.ui.location.FavouriteLocationsFragment
import com.obvovik.user.favouritelocationflow.ui.search.FavouriteLocationSearchFragment

/**
 * The add fragment's feature module is SearchServiceProvider, which contributes only the
 * search-route and app-config contracts and no ViewModel.
 */
fun FavouriteAddFragment.injectAddFragment(activity: AppCompatActivity) {
    return DaggerFavouriteAddComponent.builder()
        .setCoreComponent(activity.coreComponent())
        .setFragment(this)
        .setModule(SearchServiceProvider())
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .build()
        .inject(this)
}

/**
 * GeneralManageModule keeps this fragment as the ViewModel owner, so injecting again into the same
 * fragment returns the FavouritesViewModel already stored for it.
 */
fun FavouritesGeneralManageFragment.injectGeneralManageFragment(activity: AppCompatActivity) {
    return DaggerFavouritesGeneralComponent.builder()
        .setCoreComponent(activity.coreComponent())
        .setFragment(this)
        .setDependencies(GeneralManageModule(this))
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .build()
        .inject(this)
}

fun FavouriteJourneysFragment.injectJourneysFragment(activity: AppCompatActivity) {
    return FavouriteJourneysComponentFactory.builder()
        .setCoreComponent(activity.coreComponent())
        .setFragment(this)
        .setDependencies(JourneysModule(this))
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .build()
        .inject(this)
}

fun FavouriteLocationsFragment.injectLocationsFragment(activity: AppCompatActivity) {
    return DaggerFavouriteLocationsComponent.newBuilder()
        .setCoreComponent(activity.coreComponent())
        .setFragment(this)
        .setModule(LocationsModule(this))
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .build()
        .inject(this)
}

/**
 * The search fragment uses SearchServiceModule, whose bindings match those SearchServiceProvider
 * gives the add fragment.
 */
fun FavouriteLocationSearchFragment.injectSearchFragment(activity: AppCompatActivity) {
    return DaggerFavouriteLocationSearchComponent.newBuilder()
        .setCoreComponent(activity.coreComponent())
        .setFragment(this)
        .setModule(SearchServiceModule())
        .sharedPreferencesModule(SharedPreferencesModule(activity))
        .build()
        .inject(this)
}
