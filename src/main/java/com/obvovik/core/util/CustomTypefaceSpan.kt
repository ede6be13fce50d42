/*
 * A TypefaceSpan that measures and draws text with a given Typeface object. It fakes bold or
 * italic when the paint's previous style had them and the new face lacks them.
 */
package com.obvovik.core.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(family: String?, private val newTypeface: Typeface) :
    TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        applyTypeface(ds, newTypeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, newTypeface)
    }

    override fun getTypeface(): Typeface? {
        return newTypeface
    }

    private fun applyTypeface(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Style bits present before but missing from the new face. Old BOLD_ITALIC (3) with a new
        // NORMAL face (0) gives 3, so both bold and italic are faked.
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }
}
