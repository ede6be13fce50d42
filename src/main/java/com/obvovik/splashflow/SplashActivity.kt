/*
 * The launch screen: it inflates its binding, relies on ActivityInjector to fill in the view
 * model, and hands the view model's destination to the base class's initCommonUpdates. On creation
 * it shows a long info toast when the favourites component's session check returns true.
 */
package com.obvovik.splashflow

import favourites.FavouriteAddComponent
import android.os.Bundle
import android.widget.Toast
import app.splash.SplashViewModel
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.util.showInfoToast
import splashbinding.SplashBinding
import splashinjection.ActivityInjector

class SplashActivity : BaseAppCompatActivity<SplashBinding>() {

    lateinit var viewModel: SplashViewModel

    override fun getViewBinding() = SplashBinding.inflate(layoutInflater)

    override fun setSubscriptions(savedInstanceState: Bundle?) {}

    override fun screenName(): String = "Launch Screen"

    override fun initializeViewModel() {
        // viewModel is lateinit, so this injection must run before initCommonUpdates reads
        // viewModel.destination, or that read throws.
        ActivityInjector.inject(this)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInfoIfNeeded()
    }

    private fun showInfoIfNeeded() {
        if (FavouriteAddComponent(this).checkSession()) {
            showInfoToast(R.string.favorites_new_feature_description, Toast.LENGTH_LONG)
        }
    }
}
