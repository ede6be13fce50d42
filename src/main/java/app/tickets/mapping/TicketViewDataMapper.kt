/*
 * Turns domain Ticket records into TicketViewData for display, matching each ticket to a passenger
 * type from a supplied list, localising labels through ResourceUtil and reading the string dates
 * with DateTimeUtil. toViewData builds every field by calling the private helpers, and
 * toViewDataList runs it once per ticket with the same passenger-type list. Each date is parsed
 * separately for each field, so an unparseable date becomes an empty string, a not-available label
 * or 0 instead of an exception. isActivatable later compares against the validFrom second count
 * that parseEpochMillis stored.
 */
package app.tickets.mapping

import res.Strings
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Ticket
import com.obvovik.core.domain.model.TicketActivationType
import com.obvovik.core.domain.model.TicketStatus
import com.obvovik.core.tickets.data.model.TicketStatusViewData
import com.obvovik.core.tickets.data.model.TicketViewData
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil

class TicketViewDataMapper(private val resourceUtil: ResourceUtil, private val dateTimeUtil: DateTimeUtil) {

    fun toViewData(ticket: Ticket, passengerTypes: List<PassengerType>): TicketViewData {
        val passengerType = ticket.passengerType
        // The !! makes the whole mapping throw when the ticket's passenger key is missing from
        // passengerTypes; with duplicate keys the first match wins.
        val found = passengerTypes.find { it.passengerKey == passengerType }!!
        // DeviceRemoved tickets get a fixed description in place of their own, and isCarnet uses
        // the same positive-trip-count test as validityText.
        return TicketViewData(
            id = ticket.id,
            fareId = ticket.fareId,
            name = ticket.name,
            description = if (ticket.status == TicketStatus.DeviceRemoved) resourceUtil.getString(Strings.ticket_removed_description)
            else ticket.description,
            validity = validityText(ticket.validity.validTo, ticket.status, hasTrips(ticket)),
            uses = tripsLabel(ticket),
            regionId = ticket.regionId,
            zoneCode = ticket.zoneCode,
            regionZone = "${ticket.regionName}, ${ticket.zoneName}",
            regionName = ticket.regionName,
            zoneName = ticket.zoneName,
            status = resolveStatus(ticket),
            expiresIn = remainingTimeLabel(ticket.validity.activeTo),
            validFrom = parseEpochMillis(ticket.validity.validFrom),
            activeTo = parseEpochMillis(ticket.validity.activeTo),
            validDays = ticket.validity.daysValid,
            validHours = ticket.validity.timeValid,
            ticketPrice = ticket.price.toCharSequence(true),
            passengerTypeName = ticket.passengerType,
            passengerType = found,
            period = ticket.period,
            qrData = ticket.qrData,
            activationType = ticket.activationType,
            buttonText = activationTypeLabel(ticket.activationType),
            createdAt = ticket.createdAt,
            isCarnet = hasTrips(ticket),
            ticketExpiresIn = validToLabel(ticket.validity.validTo)
        )
    }

    fun toViewDataList(tickets: List<Ticket>, passengerTypes: List<PassengerType>): List<TicketViewData> =
        tickets.map { toViewData(it, passengerTypes) }

    /**
     * VARIABLE tickets are always activatable; a FIXED one only once validFrom, in epoch seconds,
     * is not after now, e.g. validFrom 1000 with now 999 gives false, while an unparseable
     * validFrom stored as 0 gives true.
     */
    fun isActivatable(selectedTicket: TicketViewData) =
        (selectedTicket.activationType != TicketActivationType.FIXED) ||
                (selectedTicket.validFrom <= dateTimeUtil.nowOffsetDateTime().toEpochSecond())

