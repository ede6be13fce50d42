/*
 * Tells the list differ that two about rows are the same only if they are the same object, and
 * unchanged when the items are equal.
 */
package app.about.list

import androidx.recyclerview.widget.DiffUtil
import com.obvovik.user.about.AboutItem

class AboutDiffCallback : DiffUtil.ItemCallback<AboutItem>() {

    override fun areItemsTheSame(
        oldItem: AboutItem,
        newItem: AboutItem
    ): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(
        oldItem: AboutItem,
        newItem: AboutItem
    ): Boolean {
        return oldItem == newItem
    }
}
