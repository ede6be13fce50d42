/*
 * Binds one account item to a row: its label resource becomes the title, and a tap emits the item.
 */
package app.accountflow

import app.accountflow.AccountFlowAdapter.AccountItemViewHolder
import app.databinding.ImageTextBinding
import com.obvovik.user.accountflow.AccountItem
import io.reactivex.subjects.PublishSubject

internal class AccountItemBoundViewHolder internal constructor(
    private val itemClick: PublishSubject<AccountItem>,
    private val binding: ImageTextBinding
) : AccountItemViewHolder(binding.root) {
    override fun bind(item: AccountItem) {
        binding.title.text = itemView.resources.getString(item.getLabelRes())
        // The listener is replaced on each bind, so a recycled row reports its current item.
        this.itemView.setOnClickListener {
            itemClick.onNext(item)
        }
    }
}
