package app.payment.view

/** Display data for a payment method. */
data class PaymentMethodViewData(
    val hasPayment: Boolean,
    val iconResId: Int,
    val description: String?,
)
