/*
 * Shows either a single title or an origin-to-destination pair with an arrow, plus a help icon.
 * Callers set the texts through the properties, choose the visible header with showTitle, and
 * toggle and wire the icon with showHelp and onHelpClick.
 */
package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvovik.core.databinding.ViewInfoActionBarBinding
import com.obvovik.core.util.show

/**
 * A combined type of view that displays a title or origin and destination with an 'info' icon
 * */
class InfoActionBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewInfoActionBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the icon's previous click listener.
     */
    fun onHelpClick(action: () -> Unit) {
        binding.ivHelp.setOnClickListener { action.invoke() }
    }

    var title: String
        get() = binding.tvTitle.text.toString()
        set(value) {
            binding.tvTitle.text = value
        }

    /**
     * The getter returns the text as a String and never null, even after null was set.
     */
    var origin: String?
        get() = binding.journeyDetailsOriginLocation.text.toString()
        set(value) {
            binding.journeyDetailsOriginLocation.text = value
        }

    var destination: String?
        get() = binding.journeyDetailsDestinationLocation.text.toString()
        set(value) {
            binding.journeyDetailsDestinationLocation.text = value
        }

    fun showHelp(show: Boolean) {
        binding.ivHelp.show(show)
    }

    /**
     * For example, showTitle(true) shows only the title, while showTitle(false) hides it and shows
     * origin, arrow and destination.
     */
    fun showTitle(show: Boolean) {
        binding.journeyDetailsOriginLocation.show(!show)
        binding.journeyDetailsDestinationLocation.show(!show)
        binding.journeyDetailsJourneyArrowRight.show(!show)
        binding.tvTitle.show(show)
    }
}
