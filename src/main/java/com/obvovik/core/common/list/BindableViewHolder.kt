/*
 * Base RecyclerView holder that ListAdapter creates and binds for every row: the adapter calls
 * bindViewWithPosition, which tags the row and then hands the item to the subclass's bindView. The
 * adapter clears subscription whenever the holder is recycled.
 */
package com.obvovik.core.common.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

abstract class BindableViewHolder<I : ListItem>(private val view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        /**
         * A holder whose bindView does nothing, so the inflated view is shown exactly as laid out.
         */
        fun EMPTY(view: View) = object : BindableViewHolder<ListItem>(view) {
            override fun bindView(item: ListItem, position: Int, count: Int, clicks: (ListItem) -> Unit) {

            }
        }
    }

    open val containerView: View? = view

    val context: Context = view.context

    val subscription = CompositeDisposable()

    var itemClicks: Observable<*>? = null

    abstract fun bindView(item: I, position: Int, count: Int, clicks: (I) -> Unit)

    fun bindViewWithPosition(item: I, position: Int, count: Int, clicks: (I) -> Unit) {
        // Ties the tag to the adapter position, so the row at position 3 gets "item3".
        view.contentDescription = "item$position"
        bindView(item, position, count, clicks)
    }
}
