/*
 * Holds one fare read from JSON by Gson. Each property is bound to its JSON key by
 * @SerializedName, so renaming a Kotlin property leaves parsing unchanged, but changing a key
 * string stops that field from being filled.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable. All but pricePerDay and pricePerTrip default to null, so Kotlin
 * callers must pass those two. The JSON key fullfilmentMethod fills the property fulfilmentMethod.
 */
data class ApiFare(
    @SerializedName("id") val fareId: String? = null,
    @SerializedName("productId") val productId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: ApiPrice? = null,
    @SerializedName("pricePerDay") val pricePerDay: Double?,
    @SerializedName("pricePerTrip") val pricePerTrip: Double?,
    @SerializedName("passengerType") val passengerType: String? = null,
    @SerializedName("passengerTypeName") val passengerTypeName: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("period") val period: String? = null,
    @SerializedName("fullfilmentMethod") val fulfilmentMethod: List<String>? = null,
    @SerializedName("zoneName") val zoneName: String? = null,
    @SerializedName("zoneCode") val zoneCode: String? = null,
    @SerializedName("regionName") val regionName: String? = null,
    @SerializedName("validity") val validity: ApiValidity? = null,
    @SerializedName("isGuestAllowed") val isGuestAllowed: Boolean? = null,
    @SerializedName("isInSale") val isInSale: Boolean? = null,
)
