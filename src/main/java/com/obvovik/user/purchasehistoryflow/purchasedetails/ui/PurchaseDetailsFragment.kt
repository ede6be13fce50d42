/*
 * Shows one purchase's details. The header comes from the navigation arguments as soon as the view
 * is created, and loading starts once the view model is injected, using the raw purchase id. Each
 * value the view model's purchaseDetails publishes then fills in the summary fields, one row per
 * ticket, and the inflated fulfilment section. Both buttons take the storage permission path and
 * differ only in a flag, which decides whether the view model hears onStoragePermissionGranted or
 * onStoragePermissionDenied. A one-shot event from the view model shows the download success
 * toast.
 */
package com.obvovik.user.purchasehistoryflow.purchasedetails.ui

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.domain.model.Price
import com.obvovik.core.domain.model.PurchaseFulfilment.PurchasePostageType
import com.obvovik.core.domain.model.PurchaseFulfilment.PurchaseFulfilmentType
import com.obvovik.core.domain.model.TicketStatus
import com.obvovik.core.util.color
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.isAndroid13OrAbove
import com.obvovik.core.util.permission.PermissionRequestActions
import com.obvovik.core.util.permission.PermissionUtil
import com.obvovik.core.util.showSuccessToast
import databinding.FulfilmentBinding
import app.databinding.MultiFieldLayoutBinding
import app.databinding.PurchaseDetailBinding
import app.inject.PurchaseDetailsInjector
import kotlin.reflect.KClass
import timber.log.Timber
import app.purchasedetails.viewdata.PurchaseDetailsViewData
import purchasedetails.JourneyRepository
import purchasedetails.PurchaseDetailsArgs
import resources.ColorResources
import resources.LayoutIds
import resources.StringResources

