/*
 * Shows a confirmation screen whose single button relaunches the main activity as the root of a
 * fresh task. It has no view model, so the injection, common-update and subscription hooks stay
 * empty.
 */
package com.obvovik.user.loginflow.verify.ui

import android.content.Intent
import android.os.Bundle
import com.obvovik.core.Activities
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.intentTo
import com.obvovik.core.util.applyComputationSchedulers
import app.databinding.GuidedItemBinding
import io.reactivex.Observable as Observable2
import io.reactivex.rxkotlin.addTo

class ResendVerificationEmailCompletedActivity : BaseAppCompatActivity<GuidedItemBinding>() {

    override fun getViewBinding(): GuidedItemBinding =
        GuidedItemBinding.inflate(layoutInflater)

    //region BaseAppCompatActivity Implementation
    override fun screenName(): String = "Resend Verification Email Completed"

    override fun initializeViewModel() {
    }

    override fun initCommonUpdates() {
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
    }
    //endregion

    //region Other Methods
    private fun setupClickListeners() = with(binding) {
        // A plain listener, not debounced, so each tap calls navigateToMain again.
        button.setOnClickListener {
            onButtonClicked()
        }
    }

    private fun onButtonClicked() {
        navigateToMain()
    }

    private fun navigateToMain() {
        // A one-item Observable goes through applyComputationSchedulers and starts the main
        // activity when it emits. Errors go to handleError, and the disposable joins
        // subscriptions.
        Observable2.just(true)
            .applyComputationSchedulers()
            .subscribe({
                intentTo(Activities.MainActivity).apply {
                    // CLEAR_TASK works only together with NEW_TASK; with both, the existing task
                    // is cleared, so back cannot return to these screens.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(this)
                    finish()
                }
            }, ::handleError)
            .addTo(subscriptions)
    }
    //endregion

}
