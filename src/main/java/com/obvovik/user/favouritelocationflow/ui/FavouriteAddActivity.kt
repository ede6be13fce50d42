/*
 * Hosts the add-favourite navigation graph inside the activity's single frame container, handing
 * the launching intent's extras to the graph as its start arguments. The host fragment is created
 * only on a fresh start, and toolbar up navigation is passed to that host's navigation controller.
 */
package com.obvovik.user.favouritelocationflow.ui

import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.obvovik.core.base.BaseAppCompatActivity
import app.databinding.FrameContainerBinding
import resources.NavGraphIds
import resources.ViewIds

class FavouriteAddActivity : BaseAppCompatActivity<FrameContainerBinding>() {
    override fun screenName(): String = "Add Favourite"
    override fun getViewBinding(): FrameContainerBinding = FrameContainerBinding.inflate(layoutInflater)
    override fun initializeViewModel() {}
    override fun initCommonUpdates() {}
    override fun setSubscriptions(savedInstanceState: Bundle?) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the host it already has, so adding one here
        // would stack a second host in the same container.
        if (savedInstanceState != null) return
        val fragment = NavHostFragment.create(NavGraphIds.favourite_add_navigation, intent.extras)
        // The tag joins a fixed prefix with the fragment's toString(), which makes it unique to
        // this instance.
        supportFragmentManager.beginTransaction()
            .add(ViewIds.frameRootView, fragment, "favouritesAddNavigation$fragment")
            .commitNow()
    }

    override fun onSupportNavigateUp(): Boolean =
        Navigation.findNavController(this@FavouriteAddActivity, ViewIds.frameRootView)
            .navigateUp()
}
