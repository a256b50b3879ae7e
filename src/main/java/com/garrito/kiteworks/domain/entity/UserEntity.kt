/*
 * Holds a user's id, name, optional email and profile image, each mapped to a same-named JSON key
 * for Gson; the class is open so others can extend it.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class UserEntity(
        @SerializedName("userId")
        @Expose
        var userId: String,

        @SerializedName("name")
        @Expose
        var name: String,

        @SerializedName("email")
        @Expose
        var email: String?,

        @SerializedName("profileImage")
        @Expose
        var profileImage: String? = null)
{
    /**
     * This is a plain class, not a data class, so toString is written by hand; email and
     * profileImage are not quoted, so a null prints as null.
     */
    override fun toString(): String {
        return "UserEntity(userId='$userId', name='$name', email=$email, profileImage=$profileImage)"
    }
}
