/*
 * Wraps the list of alerts that sits under the JSON "alerts" key.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiAlertsResponse(
    @SerializedName("alerts") val alerts: List<ApiAlert>
)
