package com.obvovik.user.signupflow.signup.ui

import app.databinding.FormBinding

/*
 * The sign-up form's views under the names SignUpActivity reads them by. FormBinding names them by
 * their ids in layout/form.xml; each input sits in the layout the activity shows its error on.
 */
internal val FormBinding.firstNameInputField get() = emailInput
internal val FormBinding.lastNameInputField get() = phoneInput
internal val FormBinding.emailInputField get() = firstNameInput
internal val FormBinding.emailInputField2 get() = lastNameInput
internal val FormBinding.passwordInputField get() = zipInput
internal val FormBinding.passwordInputField2 get() = cityInput
internal val FormBinding.phoneNumberInputField get() = stateInput
internal val FormBinding.passengerType get() = addressInput
internal val FormBinding.passengerTypeClearCross get() = addressIcon
internal val FormBinding.passengerTypeSpinner get() = countrySpinner
internal val FormBinding.register get() = submitButton
internal val FormBinding.alreadyHaveAccount get() = footerText
