/*
 * Gson-mapped reply for one purchase that wraps its details with the payment method, a PDF
 * download link and a nullable tickets link and emails.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiPurchaseDetailsResponse(
    @SerializedName("purchase")
    val purchase: ApiPurchaseDetails,
    @SerializedName("paymentMethod")
    val paymentMethod: ApiPurchasePaymentMethod,
    @SerializedName("downloadPdfLink")
    val downloadPdfLink: String,
    @SerializedName("downloadTicketsRefLink")
    val downloadTicketsRefLink: String?,
    @SerializedName("primaryEmail")
    val primaryEmail: String?,
    @SerializedName("additionalEmail")
    val additionalEmail: String?,
)
