/*
 * One page of purchases with a nullable link to the next page.
 */
package com.obvovik.core.domain.model

data class PurchaseHistoryPage(
    val purchases: List<Purchase>,
    val nextPageHref: String?
)
