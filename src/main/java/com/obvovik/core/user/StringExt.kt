/*
 * Extension helpers for styled text and small string conversions: finding where matching
 * annotations sit in a SpannedString, wrapping a plain string in a SpannableString with a font or
 * relative-size span over one range, capitalising words, and a null-safe toString. Each function
 * stands alone and shares no state.
 */
package com.obvovik.core.user

import android.graphics.Typeface
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import com.obvovik.core.util.font

fun SpannedString.iterateAnnotations(
    annotationKey: String,
    annotationValue: String,
    listener: (Int, Int) -> Unit
) {
    val spannedString = this
    val annotations = spannedString.getSpans(0, spannedString.length, Annotation::class.java)
    annotations.forEach {
        // Both key and value must match, and each matching annotation calls the listener once with
        // its start and end.
        if (it.key == annotationKey && it.value == annotationValue) {
            val start = spannedString.getSpanStart(it)
            val end = spannedString.getSpanEnd(it)
            listener.invoke(start, end)
        }
    }
}

fun String.spanFont(typeface: Typeface?, start: Int, end: Int): SpannableString {
    val spannedString = SpannableString(this)
    return spannedString.font(typeface, start, end)
}

fun String.spanSize(size: Float, start: Int, end: Int): SpannableString {
    val spannedString = SpannableString(this)
    spannedString.setSpan(RelativeSizeSpan(size), start, end, 0)
    return spannedString
}

fun String.toCapitalizedWords(): String {
    // Example: "new-york_city" becomes "New York City"; adjacent separators leave empty words,
    // which join as extra spaces.
    return this.split(" ", "-", "_").joinToString(" ") { word ->
        word.replaceFirstChar { it.uppercase() }
    }
}

fun Any?.toStringOrNull(): String? {
    return this?.toString()
}
