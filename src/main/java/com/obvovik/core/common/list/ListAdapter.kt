/*
 * Generic RecyclerView adapter that uses each item's layoutRes as its view type and as the layout
 * to inflate. Row clicks are forwarded into itemClicks, and SwipeToDeleteCallback pushes removed
 * items into itemSwipes.
 */
package com.obvovik.core.common.list

import io.reactivex.subjects.PublishSubject
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.core.util.inflateView

abstract class ListAdapter<I : ListItem, H : BindableViewHolder<I>>(items: List<I> = mutableListOf()) : RecyclerView.Adapter<H>() {
    var items: List<I> = mutableListOf()
        set(value) {
            field = value
            // Every assignment, including clear() and the init block, triggers a full refresh
            // rather than item-level change events.
            notifyDataSetChanged()
        }

    abstract fun bindViewHolder(view: View, viewType: Int): H

    init {
        this.items = items
    }

    fun clear() {
        items = mutableListOf()
    }

    override fun getItemCount() = items.size
    /**
     * This view type is passed to onCreateViewHolder as viewType and inflated there, so it must be
     * a valid layout resource.
     */
    override fun getItemViewType(position: Int) = items[position].layoutRes
    override fun onBindViewHolder(holder: H, position: Int) {
        // The click lambda turns a subclass's callback into an emission on itemClicks for anyone
        // subscribed to the adapter.
        holder.bindViewWithPosition(items[position], position, itemCount) { item -> itemClicks.onNext(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = bindViewHolder(parent.inflateView(viewType), viewType)

    override fun onViewRecycled(holder: H) {
        super.onViewRecycled(holder)
        // clear() is called on the holder's subscription each time it is recycled, before it is reused
        // for another row.
        holder.subscription.clear()
    }

    val itemClicks = PublishSubject.create<I>()
    val itemSwipes = PublishSubject.create<I>()
}
