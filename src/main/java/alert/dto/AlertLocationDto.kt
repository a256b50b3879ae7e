/*
 * Holds coordinates and optional place names embedded into each alert row.
 */
package alert.dto

data class AlertLocationDto(var latitude: Double,
                            var region: String?,
                            var country: String?,
                            var longitude: Double,
                            var city: String?)
