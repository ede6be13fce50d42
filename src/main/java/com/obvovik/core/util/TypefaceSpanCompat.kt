/*
 * A TypefaceSpan that sets a given Typeface on both the drawing and the measuring paint. The
 * family name passed to the superclass is not used by either override. When the new face lacks a
 * style the old one had, bold or italic is imitated on the paint.
 */
package com.obvovik.core.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class TypefaceSpanCompat(private val newType: Typeface, family: String = "serif") : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    companion object {
        private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
            val oldStyle: Int
            val old = paint.typeface
            oldStyle = old?.style ?: 0
            // Keeps the style bits the old face had and the new one lacks; for example an old
            // BOLD_ITALIC (3) with a new NORMAL (0) gives 3, so the text is made fake bold and
            // skewed, while a new BOLD (1) gives 2, so it is only skewed.
            val fakeStyle = oldStyle and typeface.style.inv()
            if (fakeStyle and android.graphics.Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (fakeStyle and android.graphics.Typeface.ITALIC != 0) {
                paint.textSkewX = -0.25f
            }
            paint.typeface = typeface
        }
    }
}
