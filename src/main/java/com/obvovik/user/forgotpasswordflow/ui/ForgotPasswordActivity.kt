/*
 * Takes an email address and sends it to the view model's password-reset request; on success it
 * asks the view model to move to the confirmation step and closes itself. Launch extras set the
 * view model's task-clearing flag and may prefill the field. Each button tap starts a reset
 * subscription whose disposer is kept until onDestroy. The nested error handler maps each failure
 * type to a message on the input layout.
 */
package com.obvovik.user.forgotpasswordflow.ui

import android.os.Bundle
import android.view.View
import app.databinding.ScrollFormBinding
import app.forgotpassword.ForgotPasswordViewModel
import app.forgotpassword.di.inject
import resources.AppDrawables
import resources.StringResources
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.domain.errors.BadRequestException
import app.http.NetworkException
import errors.ValidationException
import javax.inject.Inject
import timber.log.Timber

class ForgotPasswordActivity : BaseAppCompatActivity<ScrollFormBinding>() {

    @Inject
    lateinit var viewModel: ForgotPasswordViewModel

    /**
     * Disposer for the most recent reset request; each submit overwrites it, so onDestroy disposes
     * only the last subscription.
     */
    private var cancelReset: (() -> Unit)? = null

    override fun getViewBinding(): ScrollFormBinding = ScrollFormBinding.inflate(layoutInflater)

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination)
    }

    override fun initializeViewModel() {
        inject()
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let {
            // A missing flag falls back to true, but the view model's flag is written only when
            // the intent carries extras.
            viewModel.clearActivityTasks = it.getBoolean("CLEAR_ACTIVITY_TASKS", true)

            val selectedEmail = it.getString("SELECTED_EMAIL")
            if (selectedEmail?.isNotEmpty() == true) {
                binding.input.setText(selectedEmail)
            }
        }

        setupSubmitButton()
    }

    private fun setupSubmitButton() {
        binding.button.setOnClickListener {
            onSubmit(it)
        }
    }

    private fun onSubmit(view: View) {
        // The loading state is cleared again either in onResetComplete or at the start of
        // ErrorHandler.invoke.
        binding.button.isLoading = true
        val resetSubscription = viewModel.requestPasswordReset(binding.input.text.toString())
            .subscribe(
                { onResetComplete() },
                ErrorHandler(this)
            )
        cancelReset = { resetSubscription.dispose() }
    }

    private fun onResetComplete() {
        binding.button.isLoading = false
        viewModel.navigateToConfirm()
        // The view model navigates first, and only then is this screen finished, which removes it
        // from the back stack.
        finish()
    }

    override fun onDestroy() {
        cancelReset?.invoke()
        cancelReset = null
        super.onDestroy()
    }

    override fun screenName(): String = "Forgot Password"

    /**
     * Maps a failure to an error message on the input layout. Only validation and network errors
     * also put the error icon at the end of the field, and any other type falls back to the
     * generic message.
     */
    private class ErrorHandler(private val activity: ForgotPasswordActivity) : (Throwable) -> Unit {

        override fun invoke(e: Throwable) {
            Timber.d(e)
            activity.binding.button.isLoading = false
            when (e) {
                is ValidationException -> {
                    // Validation errors show the exception's own localized message rather than a
                    // fixed resource string.
                    activity.binding.inputLayout.error = e.localizedMessage
                    activity.binding.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawables.errorIcon, 0)
                }
                is NetworkException -> {
                    activity.binding.inputLayout.error = activity.getString(StringResources.networkError)
                    activity.binding.input.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawables.errorIcon, 0)
                }
                is BadRequestException -> {
                    activity.binding.inputLayout.error = activity.getString(StringResources.badRequestError)
                }
                else -> {
                    activity.binding.inputLayout.error = activity.getString(StringResources.genericError)
                }
            }
        }
    }
}
