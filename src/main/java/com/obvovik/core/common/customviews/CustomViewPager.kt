/*
 * A height-wrapping ViewPager whose swiping can be switched off and which reports single taps.
 * Every touch passes through a gesture detector before normal handling, and a confirmed single tap
 * notifies the click listener if one has been set. With swiping off, the pager neither intercepts
 * touches nor pages on them, but still consumes them itself.
 */
package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.viewpager.widget.ViewPager

class CustomViewPager : WrapContentHeightViewPager {
    private var swipeEnabled = true
    private val tapGestureDetector: GestureDetectorCompat
    private lateinit var clickListener: OnClickListener

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        tapGestureDetector = GestureDetectorCompat(context, TapGestureListener())
        // Returning false lets the ViewPager's own onTouchEvent still receive the event after the
        // detector sees it.
        setOnTouchListener { v: View, event: MotionEvent ->
            tapGestureDetector.onTouchEvent(event)
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // With swipe disabled, the pager does not intercept touches, so drags never
        // change pages and children still get events.
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else {
            // Consumes the touch so it is not passed on, but never pages.
            true
        }
    }

    fun setOnViewPagerClickListener(onClickListener: OnClickListener) {
        clickListener = onClickListener
    }

    fun setSwipe(isSwipe: Boolean) {
        swipeEnabled = isSwipe
    }

    interface OnClickListener {
        fun onViewPagerClick(viewPager: ViewPager)
    }

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Taps arriving before a listener is set are ignored.
            if (::clickListener.isInitialized) {
                clickListener.onViewPagerClick(this@CustomViewPager)
            }
            return true
        }
    }
}
