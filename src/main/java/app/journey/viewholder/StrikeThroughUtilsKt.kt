/*
 * TextView helpers that set or clear only the strike-through paint flag, leaving the other paint
 * flags unchanged.
 */
package app.journey.viewholder

import android.graphics.Paint
import android.widget.TextView

fun TextView.applyStrikeThrough(strike: Boolean = true) {
    paintFlags =
        if (strike) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

/**
 * Applies the same strike value to each given view.
 */
fun setStrikeThrough(strike: Boolean, vararg views: TextView) =
    views.forEach { it.applyStrikeThrough(strike) }
