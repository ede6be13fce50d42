/*
 * Holds one ticket's fare, region, zone, price, validity, status and QR data, and lets tickets be
 * sorted and passed between Android components as a Parcel. writeToParcel and
 * CREATOR.createFromParcel form a pair: the writer emits the fields in a fixed sequence, with
 * Price, Validity and QrData writing themselves through their own parcel code, and the reader must
 * take them back in that same sequence.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Ticket(
        val period: String,
        val regionId: String,
        val regionName: String,
        val description: String,
        val passengerTypeName: String,
        val fulfilmentMethod: String,
        val fareId: String,
        val activationType: TicketActivationType,
        val passengerType: String,
        val price: Price,
        val name: String,
        val id: String,
        val zoneCode: String,
        val zoneName: String,
        val validity: Validity,
        val status: TicketStatus,
        val qrData: QrData,
        val createdAt: String,
) : Comparable<Ticket>, Parcelable {
    companion object {
        const val DEFAULT_PERIOD: String = ""
        const val DEFAULT_REGION_ID = ""
        const val DEFAULT_REGION_NAME: String = ""
        const val DEFAULT_PASSENGER_NAME: String = ""
        const val DEFAULT_FULFILMENT_METHOD: String = ""
        const val DEFAULT_FARE_ID: String = ""
        const val DEFAULT_PASSENGER_TYPE: String = ""
        const val DEFAULT_NAME: String = ""
        const val DEFAULT_ID: String = ""
        const val DEFAULT_DESCRIPTION: String = ""
        const val DEFAULT_ZONE_CODE: String = ""
        const val DEFAULT_ZONE_NAME: String = ""
        const val DEFAULT_CREATED_AT: String = ""
        /**
         * Error is the status a default-built ticket carries, and DEFAULT_TICKET reuses it.
         */
        val DEFAULT_STATUS: TicketStatus = TicketStatus.Error
        /**
         * Ready-made ticket with FIXED activation and the empty Price, Validity and QrData values;
         * the arguments are positional, so they must follow the constructor's parameter order.
         */
        val DEFAULT_TICKET = Ticket(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                TicketActivationType.FIXED,
                "",
                Price.EMPTY_PRICE,
                "",
                "",
                "",
                "",
                Validity.EMPTY_VALIDITY,
                DEFAULT_STATUS,
                QrData.empty(),
                ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Ticket> = object : Parcelable.Creator<Ticket> {
            override fun createFromParcel(parcel: Parcel): Ticket {
                // Reads in exactly the order writeToParcel writes, so any mismatch shifts every
                // later field. A null string fails the !! check with a NullPointerException, and a
                // name not found in TicketActivationType or TicketStatus makes valueOf throw
                // IllegalArgumentException.
                return Ticket(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        TicketActivationType.valueOf(parcel.readString()!!),
                        parcel.readString()!!,
                        Price.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        Validity.CREATOR.createFromParcel(parcel),
                        TicketStatus.valueOf(parcel.readString()!!),
                        QrData.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!
                )
            }

            // Supplies a null-filled array of the requested size for Parcelable array support.
            override fun newArray(size: Int): Array<Ticket?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Puts activated tickets ahead of all others. Between two activated tickets, the one whose
     * validity.activateBefore is earlier comes first, and equal values give 0.
     */
    override fun compareTo(other: Ticket): Int {
        val otherStatus = other.status
        return if (status == TicketStatus.Activated) {
            if (otherStatus == TicketStatus.Activated) {
                // The other ticket's deadline is earlier, so this one sorts after it and the
                // result is 1.
                if (other.validity.activateBefore < validity.activateBefore) {
                    return 1
                }
                // Reached only when the other's value is not smaller, so this test holds only on
                // equality; otherwise the code falls through to -1 because this ticket's deadline
                // is earlier.
                if (other.validity.activateBefore <= validity.activateBefore) {
                    return 0
                }
            }
            -1
        } else if (otherStatus == TicketStatus.Activated) {
            // This ticket is not activated but the other is, so the other goes first.
            1
        } else {
            // Neither ticket is activated, so they compare equal and validity is not consulted.
            0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums are written by name so that createFromParcel can restore them with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(period)
            writeString(regionId)
            writeString(regionName)
            writeString(description)
            writeString(passengerTypeName)
            writeString(fulfilmentMethod)
            writeString(fareId)
            writeString(activationType.name)
            writeString(passengerType)
            price.writeToParcel(out, flags)
            writeString(name)
            writeString(id)
            writeString(zoneCode)
            writeString(zoneName)
            validity.writeToParcel(out, flags)
            writeString(status.name)
            qrData.writeToParcel(out, flags)
            writeString(createdAt)
        }
    }
}
