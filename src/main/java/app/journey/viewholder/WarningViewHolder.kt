/*
 * Binds a journey warning into a list row. bindView casts the list item to warning view data and
 * passes it to bind. bind fills the title and HTML body, routes action clicks back through the
 * shared click callback, and tints the icon by severity.
 */
package app.journey.viewholder

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.binding3.WarningBinding
import app.ids.ColorIds
import app.warning.JourneyDetailsWarningViewData as WarningViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.model.WarningType

class WarningViewHolder(v: View) : BindableViewHolder<ListItem>(v) {
    private val warning = WarningBinding.bind(v)

    fun bind(item: WarningViewData, position: Int, itemCount: Int, clicks: (ListItem) -> Unit) {
        with(warning) {
            // A blank title leaves the current text in place, whether that is the layout default
            // or the text from a previous bind.
            warningTitle.text = item.title.ifBlank {
                warningTitle.text
            }
            // A non-blank body is parsed as HTML in compact mode, and a blank one keeps the
            // existing text.
            warningBody.text =
                if (item.body.isBlank()) warningBody.text else HtmlCompat.fromHtml(
                    item.body,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )

            // The listener is replaced on every bind, so a click always reports the item bound
            // most recently.
            warningAction.setOnClickListener {
                clicks(item)
            }

            // Only HIGH gets the warningHigh tint, while LOW and NONE both fall to warningLow.
            warningIcon.imageTintList =
                if (item.warningType == WarningType.HIGH) {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(context, ColorIds.warningHigh)
                    )
                } else {
                    ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.warningLow))
                }
        }
    }

    override fun bindView(item: ListItem, position: Int, itemCount: Int, clicks: (ListItem) -> Unit) {
        // Casting any other item type throws ClassCastException.
        bind(item as WarningViewData, position, itemCount, clicks)
    }
}
