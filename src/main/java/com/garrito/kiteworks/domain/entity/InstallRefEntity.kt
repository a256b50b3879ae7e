/*
 * Immutable value that pairs a host string with a ref string.
 */
package com.garrito.kiteworks.domain.entity

data class InstallRefEntity(val host: String, val ref: String)
