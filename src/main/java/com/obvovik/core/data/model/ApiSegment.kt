/*
 * Holds one journey segment as Gson reads it from JSON, each property filled from the key in its
 * annotation and nested objects becoming the other Api model classes. Because every parameter
 * defaults to null, a key missing from the JSON leaves its property null. The cancel flag accepts
 * either spelling, isCanceled or isCancelled, when read, and is written back as isCanceled.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so two segments compare by reference, not by contents.
 */
class ApiSegment(
    @SerializedName("polylines")
    val polylines: List<List<Double>>? = null,
    @SerializedName("disruptions")
    val disruptions: List<ApiDisruption>? = null,
    @SerializedName("transportMode")
    val transportMode: String? = null,
    @SerializedName("intermediateStops")
    val intermediateStops: List<ApiIntermediateStops>? = null,
    @SerializedName("service")
    val service: ApiService? = null,
    @SerializedName("duration")
    val duration: ApiDuration? = null,
    @SerializedName("distance")
    val distance: ApiDistance? = null,
    @SerializedName("origin")
    val origin: ApiTerminus? = null,
    @SerializedName("destination")
    val destination: ApiTerminus? = null,
    @SerializedName("scheduledDepartureTime")
    val scheduledDepartureTime: String? = null,
    @SerializedName("transportModeDetail")
    val transportModeDetail: String? = null,
    @SerializedName("scheduledArrivalTime")
    val scheduledArrivalTime: String? = null,
    @SerializedName("segmentType")
    val segmentType: String? = null,
    @SerializedName("departureTime")
    val departureTime: String? = null,
    @SerializedName("arrivalTime")
    val arrivalTime: String? = null,
    @SerializedName("operator")
    val operator: ApiOperator? = null,

    @SerializedName(value = "isCanceled", alternate = ["isCancelled"])
    val isCanceled: Boolean? = null,
)
