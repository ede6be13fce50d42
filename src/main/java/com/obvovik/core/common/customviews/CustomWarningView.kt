/*
 * Builds a closable warning banner from one WarningViewInterface item: construction inflates the
 * layout, fills the heading and HTML body from viewData, and tints the triangle icon by severity.
 */
package com.obvovik.core.common.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.obvovik.core.R
import com.obvovik.core.common.model.WarningType
import com.obvovik.core.common.model.WarningViewInterface
import com.obvovik.core.databinding.CustomDisruptionItemBinding
import com.obvovik.core.util.hide

class CustomWarningView<T : WarningViewInterface> @JvmOverloads constructor(context: Context, val viewData: T, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view on inflation, and initialised before the init block runs, so the
     * children exist when it fills them.
     */
    private var binding: CustomDisruptionItemBinding = CustomDisruptionItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.close.setOnClickListener { hide() }
        binding.head.text = viewData.title
        // Markup in the body is rendered, not shown as literal tags.
        binding.body.text = HtmlCompat.fromHtml(viewData.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.triangle.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, getColorId(viewData.warningType)))
    }

    @ColorRes
    private fun getColorId(warningType: WarningType?): Int {
        // A null type, or any type other than HIGH and LOW, falls back to icon_color.
        return when (warningType) {
            WarningType.HIGH -> R.color.design_default_color_error
            WarningType.LOW -> R.color.inactive_warning
            else -> R.color.icon_color
        }
    }
}
