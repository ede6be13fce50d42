/*
 * Binds a related-service row as a toggle. A tap flips the selection on both the item and its text
 * view, then calls the click callback. When the inherited itemClicks stream exists, each service
 * item arriving on it sets this row's selection by comparing ids.
 */
package app.list.holders

import android.view.View
import app.binding3.TextViewBinding
import app.routedetails2.RouteDetailsRelatedServiceViewData
import com.obvovik.core.common.list.BindableViewHolder
import io.reactivex.rxkotlin.addTo

class SelectableViewHolder(v: View) : BindableViewHolder<RouteDetailsRelatedServiceViewData>(v) {

    private val binding = TextViewBinding.bind(v)

    /**
     * Writes to both model and view, so a later bind, which reads item.isSelected, shows the same
     * state.
     */
    private fun applySelection(item: RouteDetailsRelatedServiceViewData, holder: SelectableViewHolder, isSelected: Boolean) {
        item.isSelected = isSelected
        holder.binding.textView.isSelected = isSelected
    }

    private fun onItemClick(holder: SelectableViewHolder, clicks: (RouteDetailsRelatedServiceViewData) -> Unit, item: RouteDetailsRelatedServiceViewData, it: View?) {
        // The new state comes from the view, not from the item.
        applySelection(item, holder, !holder.binding.textView.isSelected)
        clicks(item)
    }

    override fun bindView(item: RouteDetailsRelatedServiceViewData, position: Int, anInt: Int, clicks: (RouteDetailsRelatedServiceViewData) -> Unit) {
        // Any clicked item leaves this one selected only when it is the same item
        itemClicks?.let {
            it.ofType(RouteDetailsRelatedServiceViewData::class.java).subscribe { clicked: RouteDetailsRelatedServiceViewData ->
                applySelection(item, this, clicked.id == item.id)
            }?.addTo(subscription)
        }
        binding.textView.text = item.name.split(" ").first()
        binding.textView.isSelected = item.isSelected
        binding.textView.setOnClickListener { onItemClick(this, clicks, item, it) }
    }
}
