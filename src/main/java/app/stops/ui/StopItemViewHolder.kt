/*
 * Binds one journey segment into a list row. Items in Other mode get a placeholder; all others get
 * the line number, a mode icon and, for walks, a walking label. bindView forwards to bindStopItem,
 * which on its normal path resets the icon, tint, name background and walking label before
 * applying the item, because recycled rows keep the previous item's state.
 */
package app.stops.ui

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import app.binding3.StopItemBinding
import app.ids.ColorIds
import app.ids.DrawableResources
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import journey.model.JourneyDetailsItem
import journey.model.SegmentTransportMode

/**
 * View Holder class which is responsible for binding View of the single Stop in the list
 */
class StopItemViewHolder(view: View) : BindableViewHolder<JourneyDetailsItem>(view) {
  private val binding = StopItemBinding.bind(view)
  /**
   * The name's original background is captured once so bindStopItem can restore it after
   * setPlaceholderItem clears it to null.
   */
  private val nameBackground = binding.tvStopName.background

  /**
   * @param item Data from model which should be used to configure view
   * @param position Position of single item
   */
  fun bindStopItem(item: JourneyDetailsItem, position: Int, listSize: Int, clicks: (JourneyDetailsItem) -> Unit) {
    if (item.segmentTransportMode == SegmentTransportMode.Other) {
      setPlaceholderItem()
      return
    }

    // The arrow is hidden only on the first row, position 0.
    if (position != 0) {
      binding.nextArrow.visibility= View.VISIBLE
    } else {
      binding.nextArrow.visibility = View.GONE
    }

    with(binding) {
      tvStopName.text = item.lineNumber
      tvStopName.background = nameBackground
      ivStopRoute.visibility = View.VISIBLE
      ivStopRoute.clearColorFilter()
      walkingMinInfo.hide()
      // The name is hidden when the line number text is empty, and the walk and cancelled branches
      // below can hide it again.
      tvStopName.visibility = if (tvStopName.text.isNotEmpty()) View.VISIBLE else View.GONE
      ivStopRoute.setImageDrawable(
        ContextCompat.getDrawable(
          context,
          if (item.isCancelled) DrawableResources.cancelledStopIcon else item.icon
        )
      )

      // Walk rows replace the name with a tinted icon and a short label. For example, a
      // description of "Walk for 5" shows "5".
      if (item.segmentTransportMode == SegmentTransportMode.Walk) {
        tvStopName.hide()
        ivStopRoute.setColorFilter(
          ContextCompat.getColor(
            context,
            ColorIds.walkingIconTint
          ), PorterDuff.Mode.SRC_IN
        )

        walkingMinInfo.show()
        // Only the last word of the description is shown next to the icon
        walkingMinInfo.text = item.description.split(" ").last()
      }

      // This check comes last so the cancelled tint and hidden labels override the walk styling.
      // The cancelled icon was already chosen above.
      if (item.isCancelled) {
        ivStopRoute.setColorFilter(
          ContextCompat.getColor(
            context,
            ColorIds.cancelledIconTint
          ), PorterDuff.Mode.SRC_IN
        )

        walkingMinInfo.hide()
        tvStopName.hide()
      }
    }
  }

  /**
   * Shows "..." with no icon, background or arrow. bindStopItem returns right after calling this,
   * so the position check never runs for placeholder rows.
   */
  private fun setPlaceholderItem() {
    with(binding) {
      tvStopName.text = "..."
      ivStopRoute.visibility = View.GONE
      tvStopName.background = null
      nextArrow.visibility = View.GONE
    }
  }

  override fun bindView(item: JourneyDetailsItem, position: Int, listSize: Int, clicks: (JourneyDetailsItem) -> Unit) {
    bindStopItem(item, position, listSize, clicks)
  }
}
