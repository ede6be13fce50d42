/*
 * Pairs a PaymentType with a last4 string as a plain value object.
 */
package com.obvovik.core.domain.model

data class PaymentMethod(val type: PaymentType, val last4: String)
