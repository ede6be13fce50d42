/*
 * A scrolling view that moves one layout between three forms. The first form requests a code. The
 * second takes a typed code and submits it. The third confirms success. Each show method rewrites
 * the same title, hint, button and link views and replaces the button and link click handlers, so
 * the form on screen decides what a click does. bind must run before any click, because the
 * handlers read the lateinit ticket data and WalletViewModel. The constructor's close callback is
 * called from the start icon and from the result form's button.
 */
package app.tickets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import app.binding.CodeEntryBinding
import app.res.TicketStrings
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.addTextChangedListener

class TicketRetrieveCodeView constructor(
    context: Context,
    private val close: () -> Unit
) : NestedScrollView(context) {
    private val binding: CodeEntryBinding = CodeEntryBinding.inflate(LayoutInflater.from(context))
    /**
     * Read once at construction, so every invalid-code error shows the same text.
     */
    private val invalidCodeMessage = context.getString(TicketStrings.invalidCode)
    private lateinit var viewModel: WalletViewModel
    private lateinit var ticketViewData: TicketViewData

    init {
        addView(binding.root)
        binding.iconStart.setOnClickListener { handleCloseClick(it) }

        // Any edit clears an error set by showInvalidCodeError, so the message stays only until
        // the user changes the code.
        binding.inputField.addTextChangedListener(afterTextChanged = {
            binding.inputLayout.error = ""
        })
    }

    private fun handleCloseClick(it: View?) {
        close()
    }

    /**
     * Must run before any click handler fires, since they all read these lateinit fields. Binding
     * always starts on the code-request form.
     */
    fun bind(ticketViewData: TicketViewData, viewModel: WalletViewModel) {
        this.ticketViewData = ticketViewData
        this.viewModel = viewModel

        showCodeEntryForm()
    }

    fun showInvalidCodeError() {
        binding.inputLayout.error = invalidCodeMessage
    }

    /**
     * Shows the input field and clears both its text and any error, so coming back to this form
     * never keeps an old code. Its link returns to the code-request form.
     */
    fun showRetrieveForm() {
        binding.errorText.text = context.getString(TicketStrings.retrieveFormTitle)

        binding.hintText.text = context.getString(TicketStrings.retrieveFormHint)

        binding.inputLayout.visibility = View.VISIBLE
        binding.inputLayout.error = ""
        binding.inputField.setText("")

        binding.submitButton.text = context.getString(TicketStrings.retrieveFormButton)
        binding.submitButton.setOnClickListener(this@TicketRetrieveCodeView::onSubmitClick)
        binding.label.gravity = Gravity.CENTER
        binding.label.text = HtmlCompat.fromHtml(binding.label.context.getString(TicketStrings.retrieveFormLink), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.label.setOnClickListener(this@TicketRetrieveCodeView::onHelpLinkClick)
    }

    /**
     * The form shown by bind and by this form's link from the input form. The input is hidden, the
     * button requests a code, and the link goes to the input form without requesting one.
     */
    fun showCodeEntryForm() {
        binding.iconEnd.visibility = View.GONE

        binding.errorText.gravity = Gravity.START
        binding.errorText.text = binding.errorText.context.getString(TicketStrings.codeEntryFormTitle)

        binding.hintText.gravity = Gravity.START
        binding.hintText.text = binding.hintText.context.getString(TicketStrings.codeEntryFormHint)

        binding.inputLayout.visibility = View.GONE

        binding.submitButton.text = binding.submitButton.context.getString(TicketStrings.codeEntryFormButton)
        binding.submitButton.setOnClickListener(this::onRetrieveClick)

        binding.label.visibility = View.VISIBLE
        binding.label.gravity = Gravity.START
        binding.label.text = HtmlCompat.fromHtml(binding.label.context.getString(TicketStrings.codeEntryFormLink), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.label.setOnClickListener(this::onReturnToRetrieveClick)
    }

    /**
     * The final form after a successful submit. The link is hidden, and the button only reloads
     * the current tab and closes.
     */
    fun showResultForm() {
        binding.iconEnd.visibility = View.VISIBLE

        binding.errorText.gravity = Gravity.CENTER
        binding.errorText.text = binding.errorText.context.getString(TicketStrings.resultFormTitle)

        binding.hintText.gravity = Gravity.CENTER
        binding.hintText.text = binding.hintText.context.getString(TicketStrings.resultFormHint)

        binding.inputLayout.visibility = View.GONE

        binding.submitButton.text = binding.submitButton.context.getString(TicketStrings.resultFormButton)
        binding.submitButton.setOnClickListener(this::onCancelClick)

        binding.label.visibility = View.GONE
    }

    private fun onHelpLinkClick(view: View) {
        showCodeEntryForm()
    }

    /**
     * The typed text is passed exactly as entered. Success switches to the result form, and a code
     * error shows the inline message under the input.
     */
    private fun onSubmitClick(view: View) {
        viewModel.moveTicket(ticketViewData, binding.inputField.text.toString(),
            onMoveSuccess = {
                showResultForm()
            },
            onCodeError = {
                showInvalidCodeError()
            }
        )
    }

    // Requests a code when allowed and switches to the form where it is entered.
    private fun onRetrieveClick(view: View) {
        // When the view model refuses, only its alert appears and the form stays. Otherwise the
        // request time is recorded first, then the form switches and the retrieval is started.
        if (viewModel.canRequestCode(ticketViewData)) {
            viewModel.updateCodeRequestTime(ticketViewData.id)
            showRetrieveForm()
            viewModel.retrieveTicket(ticketViewData, Unit)
        } else {
            viewModel.showRequestTimeAlert(ticketViewData)
        }
    }

    private fun onReturnToRetrieveClick(view: View) {
        showRetrieveForm()
    }

    private fun onCancelClick(view: View) {
        // The reload runs before close, so the current tab is refreshed even though this view is
        // leaving.
        viewModel.reloadCurrentTab()
        close()
    }
}
