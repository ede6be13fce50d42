package com.obvovik.core.base

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe-to-dismiss for a list: a row swiped left or right is handed to the [Controller] by its
 * position. Rows cannot be dragged.
 */
class SwipeRecyclerViewDelegate(
    private val context: Context,
    private val controller: Controller
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * The list whose rows can be swiped away.
     */
    interface Controller {
        fun deleteItemByPosition(position: Int)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            controller.deleteItemByPosition(position)
        }
    }
}
