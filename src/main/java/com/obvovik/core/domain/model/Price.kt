/*
 * Represents an amount with its currency and renders it as text such as "£12.50". The companion's
 * shared DecimalFormat always gives two decimals with '.' as the separator, and toString puts the
 * currency symbol in front. toCharSequence can pass that string to spanSize with the symbol length
 * and the '.' position as bounds. A price parcels as a double plus the enum constant's name, which
 * Creator turns back into a currency with valueOf.
 */
package com.obvovik.core.domain.model

import timber.log.Timber
import android.os.Parcel
import android.os.Parcelable
import com.obvovik.core.user.spanSize
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

data class Price(val value: Double, val currency: PriceCurrency) : Parcelable {

    fun toCharSequence(
        setWhiteSpaceBetweenWholesAndDecimal: Boolean,
        spaceSize: Float = MONEY_HIGH_ORDER_COEFFICIENT
    ): CharSequence {
        return if (setWhiteSpaceBetweenWholesAndDecimal) {
            val wholePriceAsString = toString()
            // The '.' is always present because OUTPUT_FORMAT forces two decimals with '.' as the
            // separator. For example, "£12.50" gives index 3, and the symbol length is 1.
            val separatorIndex = wholePriceAsString.indexOf(MONEY_SEPARATOR)
            wholePriceAsString.spanSize(
                spaceSize,
                currency.symbol.length,
                separatorIndex
            )
        } else {
            toString()
        }
    }

    override fun toString(): String {
        return string(value, currency)
    }

    fun valueAsString(): String {
        return string(value)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(value)
        // Stores the constant's name, not its symbol. createFromParcel looks the name up with
        // valueOf, which throws IllegalArgumentException for a name that no constant has.
        out.writeString(currency.name)
    }

    override fun describeContents(): Int = 0

    enum class PriceCurrency(private val language: String, val locale: String, val symbol: String, val currencyCode: String) {
        GBP(language = "en", locale = "GB", symbol = "£", currencyCode = "GBP"),
        GB(language = "en", locale = "GB", symbol = "£", currencyCode = "GBP"),
        USD(language = "en", locale = "US", symbol = "$", currencyCode = "USD"),
        EUR(language = "fr", locale = "FR", symbol = "€", currencyCode = "EUR");

        /**
         * Returns the country code, for example "GB", and not the constant's name.
         */
        fun enumToString(): String = locale

        fun toLocale(): Locale {
            return Locale(language, locale)
        }
    }

    class Creator : Parcelable.Creator<Price> {
        override fun createFromParcel(source: Parcel): Price =
            Price(source.readDouble(), PriceCurrency.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }

    companion object {
        const val DEFAULT_VALUE = 0.0
        private const val MONEY_SEPARATOR = '.'
        private const val MONEY_HIGH_ORDER_COEFFICIENT = 1.4f
        private const val OUTPUT_FORMAT_STRING = "0.00"

        @JvmField
        val CREATOR: Parcelable.Creator<Price> = Price.Creator()

        /**
         * Uses the default locale's symbols but forces the decimal separator to '.', so the index
         * lookup in toCharSequence finds it on any device locale; the pattern has no grouping.
         */
        private val OUTPUT_FORMAT = DecimalFormat(OUTPUT_FORMAT_STRING, DecimalFormatSymbols.getInstance().apply { decimalSeparator = MONEY_SEPARATOR })
        val DEFAULT_CURRENCY = PriceCurrency.GBP
        val EMPTY_PRICE = Price(value = DEFAULT_VALUE, currency = DEFAULT_CURRENCY)

        @JvmStatic
        fun string(value: Double): String {
            return OUTPUT_FORMAT.format(value)
        }

        @JvmStatic
        fun string(value: Double, currency: PriceCurrency): String {
            return "${currency.symbol}${OUTPUT_FORMAT.format(value)}"
        }

        /**
         * Maps a stored constant name back to a currency. A null or unknown name falls back to
         * DEFAULT_CURRENCY, and only the unknown case is logged.
         */
        fun String?.toEnumFromString(): PriceCurrency {
            if (this == null)
                return DEFAULT_CURRENCY
            return try {
                PriceCurrency.valueOf(this)
            } catch (e: IllegalArgumentException) {
                Timber.d("Invalid Price Currency found: %s", this)
                DEFAULT_CURRENCY
            }
        }
    }
}
