/*
 * Shows account items in a list and reports taps. Every view holder gets the adapter's single
 * click subject, so taps from any row arrive on the one stream returned by getItemClicks.
 */
package app.accountflow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import com.obvovik.user.accountflow.AccountItem
import io.reactivex.subjects.PublishSubject

internal class AccountFlowAdapter :
    ListAdapter<AccountItem, AccountFlowAdapter.AccountItemViewHolder>(AccountItemDiffCallback()) {

    private val itemClicks = PublishSubject.create<AccountItem>()
    private var loading = false

    fun getItemClicks(): PublishSubject<AccountItem> {
        return itemClicks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountItemViewHolder {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountItemBoundViewHolder(itemClicks, binding)
    }

    override fun onBindViewHolder(holder: AccountItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun updateItems(loading: Boolean, items: List<AccountItem>) {
        // Clearing first makes the new list diff against an empty one, so every item is inserted
        // afresh instead of being matched against the old rows.
        submitList(null)
        this.loading = loading
        submitList(items)
    }

    abstract class AccountItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AccountItem)
    }
}
