/*
 * Lets rows be swiped left or right but never dragged. A swipe removes a swipable item from the
 * adapter's list and emits it on itemSwipes. While a row is being dragged sideways, it paints a
 * coloured strip and an optional text label behind the exposed area.
 */
package com.obvovik.core.common.list

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class SwipeToDeleteCallback(private val adapter: ListAdapter<ListItem, BindableViewHolder<ListItem>>) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // This is the row's position in the adapter at the moment of the swipe, and it is used to
        // index the item list.
        val position = viewHolder.adapterPosition
        //PLEASE try to find better way, this seems weird
        val item: Swipible = adapter.items[position] as ListItem
        if (item.isSwipable) {
            adapter.itemSwipes.onNext((adapter.items as MutableList<ListItem>).removeAt(position))
            adapter.notifyDataSetChanged()
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // getOrNull falls back to default drawing when the position is out of range, for example
        // -1 while the row is being removed.
        val item: ListItem =
            adapter.items.getOrNull(viewHolder.adapterPosition)
                ?: return super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        // For items that are not swipable, nothing is drawn here, not even super's translation.
        if (item.isSwipable) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val itemView = viewHolder.itemView
            val background = ColorDrawable(ContextCompat.getColor(recyclerView.context, item.backgroundColor()))
            val p = TextPaint()
            p.isAntiAlias = true
            p.color = ContextCompat.getColor(recyclerView.context, item.textColor())
            p.textSize = recyclerView.context.resources.getDimensionPixelSize(item.textSize()).toFloat()

            if (dX > 0) {
                // The strip covers only the uncovered width. With left=0 and dX=120 it spans 0 to
                // 120, and with right=1080 and dX=-120 it spans 960 to 1080.
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            } else if (dX < 0) {
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            } else {
                background.setBounds(0, 0, 0, 0)
            }

            background.draw(c)
            // The label is drawn only when text() is non-null, and its value is used as a string
            // resource id.
            item.text()?.toInt()?.let {
                val textMessage = recyclerView.context.getString(it)
                val cHeight = itemView.bottom - itemView.top - itemView.paddingTop - itemView.paddingBottom
                val textWidth = p.measureText(textMessage)
                // Swiping right places the label at the left padding. Otherwise it is
                // right-aligned against the right padding.
                val textX = when {
                    dX > 0 -> itemView.paddingLeft.toFloat()
                    dX < 0 -> itemView.width - itemView.paddingRight - textWidth
                    else -> itemView.width - itemView.paddingRight - textWidth
                }

                // The baseline sits at the middle of the content height plus half of |ascent −
                // |descent||. For ascent −30 and descent 8, that adds 19 pixels.
                val textY = itemView.top.toFloat() + itemView.paddingTop.toFloat() + cHeight / 2f + abs(p.ascent() - abs(p.descent())) / 2f
                c.drawText(textMessage, textX, textY, p)
            }
        }
    }
}
