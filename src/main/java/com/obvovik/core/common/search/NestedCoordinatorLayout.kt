/*
 * Lets a CoordinatorLayout sit inside another nested-scrolling parent. As a parent it receives
 * nested scroll and fling events from its descendants and lets its own behaviours act first
 * through super. It then forwards what is left to its own ancestor through a
 * NestedScrollingChildHelper. Each parent callback pairs with a child call: start with start,
 * pre-scroll with pre-scroll, scroll with scroll, stop with stop. The helper records which
 * ancestor accepted each scroll type, so the start call must succeed before the dispatch calls
 * reach anyone above.
 */
package com.obvovik.core.common.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper

/**
 * A CoordinatorLayout that is also a nested-scrolling child: scrolls and flings from a scrolling
 * descendant go to its own behaviours first and are then relayed to its ancestor, such as the
 * bottom sheet the search screen sits in.
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild3 {

    /**
     * Nullable because View's constructor may set nested scrolling before this is initialised.
     */
    private val helper: NestedScrollingChildHelper? = NestedScrollingChildHelper(this)

    /**
     * Without this the helper refuses to start any nested scroll, and nothing would be relayed
     * upward.
     */
    init {
        isNestedScrollingEnabled = true
    }

    /**
     * Accepting when either side accepts keeps this view in the chain, so the later callbacks for
     * this scroll still arrive here even if no behaviour here wants them.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val handled = super.onStartNestedScroll(child, target, axes, type)
        // The ancestor scroll is started even when a behaviour here accepted.
        return startNestedScroll(axes, type) || handled
    }

    /**
     * Behaviours take their share first and only the rest is offered to the ancestor; consumed is
     * overwritten with the sum. Example: dy 30, a behaviour takes 10, the ancestor is offered 20
     * and takes 20, so consumed[1] becomes 30.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // A fresh array, so this layout's own share can be told apart from the ancestor's.
        val own = intArrayOf(0, 0)
        super.onNestedPreScroll(target, dx, dy, own, type)
        val ancestor = intArrayOf(0, 0)
        dispatchNestedPreScroll(dx - own[0], dy - own[1], ancestor, null, type)
        consumed[0] = own[0] + ancestor[0]
        consumed[1] = own[1] + ancestor[1]
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        // consumed may already hold amounts from further down the chain; the difference after
        // super isolates what this layout's behaviours took.
        val beforeX = consumed[0]
        val beforeY = consumed[1]
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        val ownX = consumed[0] - beforeX
        val ownY = consumed[1] - beforeY
        // What the behaviours took moves from unconsumed to consumed in what the ancestor is told.
        // Example: dyUnconsumed 40, behaviours take 15, so the ancestor sees dyConsumed plus 15
        // and dyUnconsumed 25, and adds its own share into the same consumed array.
        dispatchNestedScroll(
            dxConsumed + ownX, dyConsumed + ownY, dxUnconsumed - ownX, dyUnconsumed - ownY, null, type, consumed
        )
    }

    /**
     * The behaviours stop first, then the ancestor's scroll of the same type is ended.
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        stopNestedScroll(type)
    }

    /**
     * A fling counts as taken when either this layout's behaviours or the ancestor take it.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        val handled = super.onNestedPreFling(target, velocityX, velocityY)
        return dispatchNestedPreFling(velocityX, velocityY) || handled
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val handled = super.onNestedFling(target, velocityX, velocityY, consumed)
        return dispatchNestedFling(velocityX, velocityY, consumed) || handled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        helper?.isNestedScrollingEnabled = enabled
    }

    /**
     * Reports false while the helper does not yet exist.
     */
    override fun isNestedScrollingEnabled(): Boolean = helper?.isNestedScrollingEnabled ?: false

    /**
     * These delegations leave all bookkeeping of the accepting ancestor, per touch and non-touch
     * type, to the helper.
     */
    override fun startNestedScroll(axes: Int): Boolean = helper!!.startNestedScroll(axes)

    override fun startNestedScroll(axes: Int, type: Int): Boolean = helper!!.startNestedScroll(axes, type)

    override fun stopNestedScroll() {
        helper!!.stopNestedScroll()
    }

    override fun stopNestedScroll(type: Int) {
        helper!!.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(): Boolean = helper!!.hasNestedScrollingParent()

    override fun hasNestedScrollingParent(type: Int): Boolean = helper!!.hasNestedScrollingParent(type)

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean = helper!!.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
    ): Boolean = helper!!.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?
    ): Boolean = helper!!.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int
    ): Boolean = helper!!.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    )

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int, consumed: IntArray
    ) {
        helper!!.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
        )
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        helper!!.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        helper!!.dispatchNestedFling(velocityX, velocityY, consumed)
}
