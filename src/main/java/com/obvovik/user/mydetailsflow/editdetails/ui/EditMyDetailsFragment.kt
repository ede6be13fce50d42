/*
 * Shows an editable form of the user's details and sends every edit to MyDetailsViewModel, which
 * holds the form state. Once the view model is injected, loadDetails starts a load whose result
 * arrives through getDetailsData and fills the text fields and the passenger type drop-down. Text
 * watchers send each change back to the view model and clear that field's error. Validation
 * errors, the help link, progress and a success event, which pops the back stack, flow in from
 * observed LiveData, while clicks call saveDetails or triggerSuccess.
 */
package com.obvovik.user.mydetailsflow.editdetails.ui

import account.settings.MyDetailsViewModel
import app.databinding.FormLayoutBinding
import com.obvovik.core.base.BaseAppCompatActivity
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.util.doAfterTextChanged
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.hide
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.show
import com.obvovik.user.mydetailsflow.common.ui.BaseDeleteAccountFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import editdetails.di.DependencyInjector
import theme.ColorResources
import kotlin.reflect.KClass
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.binding.bindDropDown
import validation.ValidationErrors
import adapter.PassengerTypeAdapter
import details.MyDetails

class EditMyDetailsFragment : BaseDeleteAccountFragment<MyDetailsViewModel, FormLayoutBinding>() {

    private lateinit var passengerTypesAdapter: PassengerTypeAdapter
    private var passengerType: PassengerType? = null

    override fun screenName(): String = "Edit My Details"

    override fun provideViewModelClass(): KClass<MyDetailsViewModel> = MyDetailsViewModel::class

    /**
     * Called once the view model is available; the data it loads comes back through getDetailsData
     * to onDetailsLoaded.
     */
    override fun onViewModelInjected() {
        viewModel.loadDetails()
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?): FormLayoutBinding =
        FormLayoutBinding.inflate(inflater, container, false)

