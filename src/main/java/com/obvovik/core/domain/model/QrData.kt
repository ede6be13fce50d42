/*
 * Builds a delimited QR payload from a field order, a delimiter and a value map, and can be passed
 * between Android components as a Parcelable. generateCode lowercases the keys and adds an
 * HMAC-SHA1 client signature from provideSignature. It also adds the key version and the
 * timestamp, then joins the values in fieldMap order. writeToParcel and Creator must keep the same
 * write and read order.
 */
package com.obvovik.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.obvovik.core.util.hmac.generateHashWithHmacSHA1

data class QrData(
    val fieldMap: List<String>,
    val delimiter: String,
    val values: Map<String, String>,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrData> = Creator()
        val EMPTY_FIELD_MAP = emptyList<String>()
        const val EMPTY_DELIMITER = ""
        val EMPTY_VALUES = emptyMap<String, String>()

        private const val FIELD_GENERATED_AT = "generatedat"
        private const val FIELD_CLIENT_SIG = "clientsig"
        private const val FIELD_PASSENGER_ID = "passengerid"
        private const val FIELD_CLIENT_KEY_VERSION = "clientkeyversion"
        private const val FIELD_UNIQUE_TICKET_ID = "uniqueticketid"

        fun empty(): QrData {
            return QrData(EMPTY_FIELD_MAP, EMPTY_DELIMITER, EMPTY_VALUES)
        }
    }

    fun generateCode(timeStamp: String, version: String, clientKey: String): String {
        // Keys are lowercased so lookups match the lowercased field map, and the copy leaves the
        // stored values untouched.
        val values = values.mapKeys { (key, _) -> key.lowercase() }.toMutableMap()
        // These generated fields overwrite any supplied value with the same lowercased key.
        values[FIELD_CLIENT_SIG] = provideSignature(values, delimiter, timeStamp, clientKey)
        values[FIELD_CLIENT_KEY_VERSION] = version
        values[FIELD_GENERATED_AT] = timeStamp

        // Fields without a value are skipped, the rest are joined in field map order
        val filteredFields = fieldMap
            .map { field -> field.lowercase() }
            .mapNotNull { field -> values[field] }
            .joinToString(delimiter)

        return filteredFields
    }

    /**
     * Signs passengerid, the timestamp and uniqueticketid joined by the delimiter. A missing id is
     * appended by StringBuilder as the text null.
     */
    private fun provideSignature(map: Map<String, String>, delimiter: String, timestamp: String, clientKey: String?): String {
        val sb = StringBuilder()
        sb.append(map[FIELD_PASSENGER_ID])
        sb.append(delimiter)
        sb.append(timestamp)
        sb.append(delimiter)
        sb.append(map[FIELD_UNIQUE_TICKET_ID])

        return generateHashWithHmacSHA1(sb.toString(), clientKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(fieldMap)
        dest.writeString(delimiter)
        // The entry count is written first so the reader knows how many key and value pairs
        // follow.
        dest.writeInt(values.size)
        values.entries.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<QrData> {
        override fun createFromParcel(parcel: Parcel): QrData {
            val fieldMap = parcel.createStringArrayList()
            val delimiter = parcel.readString()
            val size = parcel.readInt()
            // LinkedHashMap keeps the written entry order. Reading follows writeToParcel: list,
            // delimiter, count, then key and value pairs.
            val values = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                values[parcel.readString()] = parcel.readString()
            }
            @Suppress("UNCHECKED_CAST")
            return QrData(
                fieldMap = fieldMap!!,
                delimiter = delimiter!!,
                values = values as Map<String, String>
            )
        }

        override fun newArray(size: Int): Array<QrData?> {
            return arrayOfNulls(size)
        }
    }
}