class PurchaseDetailsFragment :
    InjectableBaseFragment<JourneyRepository, MultiFieldLayoutBinding>() {
    /**
     * Read lazily from the fragment's arguments: purchaseIdRaw is the key passed to loadPurchase,
     * and purchaseId is only shown in the header text.
     */
    private val navArgs: PurchaseDetailsArgs by navArgs()

    override fun inject() = PurchaseDetailsInjector.inject(this)

    /**
     * The view model type is JourneyRepository, so every viewModel call in this fragment goes to
     * that class.
     */
    override fun provideViewModelClass(): KClass<JourneyRepository> {
        return JourneyRepository::class
    }

    override fun screenName() = "Purchase Details"

    /**
     * Inflates without attaching to the container (attachToParent false), leaving attachment to
     * the fragment machinery.
     */
    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MultiFieldLayoutBinding {
        return MultiFieldLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Left as a no-op because all updates come through the observers registered in
     * setSubscriptions.
     */
    override fun initCommonUpdates() = Unit

    /**
     * Loading starts here rather than in onViewCreated, because viewModel can only be used once
     * injection has finished.
     */
    override fun onViewModelInjected() {
        viewModel.loadPurchase(navArgs.purchaseIdRaw)
    }

    /**
     * EventObserver wraps the toast so that each success event shows the toast once and does not
     * fire again for an event it has already handled.
     */
    override fun setSubscriptions(savedInstanceState: Bundle?) {
        viewModel.purchaseDetails.observe(this) { purchase ->
            onPurchaseUpdated(purchase)
        }
        viewModel.successToastEvent.observe(
            this,
            EventObserver {
                showSuccessToast(StringResources.download_success)
            },
        )
    }

    /**
     * super.onViewCreated runs first so that binding is ready before the header and click
     * listeners touch it.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader()
        // The hint and the download button share one permission flow; the hint passes false and
        // the button passes true.
        binding.hint.setOnClickListener { onSecondaryClick(it) }
        binding.btnDownloadTickets.setOnClickListener { onDownloadTicketsClick(it) }
    }

    private fun onPurchaseUpdated(purchase: PurchaseDetailsViewData) {
        bindPurchaseDetails(purchase)
    }

    private fun bindHeader() {
        // Needs only the navigation arguments, so the header shows before any purchase data
        // arrives.
        binding.description.text = getString(StringResources.purchase_id_format, navArgs.purchaseId)
    }

    /**
     * Inflates the fulfilment layout into the stub and switches each label and value pair
     * together, so a label never shows without its value.
     */
    private fun bindFulfilment(purchase: PurchaseDetailsViewData) {
        binding.stub.layoutResource = LayoutIds.fulfilment_layout
        val fulfilmentBinding = FulfilmentBinding.bind(binding.stub.inflate())
        val fulfilment = purchase.fulfilment
        fulfilmentBinding.type.setText(fulfilment.type.value)
        fulfilmentBinding.price.text = purchase.totalPrice.toCharSequence(false)
        // Exact comparison: a refund of exactly 0.0 hides both refund views, while any other
        // amount, such as 5.0, shows them with the formatted amount.
        if (fulfilment.refundAmount.value == 0.0) {
            fulfilmentBinding.tvRefundLabel.visibility = View.GONE
            fulfilmentBinding.tvRefundAmount.visibility = View.GONE
        } else {
            fulfilmentBinding.tvRefundLabel.visibility = View.VISIBLE
            fulfilmentBinding.tvRefundAmount.visibility = View.VISIBLE
            fulfilmentBinding.tvRefundAmount.text = fulfilment.refundAmount.toCharSequence(false)
        }
        // The email rows appear only for PRINT_AT_HOME; the text is still set for other types but
        // stays hidden.
        fulfilmentBinding.tvEmailLabel.isVisible = fulfilment.type == PurchaseFulfilmentType.PRINT_AT_HOME
        fulfilmentBinding.email.isVisible = fulfilment.type == PurchaseFulfilmentType.PRINT_AT_HOME
        fulfilmentBinding.email.text = purchase.email.orEmpty()
        // The additional email needs both PRINT_AT_HOME and a non-null address, so a print-at-home
        // order without one shows only the main email.
        fulfilmentBinding.tvAdditionalEmailLabel.isVisible =
            fulfilment.type == PurchaseFulfilmentType.PRINT_AT_HOME && purchase.additionalEmail != null
        fulfilmentBinding.additionalEmail.isVisible =
            fulfilment.type == PurchaseFulfilmentType.PRINT_AT_HOME && purchase.additionalEmail != null
        fulfilmentBinding.additionalEmail.text = purchase.additionalEmail.orEmpty()
        // POST and SD show the postage type text, and EMPTY hides the row; any other postage type
        // leaves these views as the layout defines them.
        when (val postageType = fulfilment.postageType) {
            PurchasePostageType.POST,
            PurchasePostageType.SD,
            -> {
                fulfilmentBinding.tvPostageTypeLabel.visibility = View.VISIBLE
                fulfilmentBinding.tvPostageType.visibility = View.VISIBLE
                fulfilmentBinding.tvPostageType.setText(postageType.value)
            }
            PurchasePostageType.EMPTY -> {
                fulfilmentBinding.tvPostageTypeLabel.visibility = View.GONE
                fulfilmentBinding.tvPostageType.visibility = View.GONE
            }
            else -> Unit
        }

        // Same exact-zero rule as the refund: a postage cost of 0.0 hides the postal paid row.
        if (fulfilment.postageCost.value == 0.0) {
            fulfilmentBinding.tvPostalPaidLabel.visibility = View.GONE
            fulfilmentBinding.tvPostalPaidAmount.visibility = View.GONE
        } else {
            fulfilmentBinding.tvPostalPaidLabel.visibility = View.VISIBLE
            fulfilmentBinding.tvPostalPaidAmount.visibility = View.VISIBLE
            fulfilmentBinding.tvPostalPaidAmount.text = fulfilment.postageCost.toCharSequence(false)
        }

        val shippingAddress = fulfilment.shippingAddress
        // A null, empty or whitespace-only address hides the delivery address row.
        if (!shippingAddress.isNullOrBlank()) {
            fulfilmentBinding.tvDeliveryAddressLabel.visibility = View.VISIBLE
            fulfilmentBinding.tvDeliveryAddress.visibility = View.VISIBLE
            fulfilmentBinding.tvDeliveryAddress.text = fulfilment.shippingAddress
        } else {
            fulfilmentBinding.tvDeliveryAddressLabel.visibility = View.GONE
            fulfilmentBinding.tvDeliveryAddress.visibility = View.GONE
        }
    }

    /**
     * Fills the summary fields and then hands over to bindTickets and bindFulfilment, so all parts
     * of the screen reflect the same purchase value.
     */
    private fun bindPurchaseDetails(purchase: PurchaseDetailsViewData) {
        binding.value.text = purchase.purchaseReference
        binding.label.text =
            requireContext().getString(StringResources.purchase_date_format, purchase.purchaseDate)
        // The total is formatted with true here but with false in the fulfilment section, so the
        // two totals can look different.
        binding.footer.text = purchase.totalPrice.toCharSequence(true)
        // With no payment info, both the card label and the payment icon are hidden together.
        purchase.paymentInfo?.let {
            binding.cardDetails.text = it.cardLabel
            binding.paymentTypeImage.setImageResource(it.iconRes)
            binding.cardDetails.visibility = View.VISIBLE
            binding.paymentTypeImage.visibility = View.VISIBLE
        } ?: run {
            binding.cardDetails.visibility = View.GONE
            binding.paymentTypeImage.visibility = View.GONE
        }

        // The download button needs at least one ticket with a non-blank downloadUrl. For example,
        // one ticket with an empty URL and one with null leaves the button hidden.
        val hasValidTicket = purchase.tickets.any { it.downloadUrl.isNullOrBlank().not() }
        binding.btnDownloadTickets.visibility = if (hasValidTicket) View.VISIBLE else View.GONE
        bindTickets(purchase)
        bindFulfilment(purchase)
    }

    /**
     * Builds one row per ticket inside binding.container, in list order.
     */
    private fun bindTickets(purchase: PurchaseDetailsViewData) {
        // Clears earlier rows first, so a second purchase update replaces the ticket rows rather
        // than adding duplicates.
        binding.container.removeAllViews()
        purchase.tickets.forEach { ticket ->
            val purchaseDetailBinding =
                PurchaseDetailBinding.inflate(layoutInflater, binding.container, false)
            purchaseDetailBinding.root.let { view -> binding.container.addView(view) }
            // ticketType.color must be a string that Color.parseColor accepts, such as #RRGGBB;
            // otherwise parseColor throws IllegalArgumentException.
            purchaseDetailBinding.ticketColour.setBackgroundColor(Color.parseColor(ticket.ticketType.color))
            // Puts originalPrice into the string directly, so it uses the Price's toString rather
            // than toCharSequence. With quantity 2 and name Day Pass, the title starts with "2x
            // Day Pass - ".
            purchaseDetailBinding.title.text =
                "${ticket.quantity}x ${ticket.ticketName} - ${ticket.originalPrice}"
            // A null or blank promo code hides both discount views; only a non-blank code shows
            // them.
            ticket.promoCode?.let {
                if (it.isNotBlank()) {
                    purchaseDetailBinding.tvDiscountedPrice.visibility = View.VISIBLE
                    purchaseDetailBinding.tvAppliedPromoCode.visibility = View.VISIBLE
                    purchaseDetailBinding.tvDiscountedPrice.text =
                        getString(StringResources.discounted_price_format, ticket.discountedPrice?.toCharSequence(false))
                    purchaseDetailBinding.tvAppliedPromoCode.text =
                        getString(
                            StringResources.applied_promo_code_format,
                            it,
                            Price(
                                ticket.originalPrice.value - (ticket.discountedPrice?.value ?: 0.0),
                                Price.DEFAULT_CURRENCY,
                            ).toCharSequence(false),
                        )
                } else {
                    purchaseDetailBinding.tvDiscountedPrice.visibility = View.GONE
                    purchaseDetailBinding.tvAppliedPromoCode.visibility = View.GONE
                }
            } ?: run {
                purchaseDetailBinding.tvDiscountedPrice.visibility = View.GONE
                purchaseDetailBinding.tvAppliedPromoCode.visibility = View.GONE
            }

            // Several statuses share one display: NotActivated, Error and DeviceRemoved all show
            // the not-activated text, and Expired and Used both show the expired text with the
            // validity-ended line.
            when (ticket.status) {
                TicketStatus.NotActivated,
                TicketStatus.Error,
                TicketStatus.DeviceRemoved,
                -> {
                    purchaseDetailBinding.status.apply {
                        visibility = View.VISIBLE
                        text = getString(StringResources.status_not_activated)
                        setTextColor(context.color(ColorResources.status_color))
                    }
                    purchaseDetailBinding.tvValidity.visibility = View.GONE
                }
                TicketStatus.Activated,
                TicketStatus.AnotherDeviceActivated,
                -> {
                    purchaseDetailBinding.status.apply {
                        visibility = View.VISIBLE
                        text = getString(StringResources.status_activated)
                        setTextColor(context.color(ColorResources.status_color))
                    }
                    purchaseDetailBinding.tvValidity.apply {
                        // For activated tickets, an empty validity hides the line, although its
                        // text is still set.
                        visibility =
                            if (ticket.validity.isNotEmpty()) View.VISIBLE else View.GONE
                        text =
                            getString(StringResources.validity_format, ticket.validity)
                        setTextColor(context.color(ColorResources.validity_color))
                    }
                }
                TicketStatus.Expired,
                TicketStatus.Used,
                -> {
                    purchaseDetailBinding.status.apply {
                        visibility = View.VISIBLE
                        text = getString(StringResources.status_expired)
                        setTextColor(context.color(ColorResources.inactive_color))
                    }
                    purchaseDetailBinding.tvValidity.apply {
                        visibility = View.VISIBLE
                        this.text =
                            getString(StringResources.validity_ended)
                        setTextColor(context.color(ColorResources.inactive_color))
                    }
                }
                // Only the status line is set for Cancelled; tvValidity keeps whatever visibility
                // it has in the layout.
                TicketStatus.Cancelled -> {
                    purchaseDetailBinding.status.apply {
                        visibility = View.VISIBLE
                        text = getString(StringResources.status_cancelled)
                        setTextColor(context.color(ColorResources.inactive_color))
                    }
                }
            }
        }
    }

    private fun onSecondaryClick(view: View) {
        requestStoragePermission(false)
    }

    private fun onDownloadTicketsClick(view: View) {
        requestStoragePermission(true)
    }

    /**
     * The parameter does not hold the permission result; it selects the view-model call made once
     * the permission step is passed.
     */
    private fun requestStoragePermission(permissionGranted: Boolean) {
        // On Android 13 and above no runtime request is made, and the flow goes straight to
        // handleStoragePermission.
        if (isAndroid13OrAbove()) {
            Timber.d("No permission required for android 33 or above")
            handleStoragePermission(permissionGranted)
        } else {
            // Below Android 13, WRITE_EXTERNAL_STORAGE is requested through the activity. Only the
            // first action leads to handleStoragePermission; the other two only log. If the
            // fragment has no activity, nothing happens.
            activity?.let {
                PermissionUtil.requestPermission(
                    it,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    PermissionRequestActions(
                        { handleStoragePermission(permissionGranted) },
                        { Timber.d("permission denied") },
                        { Timber.d("permission denied permanently") },
                    ),
                )
            }
        }
    }

    /**
     * Logs "permission granted" on every call, including when the flag is false and the view model
     * is told the permission was denied.
     */
    private fun handleStoragePermission(permissionGranted: Boolean) {
        Timber.d("permission granted")
        if (permissionGranted) {
            viewModel.onStoragePermissionGranted()
        } else {
            viewModel.onStoragePermissionDenied()
        }
    }
}
