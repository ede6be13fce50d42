/*
 * Entry activity for the favourites account flow. On a fresh start it attaches a navigation host
 * for the favourites account graph to the frame container, with no start arguments. Up navigation
 * is sent to that host's controller.
 */
package com.obvovik.user.favouritelocationflow.ui

import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.obvovik.core.base.BaseAppCompatActivity
import app.databinding.FrameContainerBinding
import resources.NavGraphIds
import resources.ViewIds

class FavouritesActivity : BaseAppCompatActivity<FrameContainerBinding>() {
    override fun screenName(): String = "Favourites"
    override fun getViewBinding(): FrameContainerBinding =
        FrameContainerBinding.inflate(layoutInflater)

    override fun initCommonUpdates() {}
    override fun setSubscriptions(savedInstanceState: Bundle?) {}
    override fun initializeViewModel() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity already has its host fragment back, so only a first start creates
        // one.
        if (savedInstanceState != null) return

        val accountFragment = NavHostFragment.create(NavGraphIds.favourites_account_navigation)
        supportFragmentManager.beginTransaction()
            .add(
                ViewIds.frameRootView,
                accountFragment,
                "favouritesAccountNavigation$accountFragment"
            )
            .commitNow()
    }

    /**
     * Returns false when the controller has nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean =
        Navigation.findNavController(this, ViewIds.frameRootView).navigateUp()
}
