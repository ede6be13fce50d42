/*
 * Keeps a loading view's visibility in step with the adapter's item count. setAdapter moves one
 * observer from the old adapter to the new one, and setLoadingView stores the view. Both of them,
 * and each data change, call updateLoadingView.
 */
package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that can drive a loading view: the view set with [setLoadingView] is shown while
 * the adapter has no items and hidden once it has some.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var customLoadingView: View? = null
        private set

    private val dataObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateLoadingView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateLoadingView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateLoadingView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering from the old adapter first stops a replaced adapter from toggling the
        // view.
        this.adapter?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        updateLoadingView()
    }

    fun setLoadingView(loadingView: View) {
        customLoadingView = loadingView
        updateLoadingView()
    }

    private fun updateLoadingView() {
        val loadingView = customLoadingView ?: return
        // A null adapter counts as empty, so with no adapter the loading view stays visible.
        val empty = (adapter?.itemCount ?: 0) == 0
        loadingView.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
