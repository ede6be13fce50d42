/*
 * Holds one transit service, meaning its line, origin and destination stops and a mutable
 * fromHistory flag, and makes it Parcelable. writeToParcel and CREATOR work as a pair: fields are
 * written and then read back in the same fixed order. Equality and hashing cover all six
 * properties.
 */
package app.service

import android.os.Parcel
import android.os.Parcelable
import com.obvovik.core.domain.model.Stop

class Service2(
    val id: String,
    val name: String,
    val lineName: String,
    val origin: Stop,
    val destination: Stop,
    var fromHistory: Boolean = false
) : Parcelable {

    /**
     * Two services are equal only when all six fields match, so the same service with different
     * fromHistory values counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Service2) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (lineName != other.lineName) return false
        if (origin != other.origin) return false
        if (destination != other.destination) return false
        return fromHistory == other.fromHistory
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + lineName.hashCode()
        result = 31 * result + origin.hashCode()
        result = 31 * result + destination.hashCode()
        result = 31 * result + (if (fromHistory) 1 else 0)
        return result
    }

    override fun toString(): String =
        "Service(id=$id, name=$name, lineName=$lineName, origin=$origin, destination=$destination, fromHistory=$fromHistory)"

    override fun describeContents(): Int = 0

    /**
     * The field order here must stay in step with createFromParcel, and the boolean is stored as
     * an int, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(lineName)
        writeParcelable(origin, flags)
        writeParcelable(destination, flags)
        writeInt(if (fromHistory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Service2> = object : Parcelable.Creator<Service2> {
            // The !! assertions throw NullPointerException if a string or stop reads back as null,
            // as with a parcel not written by writeToParcel.
            override fun createFromParcel(source: Parcel) =
                Service2(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable(Service2::class.java.classLoader)!!,
                    source.readParcelable(Service2::class.java.classLoader)!!,
                    source.readInt() != 0
                )

            override fun newArray(size: Int): Array<Service2?> = arrayOfNulls(size)
        }
    }
}
