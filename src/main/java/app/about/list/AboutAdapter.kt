/*
 * Shows about items in a RecyclerView. Each row is inflated from the image-text layout and bound
 * by a holder that pushes taps into the adapter's shared itemClicks subject, which observers
 * subscribe to. New lists arrive through submitItems, and AboutDiffCallback decides which rows
 * changed.
 */
package app.about.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import com.obvovik.user.about.AboutItem
import android.view.View
import io.reactivex.subjects.PublishSubject

class AboutAdapter constructor() :
    ListAdapter<AboutItem, AboutAdapter.BaseAboutViewHolder>(
        AboutDiffCallback()
    ) {

    val itemClicks: PublishSubject<AboutItem> = PublishSubject.create<AboutItem>()

    abstract class BaseAboutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AboutItem)
    }

    override fun onBindViewHolder(holder: BaseAboutViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAboutViewHolder {
        return AboutItemViewHolder(
            itemClicks,
            ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun submitItems(items: List<AboutItem>) {
        // Clearing first drops every row, so the next list is inserted whole rather than diffed.
        // Every row is then bound again, even where its item is equal to the old one.
        submitList(null)
        submitList(items)
    }
}
