/*
 * Runs a sign-up form screen on top of SignInActivity: text watchers and checkboxes push each edit
 * into SignUpViewModel, and LiveData observers registered in setSubscriptions route its results
 * back into the form. A successful sign-up either moves on through the view model or shows a
 * non-cancelable bottom sheet, and errors are spread onto individual input layouts. The
 * passenger-type picker depends on the option list from availableOptions, so text handling that
 * needs passengerTypes waits until that list has arrived. The three option checkboxes and a
 * select-all box stay in sync, and their combined state is sent to the view model after every
 * change.
 */
package com.obvovik.user.signupflow.signup.ui

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.databinding.FormBinding
import app.signin.SignInActivity
import app.signup.di.injectSignUpFlow
import app.signup.validation.SignupValidationException
import com.obvovik.core.common.customviews.clickWithDebounce
import com.obvovik.core.domain.errors.BadRequestException
import com.obvovik.core.domain.errors.ErrorFieldEnum
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.user.data.error.UserAlreadyExistsError
import com.obvovik.core.util.doAfterTextChanged
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import res.ColorResources
import res.DialogResources
import res.FontResources
import res.StringResources
import signup.viewmodel.ClickableNestedScrollView
import ui.binding.bindDropDown

class SignUpActivity : SignInActivity<FormBinding>() {
    /**
     * Set only in bindPassengerTypes, so it stays null until the first option list is observed.
     */
    private var passengerAdapter: ArrayAdapter<*>? = null
    /**
     * Filled by the availableOptions observer with an extra EMPTY_PASSENGER appended at the end;
     * the clear-cross handler relies on that last position.
     */
    private lateinit var passengerTypes: List<PassengerType>

    private val sheet: BottomSheetDialog by lazy { BottomSheetDialog(this) }
    /**
     * One view instance is reused for every sheet showing; its click callback is the only way the
     * non-cancelable sheet closes, and it also ends the activity.
     */
    private val signUpView: ClickableNestedScrollView by lazy {
        ClickableNestedScrollView(this) {
            dismissSheet()
            finish()
        }
    }

    /**
     * lateinit: onCreate and setSubscriptions both read it, so it must be assigned before they
     * run.
     */
    lateinit var viewModel: SignUpViewModel
    override fun getViewBinding(): FormBinding = FormBinding.inflate(layoutInflater)

    override fun initializeViewModel() {
        injectSignUpFlow()
    }

    override fun screenName(): String {
        return "Sign Up"
    }

