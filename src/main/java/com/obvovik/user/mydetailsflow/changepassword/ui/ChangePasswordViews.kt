package com.obvovik.user.mydetailsflow.changepassword.ui

import app.databinding.LoginFormBinding

/*
 * The change-password form's views under the names ChangePasswordFragment reads them by.
 * LoginFormBinding names them by their ids in layout/login_form.xml.
 */
internal val LoginFormBinding.oldPasswordInputField get() = nameInput
internal val LoginFormBinding.oldPasswordInputLayout get() = nameLayout
internal val LoginFormBinding.newPasswordInputField get() = emailInput
internal val LoginFormBinding.newPasswordInputLayout get() = emailLayout
internal val LoginFormBinding.newPasswordConfirmInputField get() = phoneInput
internal val LoginFormBinding.newPasswordConfirmInputLayout get() = phoneLayout
