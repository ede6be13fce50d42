/*
 * A card view that shows a text label beside a coloured separator, set first from XML attributes
 * and later from a passenger type. The constructors inflate the layout into this card, read the
 * styled text and colour, and pass them through the two private setters, which setPassengerType
 * reuses.
 */
package com.obvovik.tickets.order.view

import ticketres.DialogResources
import ticketres.Dimensions
import ticketres.ViewAttributes
import app.binding2.ViewTextBinding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.obvovik.core.domain.model.PassengerType

class TicketTypeView : CardView {

  private val binding: ViewTextBinding
  private val rootView: View

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    // Elevation is read as whole pixels from a dimension resource and converted to the float the
    // property expects.
    elevation = resources.getDimensionPixelSize(Dimensions.cardElevation).toFloat()
    val inflater = LayoutInflater.from(context)
    // Passing this card as parent with attachToRoot true adds the inflated layout as the card's
    // child.
    binding = ViewTextBinding.inflate(inflater, this, true)
    rootView = binding.root
    val a = context.obtainStyledAttributes(attrs, ViewAttributes.TicketTypeView)
    setText(a.getString(ViewAttributes.text))
    // Without a color attribute the separator falls back to black.
    setColor(a.getColor(ViewAttributes.color, Color.BLACK))
    // Recycling releases the typed array, so it must come after both reads.
    a.recycle()
  }

  private fun setColor(@ColorInt color: Int) {
    binding.separator.setBackgroundColor(color)
  }

  private fun setText(text: String?) {
    binding.label.text = text
  }

  fun setPassengerType(passengerType: PassengerType) {
    setText(resources.getString(DialogResources.passengerType, passengerType.name))
    // Color.parseColor throws IllegalArgumentException when the type's color string is not in a
    // form it accepts, such as #RRGGBB.
    setColor(Color.parseColor(passengerType.color))
  }
}
