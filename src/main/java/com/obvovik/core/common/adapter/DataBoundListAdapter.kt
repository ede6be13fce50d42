/*
 * Base RecyclerView list adapter for data-binding rows: list diffs run on the disk IO executor,
 * subclasses create the binding and fill it from an item, and each holder wraps one binding.
 */
package com.obvovik.core.common.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obvovik.core.util.AppExecutors

abstract class DataBoundListAdapter<T, V : ViewDataBinding>(appExecutors: AppExecutors, diffCallback: DiffUtil.ItemCallback<T>)
    : ListAdapter<T, DataBoundViewHolder<out V>>(
        AsyncDifferConfig.Builder(diffCallback)
                .setBackgroundThreadExecutor(appExecutors.diskIO())
                .build()) {

    override fun onBindViewHolder(holder: DataBoundViewHolder<out V>, position: Int) {
        bind(holder.binding, getItem(position))
        // Applies the bound values now instead of on the next frame, so the row is measured with
        // its new content.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): DataBoundViewHolder<V> {
        val binding = createBinding(parent)
        return DataBoundViewHolder(binding)
    }

    protected abstract fun createBinding(parent: ViewGroup): V

    protected abstract fun bind(binding: V, item: T)
}
