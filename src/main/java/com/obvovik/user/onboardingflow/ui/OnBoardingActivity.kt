/*
 * Runs the onboarding screen. It loads the user, binds three debounced buttons to view model
 * navigation and authentication actions, and shows the logo through Glide. The lateinit viewModel
 * must be assigned before the code after super.onCreate uses it; otherwise access throws
 * UninitializedPropertyAccessException.
 */
package com.obvovik.user.onboardingflow.ui

import android.os.Bundle
import app.databinding.ButtonPanelBinding
import app.onboarding.di.inject
import app.onboarding.di2.SplashViewModel
import app.rx.addTo
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.common.customviews.clickWithDebounce
import com.bumptech.glide.Glide
import resources.AppDrawables

class OnBoardingActivity : BaseAppCompatActivity<ButtonPanelBinding>() {

    override fun screenName(): String = "Onboarding"

    override fun getViewBinding(): ButtonPanelBinding =
        ButtonPanelBinding.inflate(layoutInflater)

    override fun initializeViewModel() {
        inject()
    }

    /**
     * Intentionally empty; the only view model work is started from onCreate and the click
     * handlers.
     */
    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadUser()
        bindClickListeners()
        Glide.with(this)
            .load(AppDrawables.logo)
            .into(binding.logoView)
    }

    private fun bindClickListeners() {
        // Each debounced click result is added to subscriptions, so it is kept together with the
        // activity's other subscriptions.
        binding.messageView.clickWithDebounce {
            viewModel.checkAuthentication()
        }.addTo(subscriptions)
        binding.leftButton.clickWithDebounce {
            viewModel.navigateToLogin()
        }.addTo(this.subscriptions)

        binding.rightButton.clickWithDebounce {
            viewModel.navigateToSignUp()
        }.addTo(subscriptions)
    }

    lateinit var viewModel: SplashViewModel

    /**
     * Only destination updates are passed on; unlike the details fragment, no user alert stream is
     * given.
     */
    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }
}
