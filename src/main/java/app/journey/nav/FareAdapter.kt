/*
 * Shows a list of fare rows followed by one trailing button row in a RecyclerView. setFares
 * replaces the whole list and redraws everything. Each fare holder keeps the fare it last bound
 * and passes it to the quantity or info callbacks when its plus, minus or icon view is tapped. The
 * button row only forwards clicks to onViewMore.
 */
package app.journey.nav

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CustomButtonBinding2
import app.binding2.GuidelineImageTextBinding
import model.Operator as Operator2
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import com.obvovik.tickets.order.ui.model.FareViewData

internal class FareAdapter(
    private val onQuantityChangeListener: (FareViewData, Operator2) -> Unit,
    private val onViewMore: View.OnClickListener,
    private val onInfoClickListener: (FareViewData) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These view types tell the fare rows apart from the single trailing button row.
         */
        private const val FARES_ITEM = 0
        private const val MORE_ITEM = 1
    }

    class FareViewHolder(
        private val ticketBinding: GuidelineImageTextBinding,
        private val onQuantityChangeListener: (FareViewData, Operator2) -> Unit,
        private val onInfoClickListener: (FareViewData) -> Unit,
    ): RecyclerView.ViewHolder(ticketBinding.root) {
        /**
         * This is set by bind. The click handlers check isInitialized, so taps that happen before
         * the first bind are ignored.
         */
        private lateinit var fare: FareViewData

        /**
         * The listeners are attached once per holder and read the fare field when tapped, so a
         * recycled holder reports the fare it currently shows.
         */
        init {
            ticketBinding.ivPlus.setOnClickListener {
                if (::fare.isInitialized) {
                    onQuantityChangeListener(fare, Operator2.PLUS)
                }
            }
            ticketBinding.ivMinus.setOnClickListener {
                if (::fare.isInitialized) {
                    onQuantityChangeListener(fare, Operator2.MINUS)
                }
            }
            ticketBinding.firstIcon.setOnClickListener {
                if (::fare.isInitialized) {
                    onInfoClickListener(fare)
                }
            }
        }

        fun bind(
            fare: FareViewData,
        ) {
            this.fare = fare
            val quantity = fare.quantity

            ticketBinding.secondText.text = fare.ticketName

            ticketBinding.tvSecondaryPrice.show(fare.secondaryPrice != null)
            ticketBinding.tvSecondaryPrice.text = fare.secondaryPrice

            ticketBinding.tvAmount.text = quantity.toString()

            // Color.parseColor throws IllegalArgumentException if the passenger type's color
            // string cannot be parsed.
            ticketBinding.divider.setBackgroundColor(Color.parseColor(fare.passengerType.color))

            // A fare on sale shows the online price and the quantity stepper. Otherwise the
            // offline price is shown and the stepper is hidden.
            if (fare.isInSale) {
                ticketBinding.tvFareOnlinePrice.text = fare.price

                ticketBinding.tvFareOnlinePrice.show()
                ticketBinding.ivMinus.show()
                ticketBinding.tvAmount.show()
                ticketBinding.ivPlus.show()
                ticketBinding.tvFareOfflinePrice.hide()
            } else {
                ticketBinding.tvFareOfflinePrice.text = fare.price
                ticketBinding.tvFareOfflinePrice.show()

                ticketBinding.tvFareOnlinePrice.text = fare.price
                // Off sale, the online price field shows the same text, and only when hasPrice is
                // true.
                ticketBinding.tvFareOnlinePrice.show(fare.hasPrice)

                ticketBinding.ivMinus.hide()
                ticketBinding.tvAmount.hide()
                ticketBinding.ivPlus.hide()
            }
        }
    }

    class MoreViewHolder(
        moreBinding: CustomButtonBinding2,
        onClick: View.OnClickListener,
    ): RecyclerView.ViewHolder(moreBinding.root) {
        init {
            moreBinding.button.setOnClickListener(onClick)
        }
    }

    private val fares: MutableList<FareViewData> = mutableListOf()

    fun setFares(
        items: List<FareViewData>,
    ) {
        this.fares.clear()
        this.fares.addAll(items)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The button row is added only when there are fares. For example, 3 fares give 4 items, and no
     * fares give 0 items, which means no button.
     */
    override fun getItemCount(): Int {
        return if (fares.isEmpty()) {
            0
        } else {
            fares.size + 1
        }
    }

    /**
     * Every index past the fares is the button row. With 3 fares, position 3 gives MORE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < fares.size) {
            FARES_ITEM
        } else {
            MORE_ITEM
        }
    }

    /**
     * The button row has no per-position data, so only fare holders are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FareViewHolder -> {
                holder.bind(fare = fares[position])
            }
        }
    }

    /**
     * Any view type other than FARES_ITEM produces the button row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FARES_ITEM -> {
                FareViewHolder(
                    GuidelineImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    onQuantityChangeListener,
                    onInfoClickListener,
                )
            }
            else -> {
                MoreViewHolder(
                    CustomButtonBinding2.inflate(LayoutInflater.from(parent.context), parent, false),
                    onViewMore,
                )
            }
        }
    }
}
