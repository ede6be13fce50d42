package com.obvovik.core.common.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvovik.core.databinding.ViewBasketBinding
import com.obvovik.core.domain.model.Fare
import com.obvovik.core.domain.model.Price

/**
 * Shows how many items the basket holds and, for fares, their total price. Hidden while empty.
 */
class BasketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBasketBinding.inflate(LayoutInflater.from(context), this, true)

    fun setFares(fares: List<Any>) {
        binding.tvBasketCount.text = fares.size.toString()
        val prices = fares.filterIsInstance<Fare>().map { it.price }
        // The total is in the first fare's currency; items that are not fares add nothing to it.
        binding.tvBasketSum.text =
            if (prices.isEmpty()) "" else Price(prices.sumOf { it.value }, prices.first().currency).toString()
        visibility = if (fares.isEmpty()) GONE else VISIBLE
    }
}
