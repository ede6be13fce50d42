/*
 * Binds one row of a disruption group whose rows can be expanded and collapsed. It picks the row
 * background by whether the row is last, renders the HTML body, and shows the count and the toggle
 * on the group's first row only. Clicking the thumbnail or the count passes the click callback a
 * copy of the item with isExpanded flipped. The holder never changes that state itself; the new
 * state arrives through the next bind.
 */
package app.disruptions

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import app.binding3.ConstraintGroupBinding
import app.ids.ColorIds
import app.ids.DrawableResources
import app.servicedetails.ServiceDetailsDisruption
import com.obvovik.core.common.list.BindableViewHolder

class DisruptionViewHolder(view: View) : BindableViewHolder<ServiceDetailsDisruption>(view) {

    private val binding = ConstraintGroupBinding.bind(view)

    override fun bindView(item: ServiceDetailsDisruption, position: Int, count: Int, clicks: (ServiceDetailsDisruption) -> Unit) {
        binding.also {
            // The last row is found as position + 1 == count. With count 3, position 2 gets the
            // last-item drawable, while positions 0 and 1 get a plain color.
            it.innerLayout.background = if (position + 1 == count) {
                ContextCompat.getDrawable(context, DrawableResources.disruptionLastItemBackground)
            } else {
                ColorDrawable(ContextCompat.getColor(context, ColorIds.disruptionItemBackground))
            }

            it.titleText.text = HtmlCompat.fromHtml(item.disruption.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Only the first item of a group shows the count and the expand control
            it.disruptionsCount.isVisible = position == 0 && !item.isExpanded && item.disruptionCount > 1
            it.disruptionsCount.text = item.disruptionCount.toString()
            // Unlike the count, this toggle stays visible while the group is expanded, so the
            // group can still be collapsed.
            it.expandGroup.isVisible = position == 0 && item.disruptionCount > 1
            it.thumbnail.setImageDrawable(
                ContextCompat.getDrawable(context, if (item.isExpanded) {
                    DrawableResources.collapseIcon
                } else {
                    DrawableResources.expandIcon
                })
            )

            it.thumbnail.setOnClickListener { toggleItem(clicks, item) }
            it.disruptionsCount.setOnClickListener { toggleItem(clicks, item) }
        }
    }

    private fun toggleItem(clicks: (ServiceDetailsDisruption) -> Unit, item: ServiceDetailsDisruption) {
        // Sends a flipped copy and leaves the bound item untouched.
        clicks(item.copy(isExpanded = !item.isExpanded))
    }
}

// The row layout's views under the names this holder reads them by.
private val ConstraintGroupBinding.disruptionsCount get() = subtitleText
private val ConstraintGroupBinding.expandGroup get() = group
