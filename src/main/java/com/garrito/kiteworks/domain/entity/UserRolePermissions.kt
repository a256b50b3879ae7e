/*
 * Wraps the list of roles that Gson reads from the JSON key role; it stays null when that key is
 * absent.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserRolePermissions {
    @SerializedName("role")
    @Expose
    var role: List<UserRoleEntity>? = null
}
