/*
 * Converts alerts between the nullable API model, the database entity and the app's Alert model.
 * API data goes to either Alert or AlertEntity, with gaps filled from Alert's empty defaults.
 * Entities and Alerts convert both ways field by field: the type is a lowercase string in the
 * entity and an AlertType in Alert.
 */
package com.obvovik.core.alerts.data.mapper

import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.alerts.data.model.AlertType
import com.obvovik.core.alerts.persistance.data.AlertEntity
import com.obvovik.core.data.model.ApiAlert
import java.util.Locale

class AlertMapper {

    fun alertEntitiesToAlerts(alertEntity: List<AlertEntity>): List<Alert> =
        alertEntity.map(::alertEntityToAlert)

    fun alertEntityToAlert(alertEntity: AlertEntity): Alert {
        return Alert(
            alertEntity.severity,
            alertEntity.isBanner,
            alertEntity.regionId,
            alertEntity.channel,
            alertEntity.id,
            AlertType.fromString(alertEntity.type),
            alertEntity.title,
            alertEntity.message,
            alertEntity.dismissed
        )
    }

    /**
     * Stores the type as its lowercase enum name, so PAYMENTS becomes "payments", which fromString
     * reads back by uppercasing.
     */
    fun alertToAlertEntity(alert: Alert): AlertEntity {
        return AlertEntity(
            alert.severity,
            alert.isBanner,
            alert.regionId,
            alert.channel,
            alert.id,
            alert.type.name.lowercase(Locale.ROOT),
            alert.title,
            alert.message,
            alert.dismissed
        )
    }

    fun alertsToAlertEntities(alerts: List<Alert>): List<AlertEntity> =
        alerts.map(::alertToAlertEntity)

    /**
     * A null list gives an empty list, so callers never receive null.
     */
    fun apiAlertsToAlerts(alerts: List<ApiAlert>?): List<Alert> =
        alerts?.map(::apiAlertToAlert) ?: emptyList()

    fun apiAlertsToAlertEnities(alerts: List<ApiAlert>?): List<AlertEntity> =
        alerts?.map(::apiAlertToAlertEntity) ?: emptyList()

    /**
     * Each missing field falls back to its Alert default, a null alert yields Alert.EMPTY, and
     * dismissed keeps its default false.
     */
    fun apiAlertToAlert(alert: ApiAlert?): Alert {
        return alert?.let {
            Alert(
                it.severity ?: Alert.EMPTY_SEVERITY,
                it.isBanner ?: Alert.EMPTY_IS_BANNER,
                it.regionId ?: Alert.EMPTY_REGION_ID,
                it.channel ?: Alert.EMPTY_CHANNEL,
                it.id ?: Alert.EMPTY_ID,
                AlertType.fromString(it.type),
                it.title ?: Alert.EMPTY_TITLE,
                it.message ?: Alert.EMPTY_MESSAGE
            )
        } ?: Alert.EMPTY
    }

    /**
     * Unlike apiAlertToAlert, this copies the type string as received without parsing it. A null
     * type becomes "none", and every new entity starts undismissed.
     */
    fun apiAlertToAlertEntity(alert: ApiAlert): AlertEntity {
        return AlertEntity(
            alert.severity ?: Alert.EMPTY_SEVERITY,
            alert.isBanner ?: Alert.EMPTY_IS_BANNER,
            alert.regionId ?: Alert.EMPTY_REGION_ID,
            alert.channel ?: Alert.EMPTY_CHANNEL,
            alert.id ?: Alert.EMPTY_ID,
            alert.type ?: Alert.EMPTY_TYPE.name.lowercase(Locale.ROOT),
            alert.title ?: Alert.EMPTY_TITLE,
            alert.message ?: Alert.EMPTY_MESSAGE,
            false
        )
    }
}
