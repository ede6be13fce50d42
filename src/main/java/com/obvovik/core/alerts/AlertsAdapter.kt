/*
 * Binds alerts to rows that show a title and an HTML message, with the message visible only while
 * the row is expanded. At most one row is expanded at a time, tracked by position in expandedItem,
 * and tapping a row toggles it. New lists are applied through DiffUtil, which matches alerts by
 * id. A swipe reaches deleteItemByPosition through the Controller interface, which reports the
 * removed alert and the remaining count to the owner.
 */
package com.obvovik.core.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.base.SwipeRecyclerViewDelegate
import com.obvovik.core.databinding.ViewGlobalAlertBinding

/**
 *  AlertsAdapter - An adapter class to fill in the alerts list items into the
 *  [AlertView] list
 *
 */
class AlertsAdapter(private val onErrorDismisses: ((Alert, Int) -> Unit)? = null) : RecyclerView.Adapter<AlertsAdapter.ViewHolder>(), SwipeRecyclerViewDelegate.Controller {

    /**
     * Changed only by setItems and deleteItemByPosition, and read on every bind.
     */
    private val items = mutableListOf<Alert>()

    /**
     * Update the expanded Item, previous and next in UI
     */
    private var expandedItem = -1
        set(nextExpanded) {
            // -1 means no row is expanded. Both the old and new positions are rebound so one row
            // collapses and the other expands; going from 2 to 5 rebinds rows 2 and 5, and going
            // from 2 to -1 rebinds only row 2.
            val previousExpanded = field
            field = nextExpanded
            if (previousExpanded >= 0) {
                notifyItemChanged(previousExpanded)
            }
            if (nextExpanded >= 0) {
                notifyItemChanged(nextExpanded)
            }
        }

    /**
     * Handles local item click
     */
    private val internalItemClick: (Int) -> Unit = { position ->
        expandedItem = if (expandedItem == position) -1 else position
    }

    /**
     * Calculates the items difference
     */
    private fun calculateDiff(oldList: List<Alert>, newList: List<Alert>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].id ==
                        newList[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // The title and the message are compared, so a change to either is reported as
                // a content change and the row is rebound.
                return oldList[oldItemPosition].title ==
                        newList[newItemPosition].title &&
                        oldList[oldItemPosition].message ==
                        newList[newItemPosition].message
            }
        })
    }

    override fun getItemCount(): Int = items.size

    fun setItems(newItems: List<Alert>) {
        // The diff must be computed before clearing, because oldList is this same items list;
        // clearing first would diff against an empty list.
        val result = calculateDiff(items, newItems)
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position == expandedItem)
    }

    /**
     * Called to delete the item from a position
     */
    override fun deleteItemByPosition(position: Int) {
        // This runs before removal, and items.size - 1 is the count that will remain, so 3 alerts
        // report 2.
        onErrorDismisses?.invoke(items[position], items.size - 1)
        // Keeps the expanded position on the same alert: deleting that row collapses it, and
        // deleting a row above shifts it up, so expanded 4 with row 1 removed becomes 3.
        expandedItem = when {
            expandedItem == position -> -1
            expandedItem > position -> expandedItem - 1
            else -> expandedItem
        }
        items.removeAt(position)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ViewGlobalAlertBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), internalItemClick
        )
    }


    /**
     * View holder for Alerts list
     */
    class ViewHolder(
        private val viewGlobalAlertBinding:
                ViewGlobalAlertBinding,
        onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(viewGlobalAlertBinding.root) {
        init {
            viewGlobalAlertBinding.root.setOnClickListener {
                // adapterPosition is read at click time, so it stays current after rows move
                // without being rebound.
                onItemClick(adapterPosition)
            }
        }

        fun bind(item: Alert, isExpanded: Boolean) {
            with(viewGlobalAlertBinding) {
                tvError.text = item.title
                with(tvDescription) {
                    text = HtmlCompat.fromHtml(item.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    visibility = if (!isExpanded) View.GONE else View.VISIBLE
                }
                // Set on every bind, since a recycled holder keeps the rotation from its previous
                // row.
                ivStatus.rotation = if (isExpanded) 180f else 0f
            }
        }

    }

}
