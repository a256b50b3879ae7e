/*
 * Holds a saved account that Gson serializes through its @Expose fields, and whose identity
 * depends only on account id, server and user email.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose

class AccountEntity(
        @Expose
        val accountId: String,

        @Expose
        val accountServer: String,

        @Expose
        val accountUserEntity: AccountUserEntity,

        @Expose
        var accountTabSavedState: AccountTabSavedState?,

        @Expose
        var isActive: Boolean = false
) {
    /**
     * The exact class check means a subclass instance never equals this one, and two accounts that
     * differ only in tab state or isActive count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != AccountEntity::class.java) {
            return false
        }

        val that = other as AccountEntity

        return when {
            this.accountId != that.accountId -> false
            this.accountServer != that.accountServer -> false
            // The emails are compared with !=, so two null emails match.
            this.accountUserEntity.email != that.accountUserEntity.email -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        // Mixes in the same three fields equals uses, so equal accounts hash alike; a null email
        // adds 0.
        var result = accountId.hashCode()
        result = 31 * result + accountServer.hashCode()
        result = 31 * result + (accountUserEntity.email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountEntity(accountId='$accountId', accountServer='$accountServer', accountUserEntity=$accountUserEntity, accountTabSavedState=$accountTabSavedState, isActive=$isActive)"
    }
}
