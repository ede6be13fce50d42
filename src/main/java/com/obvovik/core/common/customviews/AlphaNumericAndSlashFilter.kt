package com.obvovik.core.common.customviews

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only letters, digits and '/', dropping every other character typed or pasted.
 */
class AlphaNumericAndSlashFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() || c == '/') kept.append(c)
        }
        // null keeps the source as it is.
        return if (kept.length == end - start) null else kept
    }
}
