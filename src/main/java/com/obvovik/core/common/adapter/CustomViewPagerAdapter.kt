/*
 * Pages through a list of ready-made views. instantiateItem attaches the view at a position to the
 * pager and returns it as the page key, so isViewFromObject and getItemPosition compare by
 * identity. setViews and removeView notify the pager, while addView and clear leave that to the
 * caller. When hosted in a WrappingViewPager, the pager is told of each new primary page.
 */
package com.obvovik.core.common.adapter

import timber.log.Timber
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.obvovik.core.common.customviews.WrappingViewPager

class CustomViewPagerAdapter : PagerAdapter() {
    private val views = ArrayList<View>()
    /**
     * Starts at -1 so the first setPrimaryItem always counts as a page change.
     */
    private var mCurrentPosition = -1

    fun addView(view: View) {
        views.add(view)
    }

    fun clear() {
        views.clear()
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun getItemPosition(item: Any): Int {
        val count = count
        for (i in 0 until count) {
            if ((item as View) === views[i])
                return i
        }
        // A view no longer in the list makes the pager drop its page.
        return POSITION_NONE
    }

    fun removeView(view: View) {
        views.remove(view)
        this.notifyDataSetChanged()
    }

    fun setViews(views: List<View>) {
        this.views.clear()
        this.views.addAll(views)
        this.notifyDataSetChanged()
    }

    fun getView(index: Int): View {
        return this.views[index]
    }

    fun getItemPositionById(id: Int): Int {
        try {
            val count = count
            for (i in 0 until count) {
                if (views[i].id == id)
                    return i
            }
        } catch (e: NullPointerException) {
            Timber.e(e, "CustomViewPagerAdapter getItemPositionById")
        }
        return POSITION_NONE
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): View {
        collection.addView(this.views[position])
        return this.views[position]
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        if (container !is WrappingViewPager) {
            return
        }
        // setPrimaryItem can be called again for the same page, so onPageChanged runs only when
        // the position differs from the last one seen.
        if (position != mCurrentPosition) {
            val view = obj as View?
            mCurrentPosition = position
            container.onPageChanged(view)
        }
    }
}
