/*
 * Tri-state notification flag that Gson reads from the strings "-1", "1" and "0", with helpers to
 * convert it to and from the same numbers as ints.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.SerializedName

enum class AccountNotificationSettings {
    @SerializedName("-1")
    UNAVAILABLE,

    @SerializedName("1")
    TURNED_ON,

    @SerializedName("0")
    TURNED_OFF;

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AccountNotificationSettings {
            return when (value) {
                -1 -> UNAVAILABLE
                0 -> TURNED_OFF
                1 -> TURNED_ON
                else -> throw java.lang.IllegalArgumentException("Unknown value for AccountNotificationSettings.fromInt()")
            }
        }

        @JvmStatic
        fun toInt(value: AccountNotificationSettings?): Int {
            return when (value) {
                TURNED_ON -> 1
                TURNED_OFF -> 0
                else -> -1
            }
        }
    }
}
