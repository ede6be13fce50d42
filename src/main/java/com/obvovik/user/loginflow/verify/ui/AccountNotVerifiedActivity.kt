/*
 * Shows the account-not-verified screen. The resend button asks UserAuthViewModel to check the
 * user's authentication again. Continue and back both call cancelVerification, which opens the
 * main screen and finishes this one. The only observed model output is destination, passed to the
 * base class.
 */
package com.obvovik.user.loginflow.verify.ui

import android.os.Bundle
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.common.customviews.clickWithDebounce
import app.databinding.AccountNotVerifiedBinding
import javax.inject.Inject
import app.userauth.UserAuthViewModel
import app.user.di.inject

class AccountNotVerifiedActivity : BaseAppCompatActivity<AccountNotVerifiedBinding>() {

    override fun getViewBinding(): AccountNotVerifiedBinding =
        AccountNotVerifiedBinding.inflate(layoutInflater)

    @Inject lateinit var viewModel: UserAuthViewModel

    //region BaseAppCompatActivity Implementation
    override fun initializeViewModel() {
        inject()
    }

    override fun screenName() = "Account Not Verified"

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
    }

    /**
     * The default back handling runs first, then the main screen is opened and finish is called.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelVerification()
    }
    //endregion

    //region Other Methods
    fun setupClickListeners() = with(binding) {
        // Debounced, so rapid taps do not start several checks at once.
        resend.clickWithDebounce {
            viewModel.checkUserAuthentication()
        }

        continueButton.clickWithDebounce {
            onContinueClicked()
        }
    }

    private fun onContinueClicked() = this@AccountNotVerifiedActivity.cancelVerification()

    private fun cancelVerification() {
        viewModel.navigateToMain()
        finish()
    }
    //endregion

}
