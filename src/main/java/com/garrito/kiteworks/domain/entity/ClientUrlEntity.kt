/*
 * Immutable value that pairs a URL string with a client id string.
 */
package com.garrito.kiteworks.domain.entity

data class ClientUrlEntity(val url: String, val clientId: String)
