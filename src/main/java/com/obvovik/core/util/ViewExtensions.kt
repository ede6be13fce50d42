/*
 * Helpers for the screen position, visibility, first layout with a real size, and layout inflation
 * of views.
 */
package com.obvovik.core.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes

fun View.absX(): Int = IntArray(2).also {
    this.getLocationOnScreen(it)
}[0]

fun View.absY(): Int = IntArray(2).also {
    this.getLocationOnScreen(it)
}[1]

/**
 * show() makes the view visible, show(false) gives GONE and show(false, false) gives INVISIBLE;
 * gone matters only when visible is false.
 */
fun View.show(visible: Boolean = true, gone: Boolean = true) {
    this.visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}

inline fun View.afterMeasured(crossinline f: View.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes with a zero width or height are skipped; on the first pass with both
            // sizes set, the listener removes itself and runs f exactly once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun ViewGroup.inflateView(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)
