/*
 * Converts a KWAlert response into an AlertEntity, parsing server date strings with the injected
 * EapiDateFormatter. Optional nested parts are mapped by private helpers. The location becomes an
 * AlertLocationEntity and each attached file becomes an AlertFileEntity, whose last-access time is
 * parsed with the same formatter.
 */
package com.garrito.kiteworks.domain.entity.mapper

import com.garrito.eapi.models.responsemodel.KWAlert
import com.garrito.eapi.models.responsemodel.KWAlertFile
import com.garrito.eapi.models.responsemodel.KWAlertLocation
import com.garrito.kiteworks.domain.entity.AlertEntity
import com.garrito.kiteworks.domain.entity.AlertFileEntity
import com.garrito.kiteworks.domain.entity.AlertLocationEntity
import app.data.EapiDateFormatter

class AlertKWMapper(private val eapiDateFormatter: EapiDateFormatter) : DomainMapper<KWAlert, AlertEntity>() {

    override fun transform(item: KWAlert): AlertEntity {
        // Missing flags get defaults: a null archived means not archived, while a null read marks
        // the alert as already read.
        return AlertEntity(
                uuid = item.uuid,
                message = item.message,
                sharedLink = item.sharedLink,
                createdTime = eapiDateFormatter.parseDate(item.created),
                username = item.username,
                listOfFiles = createListAlertFiles(item.list),
                location = createAlertLocationEntity(item.location),
                featureName = item.featureName,
                isArchived = item.archived ?: false,
                isRead = item.read ?: true,
                userIp = item.userIp
        )
    }

    /**
     * A null location yields null instead of an empty location object.
     */
    private fun createAlertLocationEntity(alertLocation: KWAlertLocation?): AlertLocationEntity? {
        return alertLocation?.let {
            AlertLocationEntity(
                    latitude = it.latitude,
                    region = it.region,
                    country = it.country,
                    longitude = it.longitude,
                    city = it.city
            )
        }
    }

    private fun createAlertFileEntity(alert: KWAlertFile): AlertFileEntity {
        return AlertFileEntity(
                name = alert.name,
                path = alert.path,
                lastAccessedTime = eapiDateFormatter.parseDate(alert.lastAccessed)
        )
    }

    /**
     * A null list gives null, whereas an empty list gives an empty list. The return inside let
     * leaves the function, so the final null is reached only for null input.
     */
    private fun createListAlertFiles(listAlerts: List<KWAlertFile>?): List<AlertFileEntity>? {
        listAlerts?.let { files ->
            val alertFiles = mutableListOf<AlertFileEntity>()
            files.forEach { alertFile ->
                alertFiles.add(createAlertFileEntity(alertFile))
            }
            return alertFiles
        }
        return null
    }
}
