/*
 * Shows a ticket as a QR code with a countdown to expiry, and closes when the countdown reaches
 * zero. onCreate fills the ticket view from the intent extra. Once the view model is injected, it
 * shows cached QR data or loads the ticket in the background, then starts the countdown. The
 * qrString stream becomes a bitmap in renderQrCode, and timeLeft fills four text views.
 */
package com.obvovik.wallet.qr

import android.os.Bundle
import android.view.View
import app.binding.TicketQrBinding
import com.obvovik.core.base.InjectableBaseActivity
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.disableNfc
import com.obvovik.core.util.showErrorToast
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.wallet.di.inject as injectTicketQr
import java.util.concurrent.Executors
import kotlin.reflect.KClass
import app.qr.di.TicketQrViewModel

class TicketQrActivity : InjectableBaseActivity<TicketQrViewModel, TicketQrBinding>() {

    private val qrWriter = MultiFormatWriter()
    private val bitmapConverter = BarcodeEncoder()

    /**
     * Read lazily on first access; ticket is null when the extra is absent, and then
     * onViewModelInjected returns before doing anything.
     */
    private val ticket by lazy { intent.getParcelableExtra<TicketViewData>("ticket-obj") }
    private val isRetry by lazy { intent.getBooleanExtra("is-retry", false) }

    override fun provideViewModelClass(): KClass<TicketQrViewModel> {
        return TicketQrViewModel::class
    }

    override fun inject() {
        injectTicketQr()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableNfc()

        ticket?.let { binding.qrView.setTicket(it) }
        binding.footer.text = ticket?.validity.orEmpty()
        binding.logo.setOnClickListener { finish() }
    }

    override fun onViewModelInjected() {
        val ticket = ticket ?: return

        // Cached data is reused only when this is not a retry and qrData has both values and a
        // fieldMap; for example, isRetry false with an empty fieldMap still loads.
        val shouldLoadCode = isRetry || ticket.qrData.values.isEmpty() || ticket.qrData.fieldMap.isEmpty()
        if (!shouldLoadCode) {
            viewModel.showQrCode(this, ticket.qrData)
        } else {
            showQrContent()
            // loadTicket runs off the main thread; shutdown lets the queued task finish but
            // accepts no new ones.
            val executor = Executors.newSingleThreadExecutor()
            executor.execute {
                viewModel.loadTicket(ticket.id, this, 10)
            }
            executor.shutdown()
        }

        viewModel.startCountdown(ticket.activeTo)

        // The !! throws on a null emission; blank strings are handled in renderQrCode.
        viewModel.qrString.observe(this) { qrString ->
            renderQrCode(qrString!!)
        }

        viewModel.timeLeft.observe(this) { timeLeft ->
            binding.validity.text = timeLeft.days.toString()
            binding.name.text = timeLeft.hours.toString()
            binding.expiry.text = timeLeft.minutes.toString()
            binding.ticketType.text = timeLeft.seconds.toString()
            // Finishes only when every field is zero, so 0 days, 0 hours, 0 minutes and 1 second
            // keeps the screen open.
            if (timeLeft.days == 0L && timeLeft.hours == 0L && timeLeft.minutes == 0L && timeLeft.seconds == 0L) {
                finish()
            }
        }
    }

    private fun renderQrCode(qrString: String) {
        if (qrString.isBlank()) {
            showErrorToast("No data to generate QR code")
            return
        }

        // Produces a 200 by 200 bit matrix that BarcodeEncoder turns into a bitmap.
        val matrix = qrWriter.encode(qrString, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        val bitmap = bitmapConverter.createBitmap(matrix)

        binding.icon.setImageBitmap(bitmap)
    }

    private fun showQrContent() {
        binding.progress.alpha = 1.0f
        binding.title.visibility = View.VISIBLE
    }

    /**
     * Undoes showQrContent: the progress view becomes transparent and the title is removed from
     * layout.
     */
    fun hideQrContent() {
        binding.progress.alpha = 0.0f
        binding.title.visibility = View.GONE
    }

    override fun getViewBinding(): TicketQrBinding {
        return TicketQrBinding.inflate(layoutInflater)
    }

    companion object {

        private const val QR_SIZE = 200
    }

    override fun screenName(): String {
        return "Ticket QR"
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // Not implemented
    }

    override fun initCommonUpdates() {
        // Not implemented
    }
}
