/*
 * Lets Room persist a ticket activation type as its enum constant name, so renaming a constant
 * breaks rows already stored.
 */
package com.obvovik.core.tickets.persistence.tickets.expired

import androidx.room.TypeConverter
import com.obvovik.core.domain.model.TicketActivationType

internal object TicketActivationTypeConverter {
    @TypeConverter
    @JvmStatic
    fun activationTypeToString(activationType: TicketActivationType): String {
        return activationType.name
    }

    @TypeConverter
    @JvmStatic
    fun stringToActivationType(string: String): TicketActivationType {
        // Names matching no constant throw.
        return TicketActivationType.valueOf(string)
    }
}
