/*
 * Describes the payment method of a purchase as read from JSON. Its companion names the instrument
 * type strings that paymentInstrumentType can be compared against.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPurchasePaymentMethod(
    @SerializedName("paymentInstrumentType") val paymentInstrumentType: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("last4") val last4: String?
) {
    /**
     * These are plain string constants, so a match is case-sensitive. The Google Pay constant
     * holds the value AndroidPay rather than its own name.
     */
    companion object {
        const val PAYMENT_INSTRUMENT_TYPE_APPLE_PAY = "ApplePay"
        const val PAYMENT_INSTRUMENT_TYPE_CREDIT_CARD = "CreditCard"
        const val PAYMENT_INSTRUMENT_TYPE_DISCOVER = "Discover"
        const val PAYMENT_INSTRUMENT_TYPE_GOOGLE_PAY = "AndroidPay"
        const val PAYMENT_INSTRUMENT_TYPE_MAESTRO = "Maestro"
        const val PAYMENT_INSTRUMENT_TYPE_MASTERCARD = "MasterCard"
        const val PAYMENT_INSTRUMENT_TYPE_PAYPAL = "PayPal"
        const val PAYMENT_INSTRUMENT_TYPE_PAYPAL_HERE = "PayPalHere"
        const val PAYMENT_INSTRUMENT_TYPE_VISA = "Visa"
    }
}
