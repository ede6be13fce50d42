/*
 * Builds a styled Spanned from a string resource: each range that iterateAnnotations reports for
 * the font/bold annotation pair gets a span with the bold font. The formatted append_text, filled
 * with the given string, is then appended with no span of its own. The resource must carry markup,
 * since getText must return a SpannedString for the cast to succeed.
 */
package com.obvovik.core.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.core.content.res.ResourcesCompat
import com.obvovik.core.AppResourceIds
import com.obvovik.core.user.iterateAnnotations

class SpannUtil {


    private val ANNOTATION_KEY_FONT = "font"
    private val ANNOTATION_VALUE_FONT = "bold"
    fun getBoldToNormalString(
        context: Context,
        textResId: Int,
        normalFontString: String
    ): Spanned {
        val text = context.getText(textResId) as SpannedString
        val builder = SpannableStringBuilder(text)
        val font = ResourcesCompat.getFont(context, AppResourceIds.font.markpro_bold)!!
        // Spans are set on the builder copy while reading the original text, so the ranges found
        // stay valid when the appended text grows the builder.
        text.iterateAnnotations(ANNOTATION_KEY_FONT, ANNOTATION_VALUE_FONT) { start, end ->
            builder.setSpan(CustomTypefaceSpan(null, font), start, end, 0)
        }
        builder.append(context.getString(AppResourceIds.string.append_text, normalFontString))
        return builder
    }
}
