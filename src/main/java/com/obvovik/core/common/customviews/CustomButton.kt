package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.obvovik.core.databinding.CustomButtonBinding

/**
 * A button that can show a progress spinner in place of its text. The inner button only draws:
 * clicks land on this view, so listeners are set here and are ignored while [isLoading].
 */
class CustomButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val button = AppCompatButton(context).apply {
        isClickable = false
        isFocusable = false
        // Pressed and enabled states come from this view, so the button looks pressed on a tap.
        isDuplicateParentStateEnabled = true
    }

    private val loading: CustomButtonBinding

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        loading = CustomButtonBinding.inflate(LayoutInflater.from(context), this, true)
        loading.root.gravity = Gravity.CENTER
        (loading.root.layoutParams as LayoutParams).gravity = Gravity.CENTER
        loading.loadingProgressBar.visibility = GONE

        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).run {
            getText(0)?.let { button.text = it }
            recycle()
        }
        isClickable = true
        isFocusable = true
    }

    var text: CharSequence?
        get() = button.text
        set(value) {
            button.text = value
        }

    /**
     * While loading, the spinner replaces the text (the button keeps its size) and clicks do
     * nothing.
     */
    var isLoading: Boolean = false
        set(value) {
            field = value
            loading.loadingProgressBar.visibility = if (value) VISIBLE else GONE
            button.visibility = if (value) INVISIBLE else VISIBLE
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button.isEnabled = enabled
    }

    /** Enables or disables the button, as a form does when its required fields fill or empty. */
    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    override fun performClick(): Boolean = if (isLoading) false else super.performClick()
}
