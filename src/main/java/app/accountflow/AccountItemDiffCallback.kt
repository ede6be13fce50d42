/*
 * Tells the adapter how to diff account items.
 */
package app.accountflow

import androidx.recyclerview.widget.DiffUtil
import com.obvovik.user.accountflow.AccountItem

internal class AccountItemDiffCallback : DiffUtil.ItemCallback<AccountItem>() {
    /**
     * Identity, not equality: equal items built separately count as one removal plus one
     * insertion.
     */
    override fun areItemsTheSame(
        oldItem: AccountItem,
        newItem: AccountItem
    ): Boolean = oldItem === newItem

    override fun areContentsTheSame(
        oldItem: AccountItem,
        newItem: AccountItem
    ): Boolean = oldItem == newItem
}
