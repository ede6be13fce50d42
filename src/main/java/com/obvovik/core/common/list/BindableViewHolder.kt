package com.obvovik.core.common.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import n8.p_2
import r8.b_2

abstract class BindableViewHolder<I : ListItem>(private val view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun EMPTY(view: View) = object : BindableViewHolder<ListItem>(view) {
            override fun bindView(item: ListItem, position: Int, count: Int, clicks: (ListItem) -> Unit) {

            }
        }
    }

    open val containerView: View? = view

    val context: Context = view.context

    val subscription = b_2()

    var itemClicks: p_2<*>? = null

    abstract fun bindView(item: I, position: Int, count: Int, clicks: (I) -> Unit)

    fun bindViewWithPosition(item: I, position: Int, count: Int, clicks: (I) -> Unit) {
        // Runs before every bind, so the content description is always "item" plus the position
        // (position 3 gives "item3") unless bindView overwrites it.
        view.contentDescription = "item$position"
        bindView(item, position, count, clicks)
    }
}
