/*
 * Lists region names in a RecyclerView and reports taps as item positions through a
 * PublishSubject. ListAdapter diffs submitted lists with RegionDiffCallback. onBindViewHolder
 * fills each row through bindItem, and each row's click listener pushes its position into subject
 * for a subscriber to act on.
 */
package buyticket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.binding2.ZoneItemBinding
import app.math.ops.RegionViewData
import io.reactivex.subjects.PublishSubject

class RegionAdapter()
    : ListAdapter<RegionViewData, RegionAdapter.RegionViewHolder>(RegionDiffCallback()) {

    // Emits the adapter position of a clicked region
    val subject = PublishSubject.create<Int>()

    fun bindItem(holder : RegionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind( item,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RegionViewHolder(ZoneItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        bindItem(holder, position)
    }


    inner class RegionViewHolder constructor(private val binding: ZoneItemBinding)
        : RecyclerView.ViewHolder(binding.root){

        /**
         * The click listener captures the position given at bind time, so a tap emits the index
         * the row had when it was last bound.
         */
        fun bind(zone: RegionViewData, position: Int) {
            with(binding) {
                this.regionName.text = zone.name
                this.regionItem.setOnClickListener { v -> emitClick(this@RegionAdapter, position, v) }
            }
        }

        /**
         * Only the position is emitted, and a PublishSubject delivers it only to observers
         * subscribed at that moment.
         */
        private fun emitClick(adapter: RegionAdapter, pos : Int, layout: View) {
            adapter.subject.onNext(pos)
        }
    }
}
