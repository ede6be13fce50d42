/*
 * Fills one purchase row with its title, route summary, total price and a click handler for the
 * whole row. It then rebuilds the row's detail list with one inflated view per detail, showing a
 * colored dot and a label.
 */
package app.purchases

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PurchaseDetailBinding
import app.databinding.PurchaseItemBinding
import app.purchasehistory.model.PurchaseViewData as Purchase
import app.purchasehistory.model.PurchaseDetail
import app.strings.StringResources

class PurchaseViewHolder(private val binding: PurchaseItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        purchase: Purchase,
        itemClick: (Purchase) -> Unit
    ) {
        itemView.setOnClickListener {
            itemClick(purchase)
        }
        with(binding) {
            purchaseTitle.text = purchase.title
            routeSummaryText.text = binding.root.context.getString(
                StringResources.routeSummary,
                purchase.route
            )
            totalPrice.text = purchase.price.toCharSequence(true)

            bindDetails(purchase)
        }
    }

    private fun bindDetails(
        purchase: Purchase
    ) {
        with(binding) {
            // Holders are reused for other purchases, so the old detail views must be cleared, or
            // they would pile up on each bind.
            extrasLayout.removeAllViews()
            purchase.details.forEach { purchaseDetail ->
                extrasLayout.addView(createDetailView(root, purchaseDetail))
            }
        }
    }

    private fun createDetailView(
        parent: View,
        purchaseDetail: PurchaseDetail
    ): View {
        // The detail view is inflated against extrasLayout only for its layout params and is not
        // attached (false); bindDetails adds it. The parent argument supplies only the context.
        return with(PurchaseDetailBinding.inflate(LayoutInflater.from(parent.context), binding.extrasLayout, false)) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            dot.setBackgroundColor(Color.parseColor(purchaseDetail.category.color))
            mainText.text = purchaseDetail.label
            root
        }
    }
}
