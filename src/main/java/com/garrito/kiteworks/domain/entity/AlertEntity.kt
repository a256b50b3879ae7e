/*
 * Immutable record of one alert: its id, message, shared link, creation time, read and archived
 * flags, and user IP.
 */
package com.garrito.kiteworks.domain.entity

/**
 * The user, files, location and feature name default to null and isAllDataLoaded defaults to
 * false, so a partial alert needs only its required fields.
 */
data class AlertEntity(val uuid: String, val message: String, val sharedLink: String,val createdTime: Long, val username: String? = null,
                       val listOfFiles: List<AlertFileEntity>? = null, val location: AlertLocationEntity? = null, val featureName: String? = null,
                       val isAllDataLoaded: Boolean = false, val isArchived: Boolean, val isRead: Boolean, val userIp: String?
)
