/*
 * Pairs each numbered input of FormLayoutBinding with its layout, in the order first name, last
 * name, email, email confirmation, phone number and passenger type.
 */
package com.obvovik.user.mydetailsflow.editdetails.ui

import app.databinding.FormLayoutBinding

/*
 * The edit-details form's views under the names EditMyDetailsFragment reads them by.
 * FormLayoutBinding names them by their ids in layout/form_layout.xml.
 */
internal val FormLayoutBinding.firstNameInputField get() = firstInput
internal val FormLayoutBinding.firstNameInputLayout get() = firstInputLayout
internal val FormLayoutBinding.lastNameInputField get() = secondInput
internal val FormLayoutBinding.lastNameInputLayout get() = secondInputLayout
internal val FormLayoutBinding.emailInputField get() = thirdInput
internal val FormLayoutBinding.emailInputLayout get() = thirdInputLayout
/**
 * The email confirmation is its own input, the fourth, beside the email in the third.
 */
internal val FormLayoutBinding.emailConfirmInputField get() = fourthInput
internal val FormLayoutBinding.emailConfirmInputLayout get() = fourthInputLayout
internal val FormLayoutBinding.phoneNumberInputField get() = fifthInput
internal val FormLayoutBinding.phoneNumberInputLayout get() = fifthInputLayout
/**
 * Passenger type takes the sixth slot, and its clear cross and spinner are the binding's icon and
 * spinner.
 */
internal val FormLayoutBinding.passengerType get() = sixthInput
internal val FormLayoutBinding.passengerTypeLayout get() = sixthInputLayout
internal val FormLayoutBinding.passengerTypeClearCross get() = icon
internal val FormLayoutBinding.passengerTypeSpinner get() = spinner
