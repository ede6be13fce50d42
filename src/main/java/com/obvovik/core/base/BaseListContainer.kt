/*
 * Mixin that configures a RecyclerView and its adapter, with overridable defaults for layout,
 * dividers, animation, sizing and swipe-to-delete. Implementers must provide only getHolders;
 * initListAdapter reads all other hooks while wiring the list.
 */
package com.obvovik.core.base

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvovik.core.AppResourceIds
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListAdapter
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.list.SwipeToDeleteCallback

interface BaseListContainer {

    /**
     * Default is one vertical divider when hasDividers is true, otherwise an empty list; override
     * to add more decorations.
     */
    fun getListItemDecorators(context: Context): ArrayList<RecyclerView.ItemDecoration> {
        val decorators = ArrayList<RecyclerView.ItemDecoration>()
        if (hasDividers())
            decorators.add(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        return decorators
    }

    fun hasSwipeToDelete(): Boolean = false

    fun hasDividers(): Boolean = true

    val isFixedSize: Boolean
        get() = false

    fun getListLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Each access builds a new animator.
     */
    val listItemAnimator: DefaultItemAnimator
        get() = DefaultItemAnimator()

    /**
     * Maps an inflated view and its view type to the holder that binds it.
     */
    fun getHolders(): (view: View, viewType: Int) -> BindableViewHolder<ListItem>

    @get:LayoutRes
    val listLayoutId: Int
        get() = AppResourceIds.layout.list_container

    @IdRes
    fun getRecyclerViewId(): Int = AppResourceIds.id.generalList

    /**
     * Returns the adapter even if the view is null or has no RecyclerView with that id; in that
     * case nothing is attached.
     */
    fun initListAdapter(view: View?): ListAdapter<ListItem, BindableViewHolder<ListItem>> {
        val listAdapter: ListAdapter<ListItem, BindableViewHolder<ListItem>> =
            object : ListAdapter<ListItem, BindableViewHolder<ListItem>>() {
                // Holder creation is delegated to getHolders for each view type.
                override fun bindViewHolder(view: View, viewType: Int) =
                    getHolders().invoke(view, viewType)
            }

        view?.findViewById<RecyclerView>(getRecyclerViewId())?.apply {
            val listContext = context
            layoutManager = getListLayoutManager(listContext)
            // The list does not take part in nested scrolling with a scrolling parent.
            isNestedScrollingEnabled = false
            itemAnimator = listItemAnimator
            getListItemDecorators(listContext).forEach {
                addItemDecoration(
                    it
                )
            }
            setHasFixedSize(isFixedSize)
            if (hasSwipeToDelete()) {
                // The swipe callback gets the same adapter the list uses.
                ItemTouchHelper(SwipeToDeleteCallback(listAdapter)).attachToRecyclerView(this)
            }
            // Set last, after the layout manager, decorations and touch helper are in place.
            adapter = listAdapter
        }
        return listAdapter
    }
}
