/*
 * Pages through fragments held in an in-memory list, resuming only the visible one; adding or
 * removing does not notify, so callers call notifyDataSetChanged afterwards.
 */
package com.obvovik.core.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CustomFragmentStatePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    override fun getItem(index: Int): Fragment {
        return fragments[index]
    }

    /**
     * Adding the Fragment
     */
    fun addFragments(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun removeAllFragments() {
        fragments.clear()
    }

    fun removeFragmentWithIndex(index : Int) {
        fragments.removeAt(index)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages from the
        // current list.
        return PagerAdapter.POSITION_NONE
    }


}
