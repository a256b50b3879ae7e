/*
 * Mutable record of one file's name, path and last access time.
 */
package com.garrito.kiteworks.domain.entity

data class AlertFileEntity(var name: String, var path: String, var lastAccessedTime: Long)
