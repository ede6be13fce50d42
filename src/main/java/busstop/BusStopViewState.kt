/*
 * A Parcelable snapshot of a stop's departures view that holds the stop and its departure groups
 * as one nullable Pair. The pair is written with writeSerializable and read back by
 * ViewStateCreator with readSerializable and an unchecked cast, so everything inside the pair must
 * be Serializable.
 */
package busstop

import android.os.Parcel
import android.os.Parcelable
import viewdata.BusStopViewData
import viewdata.DepartureGroup
import com.obvovik.core.common.mvvmforcustomviews.CustomizableViewState
import kotlin.Pair

class BusStopViewState(
    val busStopViewData: Pair<BusStopViewData, List<DepartureGroup>>?
) : CustomizableViewState {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(busStopViewData)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "BusStopViewState(busStopViewData=$busStopViewData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BusStopViewState) return false
        // Equality and hashCode depend only on the pair, so two states with a null pair are equal
        // and both hash to 0.
        if (busStopViewData != other.busStopViewData) return false
        return true
    }

    override fun hashCode(): Int {
        return busStopViewData?.hashCode() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusStopViewState> = ViewStateCreator()
    }

    class ViewStateCreator :
        Parcelable.Creator<BusStopViewState> {
        override fun createFromParcel(parcel: Parcel): BusStopViewState {
            return BusStopViewState(
                parcel.readSerializable() as Pair<BusStopViewData, List<DepartureGroup>>?
            )
        }

        override fun newArray(size: Int): Array<BusStopViewState?> {
            return arrayOfNulls(size)
        }
    }
}
