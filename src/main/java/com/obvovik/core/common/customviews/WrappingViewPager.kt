package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose wrap_content height follows the current page. CustomViewPagerAdapter calls
 * [onPageChanged] when the primary page changes, and the pager then measures to that page's height.
 */
class WrappingViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var currentView: View? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val page = currentView
        if (page != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val height = page.measuredHeight + paddingTop + paddingBottom
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /** Makes [currentPage] the page whose height the pager takes, and lays the pager out again. */
    fun onPageChanged(currentPage: View?) {
        currentView = currentPage
        requestLayout()
    }
}
