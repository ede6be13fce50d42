/*
 * Describes one ticket as Gson reads it from JSON, with each property bound to the key named in
 * its SerializedName annotation; price, validity and QR data are nested objects with their own
 * model types.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property except activationType is nullable and defaults to null, so keys missing from
 * Kotlin construction stay null; activationType has no default and must be passed. The
 * fulfilmentMethod property maps to the JSON key spelled fullfilmentMethod, so that key string
 * must stay unchanged.
 */
data class ApiTicketItem(

    @SerializedName("period")
    val period: String? = null,

    @SerializedName("regionId")
    val regionId: String? = null,

    @SerializedName("regionName")
    val regionName: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("passengerTypeName")
    val passengerTypeName: String? = null,

    @SerializedName("fullfilmentMethod")
    val fulfilmentMethod: String? = null,

    @SerializedName("fareId")
    val fareId: String? = null,

    @SerializedName("productId")
    val productId: String? = null,

    @SerializedName("activationType")
    val activationType: ApiTicketActivationType,

    @SerializedName("passengerType")
    val passengerType: String? = null,

    @SerializedName("price")
    val price: ApiPrice? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("zoneName")
    val zoneName: String? = null,

    @SerializedName("zoneId")
    val zoneId: String? = null,

    @SerializedName("validity")
    val validity: ApiValidity? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("qrData")
    val qrData: ApiQrData? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null
)
