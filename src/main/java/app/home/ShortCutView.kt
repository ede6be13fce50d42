/*
 * A clickable row that shows a shortcut's label and icon. Its whole look is set once from a
 * LegStyle during construction. Clicks are debounced and hand that same LegStyle back to the
 * caller's listener.
 */
package app.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding3.ShortCutViewBinding
import app.ids.ColorIds2
import com.obvovik.core.common.customviews.clickWithDebounce
import journey.model.LegStyle

class ShortCutView
constructor(context: Context, viewData: LegStyle, val clickListener: (LegStyle) -> Unit, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ShortCutViewBinding = ShortCutViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setLayoutInformation(viewData)
    }

    private fun setLayoutInformation(viewData: LegStyle) {
        with(viewData) {
            // Clicks that fall within 300 ms of each other are debounced, so one tap cannot fire
            // the listener twice.
            clickWithDebounce(300L) { clickListener.invoke(viewData) }
            setShortCutTitle(viewData)
            binding.icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
        }
    }

    private fun setShortCutTitle(viewData: LegStyle) {
        binding.title.text = context.getString(viewData.labelRes)
        // The title typeface depends on viewData.isEnabled.
        val font = ResourcesCompat.getFont(context, if (viewData.isEnabled) ColorIds2.thirdColorId else ColorIds2.secondColorId)
        binding.title.typeface = font
    }
}
