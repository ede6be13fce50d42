/*
 * Gives the sort order for mapped purchase history.
 */
package app.purchasehistory

import com.obvovik.core.domain.model.Purchase

// Orders purchases newest first.
internal class PurchaseDateComparator : Comparator<Purchase> {
    override fun compare(o1: Purchase, o2: Purchase): Int {
        // Swapping the arguments reverses compareValues, so later dates sort ahead.
        return compareValues(o2.date, o1.date)
    }
}
