/*
 * Holds the display fields of one ticket and copies them across an Android Parcel by hand.
 * writeToParcel writes every property in declaration order, and Creator.createFromParcel reads
 * them back in that same order, so the two must always change together. The companion CREATOR is
 * the static field the Android framework looks up to rebuild instances.
 */
package com.obvovik.core.tickets.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.QrData
import com.obvovik.core.domain.model.TicketActivationType

data class TicketViewData(
    val id: String,
    val fareId: String,
    val name: String,
    val description: String,
    val validity: String,
    val uses: String,
    val regionId: String,
    val zoneCode: String,
    val regionZone: String,
    val regionName: String,
    val zoneName: String,
    val status: TicketStatusViewData,
    val expiresIn: String,
    val validFrom: Long,
    val activeTo: Long,
    val validDays: List<String>,
    val validHours: List<Int>,
    val ticketPrice: CharSequence,
    val passengerTypeName: String,
    val passengerType: PassengerType,
    val period: String,
    val qrData: QrData,
    val activationType: TicketActivationType,
    val buttonText: CharSequence,
    val createdAt: String,
    val isCarnet: Boolean,
    val ticketExpiresIn: String,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * A Parcel carries no field names, so this order is the format itself: each write here must
   * match the read at the same position in createFromParcel, or every later field is misread.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(fareId)
    out.writeString(name)
    out.writeString(description)
    out.writeString(validity)
    out.writeString(uses)
    out.writeString(regionId)
    out.writeString(zoneCode)
    out.writeString(regionZone)
    out.writeString(regionName)
    out.writeString(zoneName)
    // Enums go across by name, so renaming a constant makes valueOf throw when reading data
    // written under the old name.
    out.writeString(status.name)
    out.writeString(expiresIn)
    out.writeLong(validFrom)
    out.writeLong(activeTo)
    out.writeStringList(validDays)
    // The size goes first so the reader knows how many ints follow. For example, [8, 17] is
    // written as 2, 8, 17, and List(2) then reads 8 and 17 back.
    out.writeInt(validHours.size)
    validHours.forEach { i -> out.writeInt(i) }
    // TextUtils is used instead of writeString so that styled text keeps its parcelable spans.
    TextUtils.writeToParcel(ticketPrice, out, flags)
    out.writeString(passengerTypeName)
    passengerType.writeToParcel(out, flags)
    out.writeString(period)
    qrData.writeToParcel(out, flags)
    out.writeString(activationType.name)
    TextUtils.writeToParcel(buttonText, out, flags)
    out.writeString(createdAt)
    // Booleans travel as an int, 1 or 0; the reader treats any nonzero value as true.
    out.writeInt(if (isCarnet) 1 else 0)
    out.writeString(ticketExpiresIn)
  }

  class Creator : Parcelable.Creator<TicketViewData> {
    /**
     * Each !! relies on the writer never having stored null, which holds for parcels written by
     * writeToParcel because every property is non-null.
     */
    override fun createFromParcel(parcel: Parcel): TicketViewData {
      return TicketViewData(
          id = parcel.readString()!!,
          fareId = parcel.readString()!!,
          name = parcel.readString()!!,
          description = parcel.readString()!!,
          validity = parcel.readString()!!,
          uses = parcel.readString()!!,
          regionId = parcel.readString()!!,
          zoneCode = parcel.readString()!!,
          regionZone = parcel.readString()!!,
          regionName = parcel.readString()!!,
          zoneName = parcel.readString()!!,
          status = TicketStatusViewData.valueOf(parcel.readString()!!),
          expiresIn = parcel.readString()!!,
          validFrom = parcel.readLong(),
          activeTo = parcel.readLong(),
          validDays = parcel.createStringArrayList()!!,
          validHours = List(parcel.readInt()) { parcel.readInt() },
          ticketPrice = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
          passengerTypeName = parcel.readString()!!,
          passengerType = PassengerType.CREATOR.createFromParcel(parcel),
          period = parcel.readString()!!,
          qrData = QrData.CREATOR.createFromParcel(parcel),
          activationType = TicketActivationType.valueOf(parcel.readString()!!),
          buttonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
          createdAt = parcel.readString()!!,
          isCarnet = parcel.readInt() != 0,
          ticketExpiresIn = parcel.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<TicketViewData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TicketViewData> = Creator()
  }
}
