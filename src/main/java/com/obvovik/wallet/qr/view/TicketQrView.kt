/*
 * Shows a card with a title, a subtitle and a colored divider. The values come either from XML
 * attributes when the view is inflated or from a ticket's region zone, name and passenger-type
 * color string. Each setter writes straight into the inflated binding, so setters can be called in
 * any order after construction.
 */
package com.obvovik.wallet.qr.view

import app.binding.ConstraintTextBinding

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView

import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.wallet.R

class TicketQrView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private val binding = ConstraintTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A missing title or subtitle attribute yields null, which clears the text, and a missing
        // color falls back to black; the typed array is recycled once all three are read.
        context.obtainStyledAttributes(attrs, R.styleable.ticketQrView).run {
            setTitle(getString(R.styleable.ticketQrView_title))
            setSubtitle(getString(R.styleable.ticketQrView_subtitle))
            setColor(getColor(R.styleable.ticketQrView_color, Color.BLACK))
            recycle()
        }
        elevation = resources.getDimensionPixelSize(R.dimen.cardElevation).toFloat()
    }

    fun setTitle(text: String?) {
        binding.titleText.text = text
    }

    fun setSubtitle(text: String?) {
        binding.subtitleText.text = text
    }

    fun setColor(@ColorInt color: Int) {
        binding.divider.setBackgroundColor(color)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a ticket
     * with a malformed color string fails in setTicket.
     */
    fun setColorRes(colorString: String) = setColor(Color.parseColor(colorString))

    fun setTicket(ticket: TicketViewData) {
        setTitle(ticket.regionZone)
        setSubtitle(ticket.name)
        setColorRes(ticket.passengerType.color)
    }
}
