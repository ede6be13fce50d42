/*
 * Binds a detailed stop row in a journey list. It shows the stop name, operator label and logo, a
 * count of intermediate stops, trip duration and operator colour tints, and strikes the text
 * through when the stop is cancelled. Clicking the row or the count flips the item's isHidden flag
 * and passes the item to the click callback. The count label picks hidden-stop or plain wording
 * from isHidden, and singular or plural from the count.
 */
package app.journey.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import app.binding3.DetailedStopBinding
import app.ids.StringResources
import app.warning.JourneyDetailsStopViewData
import com.obvovik.core.common.list.BindableViewHolder
import com.obvovik.core.common.list.ListItem

class DetailedStopViewHolder(v: View) : BindableViewHolder<ListItem>(v) {

    /**
     * Bound once per holder and reused on every bindView call.
     */
    private val binding = DetailedStopBinding.bind(v)

    override fun bindView(
        item: ListItem,
        position: Int,
        size: Int,
        clicks: (ListItem) -> Unit
    ) {
        // Throws ClassCastException if the adapter hands this holder any other ListItem type.
        with(item as JourneyDetailsStopViewData) {
            bindDetails(position, size) { clicks(it as ListItem) }
        }
    }

    fun JourneyDetailsStopViewData.bindDetails(
        position: Int,
        size: Int,
        clicks: (Any?) -> Unit,
    ) {

        binding.stopName.applyStrikeThrough(isCancelled)
        binding.stopsDuration.applyStrikeThrough(isCancelled)

        binding.stopName.text = stopName

        // Joined operators get a plain string. All other operators get operatorHtml rendered as
        // HTML in legacy mode.
        val operatorName = operator.isJoinedOperator.let {
            if (it) context.getString(
                StringResources.joinedOperatorName
            ) else HtmlCompat.fromHtml(
                context.getString(StringResources.operatorHtml),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        binding.operatorName.text = operatorName

        val operatorIcon = operator.logo

        // A null, zero or negative logo hides the icon with isInvisible, which keeps its space in
        // the layout.
        val displayIcon = operatorIcon != null && operatorIcon > 0

        operatorIcon?.also { binding.stopOperatorIcon.setImageResource(it) }

        binding.stopOperatorIcon.isInvisible = !displayIcon

        binding.stopCount.text = formatStopCount(this@bindDetails)

        val stopRowFullWidth = isHidden

        // stopRow is selected exactly when isHidden is false.
        binding.stopRow.isSelected = !stopRowFullWidth

        binding.stopRow.setOnClickListener {
            onStopRowClick(clicks, this@bindDetails, it)
        }

        binding.stopCount.setOnClickListener {
            onStopCountClick(clicks, this@bindDetails, it)
        }

        // With 2 or fewer stops there are no intermediate stops, since stopCount is 0 or less, so
        // the hide/show group is removed from the layout.
        binding.groupHideShow.isGone = stopsCount <= 2

        binding.stopsDuration.text = tripDuration

        val operatorColor = operator.color

        // Color.parseColor throws IllegalArgumentException when operator.color is not a colour
        // string it can parse.
        binding.stopIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(operatorColor))
        binding.stopIconBackground.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(operatorColor))
    }

    // Number of stops between the first and the last one
    private val JourneyDetailsStopViewData.stopCount: Int get() = (stopsCount - 2)
    /**
     * Uses plural only for more than one intermediate stop. stopsCount 5 gives 3 and plural, 3
     * gives 1 and singular, and 2 gives 0 and also singular.
     */
    private val JourneyDetailsStopViewData.stopCountLabelRes: Int get() = if (stopsCount - 2 > 1) StringResources.stopsCountPlural else StringResources.stopsCountSingular
    private val JourneyDetailsStopViewData.stopCountLabelResAlt: Int get() = if (stopsCount - 2 > 1) StringResources.hiddenStopsCountPlural else StringResources.hiddenStopsCountSingular

    /**
     * For example, a hidden item with stopsCount 4 formats hiddenStopsCountPlural with 2.
     */
    private fun formatStopCount(item: JourneyDetailsStopViewData) = context.getString(
        if (item.isHidden) item.stopCountLabelResAlt else item.stopCountLabelRes,
        item.stopCount
    )

    companion object {

        // Mutates the item in place, so the flipped state stays in the data object the adapter
        // holds and is seen by the callback.
        private fun toggleAndNotify(clicks: (Any?) -> Unit, item: JourneyDetailsStopViewData) {
            item.isHidden = !item.isHidden
            clicks(item)
        }

        private fun onStopRowClick(clicks: (Any?) -> Unit, item: JourneyDetailsStopViewData, view: View) =
            toggleAndNotify(clicks, item)

        private fun onStopCountClick(clicks: (Any?) -> Unit, item: JourneyDetailsStopViewData, view: View) =
            toggleAndNotify(clicks, item)

    }

}
