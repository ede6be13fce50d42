/*
 * Binds the loading row shown above or below the journey list. While the state is RUNNING it shows
 * the progress bar; otherwise it shows a label and an arrow icon. HeaderFooterEnum chooses the
 * label, the arrow rotation and the value sent on click.
 */
package app.journey2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.NetworkStateBinding
import app.ids.StringResources
import com.obvovik.core.common.adapter.HeaderFooterEnum
import com.obvovik.core.data.api.NetworkState
import com.obvovik.core.data.api.Status
import com.obvovik.core.util.show
import arrow.core.Either
import io.reactivex.Observer

class NetworkStateViewHolder(private val binding: NetworkStateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * On each click, itemClick receives Either.right(typeOfEnum), and the listener is replaced on
     * every bind.
     */
    fun bind(networkState: NetworkState, typeOfEnum: HeaderFooterEnum, itemClick: Observer<Any>) {
        val isRunning = networkState.status == Status.RUNNING
        binding.loadingProgressBar.show(isRunning)
        binding.infoText.show(!isRunning)
        binding.infoTextIcon.show(!isRunning)
        binding.infoText.text = getLabel(typeOfEnum)
        // The header arrow is rotated to -90 degrees and the footer arrow to 90.
        binding.infoTextIcon.rotation = when (typeOfEnum) {
            HeaderFooterEnum.HEADER -> headerRotation
            HeaderFooterEnum.FOOTER -> footerRotation
        }
        itemView.setOnClickListener { itemClick.onNext(Either.right(typeOfEnum)) }
    }

    private fun getLabel(hfe: HeaderFooterEnum): String {
        val at = when (hfe) {
            HeaderFooterEnum.HEADER -> StringResources.earlierBuses
            HeaderFooterEnum.FOOTER -> StringResources.showLaterBuses
        }
        return itemView.context.getString(at)
    }

    companion object {
        private val headerRotation = -90f
        private val footerRotation = 90f
        fun create(parent: ViewGroup): NetworkStateViewHolder {
            // The view is inflated without being attached, because RecyclerView attaches holder
            // views itself.
            val view = NetworkStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NetworkStateViewHolder(view)
        }
    }
}
