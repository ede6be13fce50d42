/*
 * Lets a LinearLayout pass nested scrolling through itself: a descendant's scroll, pre-scroll and
 * fling events arrive through the nested scrolling parent callbacks. Each event goes first to the
 * LinearLayout's own handling and then, through a NestedScrollingChildHelper, to this view's own
 * nested scrolling parent. The consumed amounts and handled flags from both steps are combined
 * before they go back to the descendant. Forwarding is off until setNestedScrollingEnabled(true)
 * is called, because the helper ignores dispatches while it is disabled.
 */
package com.obvovik.core.common.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper

open class NestedScrollLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {
    /**
     * Holds the enabled flag and the current outer parent for each scroll type; it must be created
     * before the init block, whose setter writes to it.
     */
    private val helper: NestedScrollingChildHelper =
        NestedScrollingChildHelper(this)

    init {
        // Starts with forwarding off, so nested events from children reach no outer parent until a
        // caller turns it on.
        isNestedScrollingEnabled = false
    }

    /**
     * Always reports that it cannot scroll itself vertically in either direction, whatever the
     * size of its content.
     */
    override fun canScrollVertically(direction: Int): Boolean = false

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        helper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        helper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean =
        helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) =
        helper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )


    override fun hasNestedScrollingParent(type: Int): Boolean =
        helper.hasNestedScrollingParent(type)

    override fun isNestedScrollingEnabled(): Boolean =
        helper.isNestedScrollingEnabled

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // This is computed before the dispatch so the inherited handling runs even when the outer
        // parent takes the fling, and the dispatch sits left of || so it is never skipped.
        val onNestedFling = super.onNestedFling(
            target,
            velocityX,
            velocityY,
            consumed
        )
        return dispatchNestedFling(velocityX, velocityY, consumed) || onNestedFling
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val onNestedPreFling = super.onNestedPreFling(
            target, velocityX, velocityY
        )
        return dispatchNestedPreFling(velocityX, velocityY) || onNestedPreFling
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        // Separate arrays keep the two consumers' amounts apart, and both are offered the full dx
        // and dy; for example, a dy of 30 with 10 taken here and 5 taken by the outer parent
        // reports 15 back to the child.
        val parentConsumed = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, parentConsumed)
        val childConsumed = intArrayOf(0, 0)
        dispatchNestedPreScroll(dx, dy, childConsumed, null)
        consumed[0] = parentConsumed[0] + childConsumed[0]
        consumed[1] = parentConsumed[1] + childConsumed[1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // Forwards the same consumed and unconsumed amounts the child reported, as a touch-type
        // scroll with no window offset.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        val onStartNestedScroll = super.onStartNestedScroll(child, target, axes)
        // Accepts the nested scroll if either the inherited handling or the outer parent does, and
        // opens a matching touch-type scroll with the outer parent at the same time.
        return startNestedScroll(axes) || onStartNestedScroll
    }

    override fun onStopNestedScroll(target: View) {
        super.onStopNestedScroll(target)
        // Closes the touch-type scroll that onStartNestedScroll opened with the outer parent.
        stopNestedScroll()
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        helper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean =
        helper.startNestedScroll(axes, type)

    override fun stopNestedScroll(type: Int) {
        helper.stopNestedScroll(type)
    }

    /**
     * The overloads without a type argument act on the helper's touch-type scroll.
     */
    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean =
        helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean =
        helper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )

    override fun hasNestedScrollingParent(): Boolean =
        helper.hasNestedScrollingParent()

    override fun startNestedScroll(axes: Int): Boolean =
        helper.startNestedScroll(axes)

    override fun stopNestedScroll() {
        helper.stopNestedScroll()
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean =
        helper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow
        )
}
