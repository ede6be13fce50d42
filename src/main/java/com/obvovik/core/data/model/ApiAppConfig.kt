/*
 * Holds the app configuration parsed from JSON by Gson, grouping nested model lists and settings.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a partial config still parses and callers must
 * check each value before use.
 */
data class ApiAppConfig(
    @SerializedName("version") val version: String? = null,
    @SerializedName("passengerTypes") val passengerTypes: List<ApiPassengerType>? = null,
    @SerializedName("maxTicketsInBasket") val maxTicketsInBasket: Int? = null,
    @SerializedName("faqLinks") val faqLinks: ApiFaqLinks? = null,
    @SerializedName("postalOptions") val postalOptions: List<ApiPostalOption>? = null,
    @SerializedName("postalPassengerInformation") val postalPassengerInformation: List<ApiPostalPassengerInformation>? = null,
    @SerializedName("postalFareInformation") val postalFareInformation: List<ApiPostalFareInformation>? = null,
    @SerializedName("termsAndConditionsUrl") val termsAndConditionsUrl: String? = null,
    @SerializedName("privacyPolicyUrl") val privacyPolicyUrl: String? = null,
    @SerializedName("contents") val contents: List<ApiContentItem>? = null
)
