/*
 * Connects a change-password form to its view model. Each of the three password fields sends its
 * full text to the view model on every edit and clears its own error. Validation results from the
 * view model are written back onto the matching field layouts. The help link, the notice to the
 * parent and back navigation follow observed view model streams. onViewModelInjected registers the
 * help-link and parent observers, while setSubscriptions adds validation and back handling on top
 * of the base class's restart handling.
 */
package com.obvovik.user.mydetailsflow.changepassword.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.LoginFormBinding
import app.password.validation.PasswordValidationError
import changepassword.di.inject as injectChangePassword
import com.obvovik.core.util.doAfterTextChanged
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.openUrl
import com.obvovik.user.accountflow.AccountFragment
import viewmodel.ChangePasswordViewModel
import com.obvovik.user.mydetailsflow.common.ui.BaseDeleteAccountFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.KClass

class ChangePasswordFragment :
    BaseDeleteAccountFragment<ChangePasswordViewModel, LoginFormBinding>() {

    /**
     * Holds a listener only when the hosting context implements the account action listener;
     * otherwise it stays null and parent notices are dropped.
     */
    private var parentListener: AccountFragment.AccountActionListener? = null

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): LoginFormBinding =
        LoginFormBinding.inflate(inflater, container, false)

    override fun provideViewModelClass(): KClass<ChangePasswordViewModel> =
        ChangePasswordViewModel::class

    override fun screenName(): String = "Change Password"

    override fun inject(): Unit = injectChangePassword(this)

    override fun onViewModelInjected() {
        viewModel.helpUrl.observe(this) { bindHelpLink(it) }
        viewModel.parentDone.observe(this) { notifyParentDone(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null rather than throwing when the context does not implement the
        // listener.
        parentListener = context as? AccountFragment.AccountActionListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInputFields()
    }

    private fun bindInputFields() {
        bindTextWatcher(binding.oldPasswordInputField, binding.oldPasswordInputLayout) { viewModel.updateOldPassword(it) }
        bindTextWatcher(binding.newPasswordInputField, binding.newPasswordInputLayout) { viewModel.updateNewPassword(it) }
        bindTextWatcher(binding.newPasswordConfirmInputField, binding.newPasswordConfirmInputLayout) { viewModel.updateConfirmPassword(it) }

        binding.cancelButton.setOnClickListener { viewModel.submit() }
        binding.saveButton.setOnClickListener { navController.popBackStack() }
        binding.nameLabel.setOnClickListener { viewModel.reset() }
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        super.setSubscriptions(savedInstanceState)
        viewModel.validationErrors.observe(this, ::showValidationError)
        viewModel.backEvent.observe(this, EventObserver { navController.popBackStack() })
    }

    /**
     * Clearing the layout error before forwarding makes a shown error vanish as soon as the user
     * edits that field.
     */
    private fun bindTextWatcher(
        input: TextInputEditText,
        layout: TextInputLayout,
        onChanged: (String) -> Unit
    ) {
        input.doAfterTextChanged {
            layout.error = null
            onChanged(input.text.toString())
        }
    }

    private fun showValidationError(error: PasswordValidationError) {
        binding.oldPasswordInputLayout.setLayoutError(error.oldPasswordError)
        binding.newPasswordInputLayout.setLayoutError(error.newPasswordError)
        binding.newPasswordConfirmInputLayout.setLayoutError(error.newPasswordConfirmError)
        // Both the confirm error and the match error go to the same layout, so a non-null match
        // error replaces the confirm error, and a null one leaves the confirm error showing.
        binding.newPasswordConfirmInputLayout.setLayoutError(error.passwordsMatchError)
    }

    /**
     * A null text leaves any existing error in place, so errors are cleared only by the text
     * watcher.
     */
    private fun TextInputLayout.setLayoutError(errorText: String?) {
        errorText?.let { error = it }
    }

    private fun bindHelpLink(helpUrl: String?) {
        val helpLink = binding.includedContact.helpLink
        // A null or blank URL, such as "" or "  ", hides the link.
        helpLink.visibility = if (helpUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        helpLink.setOnClickListener { v -> openHelpUrl(helpUrl, v) }
    }

    private fun openHelpUrl(helpUrl: String?, v: View?) {
        // Opens nothing when no URL was provided.
        helpUrl ?: return
        openUrl(helpUrl)
    }

    private fun notifyParentDone(done: Boolean?) {
        parentListener?.onAccountAction()
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination, viewModel.userAlert)
    }
}