    override fun initCommonUpdates() {
        initCommonUpdates(
            viewModel.destination,
            viewModel.progress,
            viewModel.userAlert
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
        setupTextWatchers()
        viewModel.loadOptions()
        viewModel.loadEmailSuggestion()
        setupKeyboardDismiss()
        // Without extras, socialFlag and redirectFlag keep whatever the view model holds; with
        // extras, each flag defaults to true when its key is absent.
        intent.extras?.let {
            viewModel.socialFlag = it.getBoolean("confirm", true)
            viewModel.redirectFlag = it.getBoolean("redirect", true)
            viewModel.setPrefilledEmail(it.getString("GUEST_EMAIL"))
            val marketingSelection = it.getBoolean("MARKETING_SELECTION", false)
            viewModel.updatePreferences(marketingSelection, false, false)
            // The checkbox listeners are already attached here, so a true value also fires
            // syncSelectAllOption and sends the full checkbox state to the view model again.
            binding.optionCheckBox1.isChecked = marketingSelection
        }
    }

    private fun setupClickListeners() {
        binding.helpIcon.setOnClickListener { finish() }
        binding.passengerTypeClearCross.setOnClickListener {
            binding.passengerType.updateTypeface(false)
            binding.passengerType.clearFocus()
            binding.passengerTypeClearCross.hide()
            binding.passengerType.setText(PassengerType.EMPTY_PASSENGER.name)
            // lastIndex is the EMPTY_PASSENGER entry appended in the availableOptions observer, so
            // the spinner returns to the empty choice.
            binding.passengerTypeSpinner.setSelection(passengerTypes.lastIndex, true)
        }
        binding.alreadyHaveAccount.clickWithDebounce {
            viewModel.navigateToLogin()
            finish()
        }
        binding.register.clickWithDebounce {
            viewModel.submitSignUp()
        }
    }

    private fun setupTextWatchers() {
        // This watcher clears emailLayout because that is the layout showValidationErrors and
        // handleBadRequest use for first-name errors; each watcher below clears the layout paired
        // with its field the same way.
        binding.firstNameInputField.doAfterTextChanged {
            binding.emailLayout.error = null
            viewModel.validateName(binding.firstNameInputField.text.toString())
            updateSubmitState()
            binding.firstNameInputField.updateTypeface()
        }


        binding.lastNameInputField.doAfterTextChanged {
            binding.phoneLayout.error = null
            viewModel.checkNameAvailable(binding.lastNameInputField.text.toString())
            updateSubmitState()
            binding.lastNameInputField.updateTypeface()
        }

        binding.emailInputField.doAfterTextChanged {
            binding.firstNameLayout.error = null
            viewModel.sendEmailVerification(binding.emailInputField.text.toString())
            updateSubmitState()
            binding.emailInputField.updateTypeface()
        }

        binding.emailInputField2.doAfterTextChanged { text ->
            binding.lastNameLayout.error = null
            viewModel.verifyEmail(binding.emailInputField2.text.toString())
            updateSubmitState()
            binding.emailInputField2.updateTypeface()
        }

        binding.passengerType.doAfterTextChanged {
            if (binding.passengerType.text.toString() == "None") {
                binding.passengerType.updateTypeface(false)
                viewModel.selectPassenger("None")
                binding.passengerTypeClearCross.hide()
                binding.passengerType.clearFocus()
                binding.passengerType.setTextColor(resources.getColor(ColorResources.passengerTypeHintColor))
            } else {
                // Text can change before availableOptions has delivered a list, and reading the
                // lateinit list then would throw.
                if (!::passengerTypes.isInitialized) return@doAfterTextChanged
                passengerTypes.firstOrNull { it.name == binding.passengerType.text.toString() }
                    ?.let { option ->
                        option.passengerKey?.let {
                            viewModel.selectPassenger(it)
                            binding.passengerType.updateTypeface()
                            binding.passengerTypeClearCross.show()
                            binding.passengerType.setTextColor(resources.getColor(ColorResources.passengerTypeSelectedColor))
                        }
                    }
            }
        }


        // The phone field does not call updateSubmitState, because phone is not among the fields
        // that enable the register button.
        binding.phoneNumberInputField.doAfterTextChanged {
            binding.stateLayout.error = null
            viewModel.validatePhone(binding.phoneNumberInputField.text.toString())
            binding.phoneNumberInputField.updateTypeface()
        }

        binding.passwordInputField.doAfterTextChanged {
            binding.zipLayout.error = null
            viewModel.validatePassword(binding.passwordInputField.text.toString())
            updateSubmitState()
            binding.passwordInputField.updateTypeface()
        }

        binding.passwordInputField2.doAfterTextChanged {
            binding.cityLayout.error = null
            viewModel.confirmPassword(binding.passwordInputField2.text.toString())
            updateSubmitState()
            binding.passwordInputField2.updateTypeface()
        }

        binding.optionCheckBox3.setOnCheckedChangeListener { _, isChecked ->
            setAllOptions(isChecked)
            syncSelectAllOption()
        }
        binding.optionCheckBox1.setOnCheckedChangeListener { _, _ -> syncSelectAllOption() }
        binding.optionCheckBox4.setOnCheckedChangeListener { _, _ -> syncSelectAllOption() }
        binding.optionCheckBox2.setOnCheckedChangeListener { _, _ -> syncSelectAllOption() }
    }

    private fun setupKeyboardDismiss() {
        // The touch listener is added only on API 28 exactly. It returns false so the touch is not
        // consumed and the scroll view still scrolls.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            binding.scrollView.setOnTouchListener { _, _ ->
                currentFocus?.clearFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.scrollView.windowToken, 0)
                false
            }
        }
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.signUpResult.observe(this) {
            when (it) {
                is SignUpViewModel.SignUpState.Success -> {
                    // With socialFlag set, the flow continues to confirmation, and the screen
                    // closes only when redirectFlag is false; otherwise the success sheet is
                    // shown.
                    if (viewModel.socialFlag) {
                        viewModel.navigateToConfirm(it.isSocial)
                        if (!viewModel.redirectFlag)
                            finish()
                    } else {
                        showSignUpSheet()
                    }
                }

                else -> {}
            }
        }

        viewModel.validationState.observe(this) {
            when (it) {
                is SignUpViewModel.SignUpState.Success -> {
                    if (viewModel.socialFlag) {
                        viewModel.navigateToMain()
                    } else {
                        finish()
                    }
                }

                else -> {}
            }

        }

        viewModel.signUpError.observe(this) {
            when (it) {
                is SignUpViewModel.SignUpState.Failure -> {
                    when (it.error) {
                        is UserAlreadyExistsError -> {
                            showAccountExistsDialog()
                        }

                        is BadRequestException -> {
                            handleBadRequest(it.error)
                        }

                        is SignupValidationException -> {
                            showValidationErrors(it.error)
                        }

                        else -> handleUnknownError(it.error)
                    }
                }

                else -> {}
            }
        }

        viewModel.availableOptions.observe(this) { options ->
            passengerTypes = options.toMutableList().apply {
                add(PassengerType.EMPTY_PASSENGER)
            }
            bindPassengerTypes(passengerTypes)
        }

        viewModel.prefilledEmail.observe(this) { email ->
            binding.emailInputField.isEnabled = false
            binding.emailInputField2.isEnabled = false
            binding.firstNameLayout.isEnabled = false
            binding.lastNameLayout.isEnabled = false
            // Setting the text fires both email watchers, so the prefilled address runs through
            // sendEmailVerification and verifyEmail just as typed input does.
            binding.emailInputField.setText(email)
            binding.emailInputField2.setText(email)
        }

        viewModel.emailSuggestion.observe(this) { email ->
            val fullText = getString(StringResources.statusTextTemplate, email)
            binding.statusText.text = HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding.statusText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindPassengerTypes(passengerTypes: List<PassengerType>) {
        val passengerTypesNames = passengerTypes.map { it.name }
        passengerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, passengerTypesNames)
        bindDropDown(passengerAdapter!!, binding.passengerType, binding.passengerTypeSpinner)
    }

    private fun showSignUpSheet() {
        (signUpView.parent as? ViewGroup)?.removeView(signUpView)

        sheet.setContentView(signUpView)
        sheet.setCancelable(false)
        sheet.show()
    }

    /**
     * Later assignments to the same layout win: if both confirmEmailError and emailMismatchError
     * are set, lastNameLayout shows the mismatch message, and cityLayout likewise shows
     * passwordMismatchError.
     */
    private fun showValidationErrors(error: SignupValidationException) {
        error.firstNameError?.let { binding.emailLayout.error = it }
        error.lastNameError?.let { binding.phoneLayout.error = it }
        error.emailError?.let { binding.firstNameLayout.error = it }
        error.confirmEmailError?.let { binding.lastNameLayout.error = it }
        error.emailMismatchError?.let { binding.lastNameLayout.error = it }
        error.passwordError?.let { binding.zipLayout.error = it }
        error.confirmPasswordError?.let { binding.cityLayout.error = it }
        error.passwordMismatchError?.let { binding.cityLayout.error = it }
        error.phoneNumberError?.let { binding.stateLayout.error = it }
    }

    private fun handleBadRequest(error: BadRequestException) {
        // Known fields are shown inline. PHONE always shows a local string instead of the server
        // message, and each unrecognised field passes the whole exception to handleError, once per
        // such entry.
        if (error.validationError.errors.isNotEmpty()) {
            error.validationError.errors.forEach {
                when (it.field) {
                    ErrorFieldEnum.FIRST_NAME -> binding.emailLayout.error = it.message
                    ErrorFieldEnum.LAST_NAME -> binding.phoneLayout.error = it.message
                    ErrorFieldEnum.EMAIL -> binding.firstNameLayout.error = it.message
                    ErrorFieldEnum.PHONE -> binding.stateLayout.error = getString(StringResources.invalidPhoneNumber)
                    ErrorFieldEnum.PASSENGER_TYPE -> binding.addressLayout.error = it.message
                    else -> {
                        handleError(error)
                    }
                }
            }
        } else {
            handleError(error)
        }
    }

    private fun showAccountExistsDialog() {
        AlertDialog.Builder(this, DialogResources.alertDialogTheme)
            .setTitle(StringResources.accountExistsTitle)
            .setMessage(StringResources.accountExistsMessage)
            .setPositiveButton(StringResources.accountExistsConfirm) { dialog, _ ->
                dialog.dismiss()
                // Focus goes to firstNameLayout, the layout that receives email errors, so the
                // user lands on the address to change.
                binding.firstNameLayout.requestFocus()
            }
            .show().apply {
                // The message TextView exists only after show(), so the font is applied
                // afterwards, and a missing view is skipped.
                findViewById<TextView>(android.R.id.message)?.typeface =
                    ResourcesCompat.getFont(context, FontResources.messageFont)
            }
    }

    /**
     * Bold only when bold is requested and the text is non-blank; passing false always gives the
     * default typeface, for example on the cleared passenger field.
     */
    private fun TextInputEditText.updateTypeface(bold: Boolean = true) {
        typeface = if (!text.isNullOrBlank() && bold) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }

    private fun updateSubmitState() {
        val allFields = listOf(
            binding.firstNameInputField,
            binding.lastNameInputField,
            binding.emailInputField,
            binding.emailInputField2,
            binding.passwordInputField,
            binding.passwordInputField2
        )
        // Enabled only when all six listed fields hold non-blank text; phone and passenger type
        // are not required.
        binding.register.setButtonEnabled(allFields.all { it.text.isNullOrBlank().not() })
    }

    private fun setAllOptions(setAll: Boolean) {
        if (setAll) {
            binding.optionCheckBox1.isChecked = true
            binding.optionCheckBox4.isChecked = true
            binding.optionCheckBox2.isChecked = true
        } else clearAllOptions()
    }

    private fun clearAllOptions() {
        // Clears only when all three are checked, which tells a direct uncheck of select-all apart
        // from one fired by syncSelectAllOption after a single option was unchecked.
        if (binding.optionCheckBox1.isChecked && binding.optionCheckBox4.isChecked && binding.optionCheckBox2.isChecked) {
            binding.optionCheckBox1.isChecked = false
            binding.optionCheckBox4.isChecked = false
            binding.optionCheckBox2.isChecked = false
        }
    }

    /**
     * Checkbox listeners fire only on a real state change, so setting select-all here does not
     * loop. A change to it does re-enter through its listener, which ends in another
     * applyOptionPreferences call with the same values.
     */
    private fun syncSelectAllOption() {
        if (binding.optionCheckBox1.isChecked && binding.optionCheckBox4.isChecked && binding.optionCheckBox2.isChecked) {
            if (binding.optionCheckBox1.isChecked && binding.optionCheckBox4.isChecked && binding.optionCheckBox2.isChecked) {
                binding.optionCheckBox3.isChecked = true
            }
        } else if (binding.optionCheckBox3.isChecked) {
            binding.optionCheckBox3.isChecked = false
        }
        applyOptionPreferences()
    }

    private fun applyOptionPreferences() {
        // The argument order is box 1, box 4, box 2, which matches the order used in onCreate,
        // where only the first value comes from the marketing extra.
        viewModel.updatePreferences(
            binding.optionCheckBox1.isChecked,
            binding.optionCheckBox4.isChecked,
            binding.optionCheckBox2.isChecked
        )
    }

    private fun dismissSheet() {
        sheet.dismiss()
    }
}
