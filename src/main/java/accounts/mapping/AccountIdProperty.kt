/*
 * Holds a property reference to AccountEntity's accountId for callers to reuse.
 */
package accounts.mapping

import com.garrito.kiteworks.domain.entity.AccountEntity

val ACCOUNT_ID = AccountEntity::accountId
