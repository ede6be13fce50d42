/*
 * Models a location result as either a delivered Location or a marker that none is available.
 */
package com.obvovik.core.location.data.model

import android.location.Location
import androidx.annotation.Keep

@Keep
sealed class LocationServiceResponse {
    object LocationNotAvailable : LocationServiceResponse()
    class LocationUpdate(val location: Location) : LocationServiceResponse()
}