    override fun inject() = DependencyInjector.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindTextFields()
        setupPassengerTypeSpinner()
    }

    override fun initCommonUpdates() {
        super.initCommonUpdates(viewModel.destination, viewModel.userAlert)
        viewModel.progress.observe(this) { showProgress(it) }
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        super.setSubscriptions(savedInstanceState)
        viewModel.getDetailsData().observe(this) { onDetailsLoaded(it) }
        viewModel.getSuccessEvent().observe(this) { onNavigateBack(it) }
        viewModel.getAlertData().observe(this) { showErrors(it) }
        viewModel.getHelpData().observe(this) { showHelpLink(it) }
    }

    private fun bindTextFields() {
        with(binding) {
            bindTextWatcher(firstNameInputField, firstNameInputLayout) { viewModel.setFirstName(it) }
            bindTextWatcher(lastNameInputField, lastNameInputLayout) { viewModel.setLastName(it) }
            bindTextWatcher(emailInputField, emailInputLayout) { viewModel.setEmail(it) }
            bindTextWatcher(emailConfirmInputField, emailConfirmInputLayout) { viewModel.setEmailConfirm(it) }
            bindTextWatcher(phoneNumberInputField, phoneNumberInputLayout) { viewModel.setPhoneNumber(it) }

            // This watcher reacts only to the text shown, not to view model state. A real name
            // shows the clear cross and the filled colour. Exactly "None" hides the cross, drops
            // focus and switches to the hint colour. Empty text changes neither, though
            // bindTextWatcher still clears the layout error.
            bindTextWatcher(passengerType, passengerTypeLayout) {
                if (it != "None" && it.isNotEmpty()) {
                    passengerTypeClearCross.show()
                    passengerType.setTextColor(resources.getColor(ColorResources.filledText))
                } else if (it == "None") {
                    passengerTypeClearCross.hide()
                    passengerType.clearFocus()
                    passengerType.setTextColor(resources.getColor(ColorResources.hintText))
                }
            }

            submitButton.setOnClickListener { onSaveClick() }
            cancelButton.setOnClickListener { onSubmitClick() }
            headerText.setOnClickListener { onCancelClick() }
            passengerTypeClearCross.setOnClickListener { onClearPassengerTypeClick() }
        }
    }

    /**
     * The pair's first value is the details and its second is the passenger types.
     * setPassengerTypes runs before selectPassengerType so the adapter already holds the items
     * when the selection index is applied.
     */
    private fun onDetailsLoaded(details: Pair<MyDetails, List<PassengerType>>) {
        val (detailsModel, passengerTypes) = details

        with(binding) {
            firstNameInputField.setText(detailsModel.firstName)
            lastNameInputField.setText(detailsModel.lastName)
            emailInputField.setText(detailsModel.email)
            phoneNumberInputField.setText(detailsModel.phoneNumber)
            setPassengerTypes(passengerTypes)
            selectPassengerType(detailsModel, passengerTypes)
        }
    }

    /**
     * Clears the layout's error before calling the listener, so a stale validation message
     * disappears as soon as the text changes. The listener then receives the full current text as
     * a String.
     */
    private fun bindTextWatcher(
        input: TextInputEditText,
        inputLayout: TextInputLayout,
        listener: (String) -> Unit
    ) {
        input.doAfterTextChanged {
            inputLayout.error = null
            listener(input.text.toString())
        }
    }

    /**
     * The adapter starts empty until setPassengerTypes fills it. A chosen position is mapped back
     * to its PassengerType through the adapter and pushed into the view model.
     */
    private fun setupPassengerTypeSpinner() {
        passengerTypesAdapter = PassengerTypeAdapter(requireContext())
        bindDropDown(passengerTypesAdapter, binding.passengerType, binding.passengerTypeSpinner) { _, position, _ ->
            val item = passengerTypesAdapter.getPassengerType(position)
            viewModel.setPassengerType(item)
        }
    }

    /**
     * Copies the list so the caller's list is left unchanged. For example, three types give four
     * items, with the empty entry at index 3, which onClearPassengerTypeClick later selects as
     * lastIndex.
     */
    private fun setPassengerTypes(passengerTypes: List<PassengerType>) {
        val items = passengerTypes.toMutableList()
        // Trailing empty entry is selected when the passenger type is cleared
        items.add(PassengerType.EMPTY_PASSENGER)
        passengerTypesAdapter.updateItems(items)
    }

    private fun selectPassengerType(
        details: MyDetails,
        passengerTypes: List<PassengerType>
    ) {
        val selectedPassengerType = details.passengerType
        // The index stays -1 when the details carry no passenger type or when its passengerKey
        // matches no entry. The search runs over the list without the appended empty entry, so a
        // found position lines up with the adapter's first items. For example, keys A, B and C
        // with B saved give index 1.
        var index: Int = -1

        if (selectedPassengerType != null) {
            for ((i, passengerType) in passengerTypes.withIndex()) {
                if (passengerType.passengerKey == selectedPassengerType.passengerKey) {
                    index = i
                    break
                }
            }
        }

        // Matching is by passengerKey only; this field stores the saved value, or EMPTY_PASSENGER
        // when the details have none.
        passengerType = selectedPassengerType ?: PassengerType.EMPTY_PASSENGER
        binding.passengerTypeSpinner.setSelection(index, true)
    }

    /**
     * Progress is forwarded only when the host activity is a BaseAppCompatActivity; otherwise it
     * is dropped.
     */
    private fun showProgress(progress: Int) {
        (activity as? BaseAppCompatActivity<*>)?.setProgressVisibility(progress)
    }

    private fun onSaveClick() = viewModel.saveDetails()

    private fun onSubmitClick() = viewModel.triggerSuccess()

    private fun onCancelClick() = viewModel.triggerSuccess()

    /**
     * Tells the view model the type is EMPTY_PASSENGER, then selects the last adapter item, which
     * is the empty entry appended by setPassengerTypes.
     */
    private fun onClearPassengerTypeClick() {
        with(binding) {
            passengerType.clearFocus()
            passengerTypeClearCross.hide()
            viewModel.setPassengerType(PassengerType.EMPTY_PASSENGER)
            passengerTypeSpinner.setSelection(passengerTypesAdapter.items().lastIndex, true)
        }
    }

    /**
     * The event's payload is ignored, so any success emission pops the back stack.
     */
    private fun onNavigateBack(event: Event<Unit>) {
        navController.popBackStack()
    }

    /**
     * Only non-null errors are applied, so a field without a new error keeps whatever message it
     * already shows until its text changes. Both email-confirm errors target the same layout; when
     * both are set, the mismatch error is assigned last and is the one shown.
     */
    private fun showErrors(errors: ValidationErrors) {
        with(binding) {
            if (errors.firstNameError != null) firstNameInputLayout.error = errors.firstNameError
            if (errors.lastNameError != null) lastNameInputLayout.error = errors.lastNameError
            if (errors.emailError != null) emailInputLayout.error = errors.emailError
            if (errors.emailConfirmError != null) emailConfirmInputLayout.error = errors.emailConfirmError
            if (errors.emailConfirmMismatchError != null) emailConfirmInputLayout.error =
                errors.emailConfirmMismatchError
            if (errors.phoneNumberError != null) phoneNumberInputLayout.error = errors.phoneNumberError
        }
    }

    /**
     * The link is hidden when null or blank. The click listener is set either way and opens the
     * URL only when it is non-null.
     */
    private fun showHelpLink(helpLink: String?) {
        binding.includedSection.helpLink!!.apply {
            visibility = if (helpLink.isNullOrBlank()) View.GONE else View.VISIBLE
            setOnClickListener { helpLink?.let { openUrl(it) } }
        }
    }
}
