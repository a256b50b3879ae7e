/*
 * Antivirus scan states, each holding a lowercase string, with a lookup that maps stored strings
 * back to states.
 */
package com.garrito.kiteworks.domain.entity

enum class AvStatus(val value: String) {
    Allowed("allowed"),
    Scanning("scanning"),
    Disallowed("disallowed");

    companion object {
        @JvmStatic
        fun statusFromValue(s: String?): AvStatus = when(s) {
            "disallowed" -> Disallowed
            "allowed" -> Allowed
            "scanning" -> Scanning
            else -> Allowed
        }
    }
}
