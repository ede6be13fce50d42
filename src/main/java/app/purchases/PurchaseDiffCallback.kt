package app.purchases

import androidx.recyclerview.widget.DiffUtil
import app.purchasehistory.model.PurchaseViewData

/** Purchases are the same row when their raw ids match. */
class PurchaseDiffCallback : DiffUtil.ItemCallback<PurchaseViewData>() {
    override fun areItemsTheSame(oldItem: PurchaseViewData, newItem: PurchaseViewData) = oldItem.purchaseIdRaw == newItem.purchaseIdRaw

    override fun areContentsTheSame(oldItem: PurchaseViewData, newItem: PurchaseViewData) = oldItem == newItem
}
