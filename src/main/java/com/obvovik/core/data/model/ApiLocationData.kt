/*
 * Gson model of a location whose JSON type key is read into the nested ApiStation enum.
 */
package com.obvovik.core.data.model

import com.google.gson.annotations.SerializedName

data class ApiLocationData(
    @SerializedName(value = "name") val name: String? = null,
    @SerializedName(value = "type") val locationType: ApiStation? = null,
    @SerializedName(value = "id") val id: String? = null,
    @SerializedName(value = "extId") val extId: String? = null,
    @SerializedName(value = "position") val position: ApiPosition? = null
) {
    /**
     * Gson maps constants by name, not id; unmatched values become null.
     */
    enum class ApiStation(val id: Int) {
        STATION(1),

        ADDRESS(2),

        POI(3),

        UNKNOWN(4)
    }
}
