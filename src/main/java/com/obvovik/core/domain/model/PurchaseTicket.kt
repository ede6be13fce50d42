/*
 * One ticket line: passenger type, name and an integer amount.
 */
package com.obvovik.core.domain.model

data class PurchaseTicket(
    val passengerType: String,
    val name: String,
    val amount: Int
)
