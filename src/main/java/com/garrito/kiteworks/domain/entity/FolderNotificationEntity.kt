/*
 * Object id and count of added files, both defaulted so no arguments are needed.
 */
package com.garrito.kiteworks.domain.entity

data class FolderNotificationEntity(val objectId: String = "", val fileAdded: Int = 0)