    /**
     * Returns empty when validTo can't be parsed; trip-based tickets show the carnet validity
     * label before and after activation, while time-based ones show nothing before activation and
     * an active-to label afterwards.
     */
    private fun validityText(validTo: String, status: TicketStatus, hasTrips: Boolean): String {
        val validToDateTime = dateTimeUtil.parseOffsetDateTime(validTo) ?: return ""
        return when (status) {
            TicketStatus.NotActivated -> if (hasTrips) {
                resourceUtil.getString(
                    Strings.carnet_ticket_valid_label,
                    dateTimeUtil.convertTimeToCarnetValidityFormat(validToDateTime)
                )
            } else ""
            TicketStatus.Activated, TicketStatus.AnotherDeviceActivated -> if (hasTrips) {
                resourceUtil.getString(
                    Strings.carnet_ticket_valid_label,
                    dateTimeUtil.convertTimeToCarnetValidityFormat(validToDateTime)
                )
            } else {
                resourceUtil.getString(
                    Strings.ticket_activated_active_to,
                    dateTimeUtil.convertTimeToTicketValidityFormat(validToDateTime)
                )
            }
            // Expired and Used tickets report the validTo moment in the ticket format whether or
            // not they have trips.
            TicketStatus.Expired, TicketStatus.Used -> resourceUtil.getString(
                Strings.ticket_expired_validity,
                dateTimeUtil.convertTimeToTicketValidityFormat(validToDateTime)
            )
            TicketStatus.Cancelled -> resourceUtil.getString(Strings.ticket_state_cancelled)
            TicketStatus.Error -> resourceUtil.getString(Strings.ticket_processing_error)
            else -> ""
        }
    }

    private fun tripsLabel(ticket: Ticket): String {
        // Zero trips marks a time-based ticket, which gets no label; otherwise the label reads
        // remaining and total, e.g. 10 trips with 3 used gives 7 and 10.
        if (ticket.validity.numberOfTrips == 0) return ""
        return resourceUtil.getString(
            Strings.carnet_ticket_trips_left,
            (ticket.validity.numberOfTrips - ticket.validity.numberOfTripsUsed),
            ticket.validity.numberOfTrips
        )
    }

    // A trip-based ticket whose active period is over goes back to NotActivated while trips remain
    private fun resolveStatus(ticket: Ticket): TicketStatusViewData {
        // The raw status is kept for another-device activations, tickets without trips, or while
        // activeTo has not passed; valueOf needs a TicketStatusViewData constant with each
        // TicketStatus name or it throws.
        return if (TicketStatusViewData.valueOf(ticket.status.name) == TicketStatusViewData.AnotherDeviceActivated
            || ticket.validity.numberOfTrips <= 0 || !dateTimeUtil.isTimeUp(parseEpochMillis(ticket.validity.activeTo))
        ) {
            TicketStatusViewData.valueOf(ticket.status.name)
        } else {
            // With activeTo passed, 10 trips with 4 used maps to NotActivated, and 10 of 10 used
            // maps to Expired.
            if (ticket.validity.numberOfTripsUsed < ticket.validity.numberOfTrips) {
                TicketStatusViewData.NotActivated
            } else {
                TicketStatusViewData.Expired
            }
        }
    }

    /**
     * Formats the hours and minutes between now and activeTo, or gives the not-available label
     * when activeTo can't be parsed.
     */
    private fun remainingTimeLabel(activeTo: String): String {
        val dateTime = dateTimeUtil.parseOffsetDateTime(activeTo) ?: return resourceUtil.getString(Strings.not_available)
        return dateTimeUtil.diffInHourAndMinWithNowFormatted(dateTime)
    }

    private fun parseEpochMillis(date: String): Long {
        // In epoch seconds, the unit DateTimeUtil.getOffset and isTimeUp take. An unparseable date
        // becomes 0, the epoch start, instead of failing the mapping.
        val dateTime = dateTimeUtil.parseOffsetDateTime(date) ?: return 0L
        return dateTime.toEpochSecond()
    }

    /**
     * Measures from now to validTo, not activeTo, and its formatter adds a date to the hours and
     * minutes.
     */
    private fun validToLabel(validTo: String): String {
        val dateTime = dateTimeUtil.parseOffsetDateTime(validTo)
        if (dateTime != null) {
            return dateTimeUtil.diffInHourMinAndDateWithNowFormatted(dateTime)
        }
        return resourceUtil.getString(Strings.not_available)
    }

    /**
     * The when has no else, so it must cover every activation type and a new type needs its own
     * label here.
     */
    private fun activationTypeLabel(type: TicketActivationType): CharSequence =
        when (type) {
            TicketActivationType.FIXED -> resourceUtil.getString(Strings.ticket_activation_fixed)
            TicketActivationType.VARIABLE -> resourceUtil.getString(Strings.ticket_activation_variable)
        }

    /**
     * Any positive trip count makes a ticket trip-based for the validity text, the trips-based
     * isCarnet flag and the validity label choice.
     */
    private fun hasTrips(ticket: Ticket): Boolean = ticket.validity.numberOfTrips > 0
}
