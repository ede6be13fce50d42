/*
 * Sets a typeface span over start..end and returns the same string for chaining; a null typeface
 * adds nothing.
 */
package com.obvovik.core.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString

fun SpannableString.font(typeface: Typeface?, start: Int, end: Int): SpannableString {
    if (typeface != null) setSpan(TypefaceSpanCompat(typeface), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
