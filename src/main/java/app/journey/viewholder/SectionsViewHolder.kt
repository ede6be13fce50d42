/*
 * Shows a leg's segments as summary items in a Flexbox-managed list, ordered by scheduled start.
 * Each bind creates a new FlexboxLayoutManager and a new ViewListAdapter over the sorted segments,
 * with nested scrolling turned off.
 */
package app.journey.viewholder

import android.view.View
import app.binding3.SectionBinding
import app.location.list.ViewListAdapter
import app.warning.JourneyDetailsLegViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem
import com.google.android.flexbox.FlexboxLayoutManager
import journey.model.JourneyLegSummaryViewData

class SectionsViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    private val binding = SectionBinding.bind(v)

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (ListItem) -> Unit
    ) {
        // Throws ClassCastException if the item is not JourneyDetailsLegViewData.
        with(item as JourneyDetailsLegViewData) {
            bindSections(position, size) { clicks(it as ListItem) }
        }
    }

    fun JourneyDetailsLegViewData.bindSections(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {
        binding.sections.let { sections ->
            val layoutManager = FlexboxLayoutManager(sections.context).also { layoutManager ->
                layoutManager.setFlexDirection(0)
                layoutManager.setJustifyContent(0)
                layoutManager.setFlexWrap(1)
            }

            sections.isNestedScrollingEnabled = false

            sections.layoutManager = layoutManager

            // Segments with a null scheduledStart sort first, because sortedBy places null keys
            // before non-null ones. Segments with equal times keep their original order.
            sections.adapter = this@bindSections.segments
                .sortedBy { it.scheduledStart?.toEpochSecond() }
                .map { JourneyLegSummaryViewData(it) }
                .let { ViewListAdapter(it.toMutableList()) }
        }
    }
}
