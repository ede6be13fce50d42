/*
 * Spaces RecyclerView items with equal left and right margins and a top gap. It adds extra padding
 * above the first item and below the last one, and picks the case from the view's adapter
 * position.
 */
package com.obvovik.core.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomRVItemDecorator(
    private var horizontalOffset: Int, private var verticalOffset: Int,
    private var topPadding: Int, private var bottomPadding: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no items the loop never runs and outRect keeps its incoming values.
        val lastPos = state.itemCount - 1
        for (i in 0..lastPos) {
            // A view being removed can report -1, which matches neither 0 nor lastPos here and
            // falls to the else branch.
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    // With topPadding 16 and verticalOffset 8, the first item's top is 24.
                    outRect.top = topPadding + verticalOffset
                    // A single item is both first and last, but position 0 never reaches the
                    // lastPos branch, so it needs the bottom padding here.
                    if (lastPos == 0) outRect.bottom = bottomPadding + verticalOffset
                    outRect.left = horizontalOffset
                    outRect.right = horizontalOffset
                }

                lastPos -> {
                    outRect.bottom = bottomPadding + verticalOffset
                    outRect.top = verticalOffset
                    outRect.left = horizontalOffset
                    outRect.right = horizontalOffset
                }

                else -> {
                    // Bottom is left untouched, so the gap between neighbours is the lower item's
                    // verticalOffset.
                    outRect.top = verticalOffset
                    outRect.left = horizontalOffset
                    outRect.right = horizontalOffset
                }
            }
        }
    }
}
