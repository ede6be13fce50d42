/*
 * Converts tickets between three shapes: nullable API ticket items, domain Ticket objects and
 * persisted TicketEntity rows. API items pass through null-to-default helpers for validity and QR
 * data, plus status parsing. Entity conversion copies every field one to one except status, which
 * is stored as the enum's name and parsed back with valueOf. A Ticket to TicketEntity round trip
 * therefore keeps its status only while the stored string still names a TicketStatus constant.
 */
package com.obvovik.core.tickets.data.mapper

import com.obvovik.core.data.mapper.ApiPriceMapper
import com.obvovik.core.data.model.ApiQrData
import com.obvovik.core.data.model.ApiTicketActivationType
import com.obvovik.core.data.model.ApiTicketItem
import com.obvovik.core.data.model.ApiTicketsResponse
import com.obvovik.core.data.model.ApiValidity
import com.obvovik.core.domain.model.QrData
import com.obvovik.core.domain.model.Ticket
import com.obvovik.core.domain.model.TicketActivationType
import com.obvovik.core.domain.model.TicketStatus
import com.obvovik.core.domain.model.Validity
import com.obvovik.core.tickets.persistence.tickets.expired.TicketEntity

class ApiTicketMapper(private val apiPriceMapper: ApiPriceMapper) {

    /**
     * This is an exhaustive when with no else branch, so adding a constant to
     * ApiTicketActivationType stops compilation until it is mapped here.
     */
    private fun convertApiTicketActivationTypeToTicketActivationType(ticketActivationType: ApiTicketActivationType): TicketActivationType {
        return when (ticketActivationType) {
            ApiTicketActivationType.VARIABLE -> TicketActivationType.VARIABLE
            ApiTicketActivationType.FIXED -> TicketActivationType.FIXED
        }
    }

    private fun convertApiValidityToValidity(apiValidity: ApiValidity?): Validity {
        // The empty validity is looked up but not used; a missing validity is mapped to defaults field by field.
        if (apiValidity == null) Validity.EMPTY_VALIDITY
        return Validity(
            apiValidity?.activateBefore ?: "",
            apiValidity?.validFrom ?: "",
            apiValidity?.validTo ?: "",
            apiValidity?.activeTo ?: "",
            apiValidity?.numberOfTrips ?: 0,
            apiValidity?.numberOfTripsUsed ?: 0,
            apiValidity?.daysValid ?: Validity.DEFAULT_DAYS_VALID,
            apiValidity?.timeValid ?: Validity.DEFAULT_TIME_VALID,
            apiValidity?.isValidOnHolidays ?: false
        )
    }

    /**
     * Replaces each null value with an empty string while keeping every key, e.g. {a=1, b=null}
     * becomes {a=1, b=}; a null map yields QrData.EMPTY_VALUES.
     */
    private fun filterValueMap(map: Map<String, String?>? = null): Map<String, String> =
        map?.mapValues {
            it.value ?: ""
        } ?: QrData.EMPTY_VALUES

    /**
     * A null QR object becomes QrData.empty(); in a present one, each missing part gets its own
     * default independently: EMPTY_FIELD_MAP, an empty delimiter, or cleaned values.
     */
    private fun convertApiQrDataToQrData(apiQrData: ApiQrData?): QrData {
        return apiQrData?.run {
            QrData(
                fieldMap = fieldMap ?: QrData.EMPTY_FIELD_MAP,
                delimiter = delimiter ?: "",
                values = filterValueMap(values)
            )
        } ?: QrData.empty()
    }

    /**
     * createdAt is required: a null value throws NullPointerException, which also escapes from
     * both list conversions below. The API's zoneId becomes the domain zoneCode.
     */
    fun convertApiTicketToTicket(it: ApiTicketItem): Ticket {
        return with(it) {
            Ticket(
                period = period ?: "",
                regionId = regionId ?: "",
                regionName = regionName ?: "",
                description = description ?: "",
                passengerTypeName = passengerTypeName ?: "",
                fulfilmentMethod = fulfilmentMethod ?: "",
                fareId = fareId ?: "",
                activationType = convertApiTicketActivationTypeToTicketActivationType(activationType),
                passengerType = passengerType ?: "",
                price = apiPriceMapper.convertApiPriceToPrice(price),
                name = name ?: "",
                id = id ?: "",
                zoneCode = zoneId ?: "",
                zoneName = zoneName ?: "",
                validity = convertApiValidityToValidity(validity),
                status = convertStatusToTicketStatus(status),
                qrData = convertApiQrDataToQrData(qrData),
                createdAt = createdAt!!
            )
        }
    }

    /**
     * Null entries in the response list are dropped before mapping, and a null list gives an empty
     * result.
     */
    fun convertApiTicketsToTickets(apiTickets: ApiTicketsResponse): List<Ticket> =
        apiTickets.tickets?.filterNotNull()?.map {
            convertApiTicketToTicket(it)
        }?.toList() ?: emptyList()

    /**
     * Applies the same null handling as the response overload, but to a bare list.
     */
    fun convertApiTicketsToTickets(apiTickets: List<ApiTicketItem>?): List<Ticket> =
        apiTickets?.filterNotNull()?.map {
            convertApiTicketToTicket(it)
        } ?: emptyList()

    /**
     * There are three outcomes. A null status gives Ticket.DEFAULT_STATUS. A string exactly equal
     * to a constant name gives that constant. Any other string, such as a name differing only in
     * letter case, gives TicketStatus.Error.
     */
    fun convertStatusToTicketStatus(status: String?): TicketStatus =
        status?.let {
            TicketStatus.values().find { it -> it.name == status } ?: TicketStatus.Error
        } ?: Ticket.DEFAULT_STATUS

    /**
     * Unlike the API path, an unknown stored status is not tolerated: TicketStatus.valueOf throws
     * IllegalArgumentException.
     */
    fun convertTicketEntryToTicket(it: TicketEntity): Ticket = with(it) {
        Ticket(
            period = period,
            regionId = regionId,
            regionName = regionName,
            description = description,
            passengerTypeName = passengerTypeName,
            fulfilmentMethod = fulfilmentMethod,
            fareId = fareId,
            activationType = activationType,
            passengerType = passengerType,
            price = price,
            name = name,
            id = id,
            zoneCode = zoneCode,
            zoneName = zoneName,
            validity = validity,
            status = TicketStatus.valueOf(status),
            qrData = qrData,
            createdAt = createdAt
        )
    }

    fun convertTicketEntryToTickets(ticket: List<TicketEntity>): List<Ticket> {
        return ticket.map {
            convertTicketEntryToTicket(it)
        }
    }

    /**
     * Status is saved as its enum name so convertTicketEntryToTicket can read it back with
     * valueOf; renaming a TicketStatus constant breaks rows already stored.
     */
    fun convertTicketToEntryTicket(it: Ticket): TicketEntity = with(it) {
        TicketEntity(
            period = period,
            regionId = regionId,
            regionName = regionName,
            description = description,
            passengerTypeName = passengerTypeName,
            fulfilmentMethod = fulfilmentMethod,
            fareId = fareId,
            activationType = activationType,
            passengerType = passengerType,
            price = price,
            name = name,
            id = id,
            zoneCode = zoneCode,
            zoneName = zoneName,
            validity = validity,
            status = status.name,
            qrData = qrData,
            createdAt = createdAt
        )
    }

    fun convertTicketsToTicketsEntry(ticket: List<Ticket>): List<TicketEntity> {
        return ticket.map {
            convertTicketToEntryTicket(it)
        }
    }
}
