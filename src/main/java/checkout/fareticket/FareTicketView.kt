/*
 * Shows one fare ticket as a card in the checkout activity and lets the user ask to remove it.
 * Construction inflates the layout, fills its fields from the ticket data and sets the click
 * listener on the detail text, in that order. A click opens a confirmation dialog through the
 * activity. Only the positive button hands this view and its ticket to the removal callback, so
 * the caller decides how the card is actually removed.
 */
package checkout.fareticket

import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.math.ops.FareViewData as FareViewData2
import app.resources.DimenResources
import app.resources.StringResources
import app.ui.binding.OverlayLabelsBinding
import com.obvovik.core.common.dialog.model.AlertDialogViewData
import com.obvovik.core.common.listener.DialogDismissedListener
import com.obvovik.payment.checkoutflow.ui.CheckoutActivity

class FareTicketView(
    val activity: CheckoutActivity,
    private val ticketDetailView: FareViewData2,
    private val removeViewListener: ((Pair<FareTicketView, FareViewData2>) -> Unit),
    attrs: AttributeSet? = null
) : ConstraintLayout(activity.baseContext, attrs) {

    /**
     * Assigned once in init. The layout is inflated with attachToRoot true, so its views become
     * children of this ConstraintLayout.
     */
    private val binding: OverlayLabelsBinding

    init {
        // Must run before populateViews and bindClickListener, because both read binding.
        binding = OverlayLabelsBinding.inflate(LayoutInflater.from(context), this, true)
        populateViews()
        bindClickListener()
    }

    private fun bindClickListener() {
        binding.detailText.setOnClickListener {
            onRemoveClicked(this@FareTicketView, it)
        }
    }

    /**
     * Opens the removal dialog for the ticket this card was built with, so the card and its data
     * travel together to the callback.
     */
    private fun onRemoveClicked(fareTicketView: FareTicketView, view: View) {
        fareTicketView.showRemoveDialog(fareTicketView, ticketDetailView)
    }

    private fun populateViews() {
        // The dimension resource is resolved to whole pixels and then converted to the float that
        // elevation expects.
        elevation = resources.getDimensionPixelSize(DimenResources.ticketElevation).toFloat()
        binding.run {
            dateText.text = ticketDetailView.name
            statusText.text = ticketDetailView.regionAndZoneName
            // Color.parseColor throws IllegalArgumentException when the passenger type's colour
            // string is not a format it recognises.
            divider.setBackgroundColor(Color.parseColor(ticketDetailView.passengerType.color))
            subtitleText.text = ticketDetailView.validity.run {
                // A blank validFrom leaves the text empty instead of filling the format with a
                // blank value; validTo below follows the same rule.
                if(!validFrom.isBlank()) context.getString(StringResources.validFromFormat, validFrom) else ""
            }
            priceText.text = ticketDetailView.validity.run {
                if(!validTo.isBlank()) context.getString(StringResources.validToFormat, validTo) else ""
            }
            // GONE also drops the title from the layout, so no empty gap is left when the ticket
            // needs no activation.
            titleText.visibility = if(ticketDetailView.shouldBeActivated) View.VISIBLE else View.GONE
        }
    }

    private fun showRemoveDialog(view: FareTicketView, ticket: FareViewData2) {
        activity.alertUser(AlertDialogViewData(
            dialogDismissedListener = object : DialogDismissedListener {
                override fun checkboxChecked(checked: Boolean) {}

                override fun dialogDismissed() {}

                override fun negativeButtonClicked() {}

                // The other three callbacks do nothing, so cancelling or dismissing the dialog
                // leaves the card in place.
                override fun positiveButtonClicked() {
                    removeViewListener.invoke(Pair(view, ticket))
                }
            },
            okButtonAsResource = StringResources.removeTicketPositive,
            cancelButtonAsResource = StringResources.removeTicketNegative,
            titleAsResource = StringResources.removeTicketTitle,
            messageAsResource = StringResources.removeTicketMessage
        ))
    }
}
