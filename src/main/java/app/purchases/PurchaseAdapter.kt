/*
 * Shows paged purchase rows. PurchaseDiffCallback decides which rows change, each holder gets its
 * own inflated binding, and itemClick is passed to every bound row.
 */
package app.purchases

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.databinding.PurchaseItemBinding
import app.purchasehistory.model.PurchaseViewData as Purchase

class PurchaseAdapter(
    private val itemClick: (Purchase) -> Unit
) : PagedListAdapter<Purchase, PurchaseViewHolder>(PurchaseDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val binding = PurchaseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PurchaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        // A null item is a placeholder not yet loaded; binding is skipped, so a reused holder
        // keeps its earlier contents.
        val purchase = getItem(position) ?: return
        holder.bind(purchase, itemClick)
    }
}
