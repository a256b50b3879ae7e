/*
 * Mutable location with required coordinates and nullable region, country and city.
 */
package com.garrito.kiteworks.domain.entity

data class AlertLocationEntity(var latitude: Double, var region: String?, var country: String?, var longitude: Double, var city: String?)
