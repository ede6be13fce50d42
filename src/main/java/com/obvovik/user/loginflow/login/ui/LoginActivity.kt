/*
 * Runs the login screen: it sends the typed email and password to the injected LoginViewModel and
 * reacts to the LiveData the model publishes. onCreate copies the "redirect" extra into the
 * model's clearActivityTasks flag. That flag later decides whether a successful login opens the
 * main screen or just closes this one. A click on the primary button clears old field errors and
 * shows the button as loading. The loading state is cleared when progress reports 8.
 */
package com.obvovik.user.loginflow.login.ui

import android.os.Bundle
import com.obvovik.core.common.customviews.CustomButton
import com.obvovik.core.common.customviews.clickWithDebounce
import app.databinding.LinearFormBinding
import javax.inject.Inject
import app.login.LoginViewModel
import app.login.di.injectLogin
import app.signin.SignInActivity

class  LoginActivity : SignInActivity<LinearFormBinding>() {

    override fun getViewBinding(): LinearFormBinding =
        LinearFormBinding.inflate(layoutInflater)

    /**
     * Set by injectLogin() in initializeViewModel; being lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModel: LoginViewModel

    //region BaseAppCompatActivity Implementation
    override fun screenName() = "Login"

    override fun initializeViewModel() {
        injectLogin()
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination, errorUpdates = viewModel.userAlert)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.emailError.observe(this) { showEmailError(it) }

        viewModel.passwordError.observe(this) { showPasswordError(it) }

        viewModel.progress.observe(this) { handleProgress(it) }

        // Any emission reaches handleSessionCheck, and the Boolean itself is not used there.
        viewModel.loginSuccess.observe(this) { handleSessionCheck(it) }

        viewModel.loginFailed.observe(this) { handleNotVerified(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras at all, clearActivityTasks keeps the model's current value; with extras
        // but no "redirect" key, it becomes true.
        intent.extras?.apply {
            viewModel.clearActivityTasks = getBoolean("redirect", true)
        }

        setupClickListeners()
    }
    //endregion

    //region Other Methods
    private val loadingButtons: ArrayList<CustomButton> by lazy { arrayListOf(binding.primaryButton) }

    private fun LoginActivity.stopLoading() = setButtonsNotLoading()

    private fun setButtonsNotLoading() = loadingButtons.forEach {
        it.isLoading = false
    }

    private fun setupClickListeners() = binding.run {
        trailIcon.setOnClickListener {
            onCancelClicked()
        }

        errorText.clickWithDebounce {
            viewModel.navigateToForgotPassword(emailInput.text.toString())
        }

        secondaryButton.clickWithDebounce {
            viewModel.navigateToSignUp()
            finish()
        }

        // Old errors are cleared before login runs, so only messages from this attempt come back
        // through the emailError and passwordError observers.
        primaryButton.clickWithDebounce {
            stopLoading()
            primaryButton.isLoading = true
            emailLayout.error = null
            passwordLayout.error = null
            viewModel.login(emailInput.text.toString(), passwordInput.text.toString())
        }
    }

    private fun onCancelClicked() {
        finish()
    }

    private fun showEmailError(emailError: String?) = with(binding) {
        emailLayout.error = emailError
    }

    private fun showPasswordError(passwordError: String?) = with(binding) {
        passwordLayout.error = passwordError
    }

    /**
     * Only 8 stops loading; any other value, null included, leaves the button loading.
     */
    private fun handleProgress(progressValue: Int?) {
        // 8 == View.GONE
        if (progressValue == 8) stopLoading()
    }

    private fun handleSessionCheck(success: Boolean) {
        // For example, redirect=false finishes this screen and shows whatever activity lies
        // beneath it.
        if (viewModel.clearActivityTasks) viewModel.navigateToMain() else this@LoginActivity.finish()
    }

    private fun handleNotVerified(accountVerified: Boolean) {
        // An emission of true does nothing; only false opens the not-verified screen.
        if (!accountVerified) viewModel.navigateToAccountNotVerified()
    }
    //endregion

}
