/*
 * Lets Room store a price currency as the text name of its enum constant and read it back.
 */
package com.obvovik.core.tickets.persistence.tickets.expired

import androidx.room.TypeConverter
import com.obvovik.core.domain.model.Price

internal object PriceCurrencyConverter {
    @TypeConverter
    @JvmStatic
    fun currencyToString(value: Price.PriceCurrency): String {
        return value.name
    }

    @TypeConverter
    @JvmStatic
    fun stringToCurrency(value: String): Price.PriceCurrency {
        // Unknown names throw IllegalArgumentException.
        return Price.PriceCurrency.valueOf(value)
    }
}
