package app.adapters

import android.view.View
import com.obvovik.core.common.customviews.CustomButton

/**
 * The binding adapters the ticket layouts' data bindings call.
 */
object TicketBindingAdapters {

    /** VISIBLE when [visible], otherwise GONE: a hidden view gives up its space. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** VISIBLE when [shown], otherwise INVISIBLE: a hidden view keeps its space. */
    @JvmStatic
    fun setShown(view: View, shown: Boolean) {
        view.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setButtonActive(button: CustomButton, active: Boolean) {
        button.isEnabled = active
    }

    @JvmStatic
    fun setButtonText(button: CustomButton, text: CharSequence?) {
        button.text = text
    }
}
