/*
 * Binds one about row: sets its title from the item's string resource and, on tap, sends that item
 * into the adapter's click subject.
 */
package app.about.list

import app.databinding.ImageTextBinding
import com.obvovik.user.about.AboutItem
import io.reactivex.subjects.PublishSubject

class AboutItemViewHolder(
    private val itemClick: PublishSubject<AboutItem>,
    private val binding: ImageTextBinding
) : AboutAdapter.BaseAboutViewHolder(binding.root) {

    override fun bind(item: AboutItem) {
        binding.title.text = itemView.resources.getString(item.titleRes)
        itemView.setOnClickListener {
            itemClick.onNext(item)
        }
    }
}
