/*
 * Declares account operations. getAccounts and getCurrentAccount are blocking calls; the rest
 * return RxJava types, which do their work only when subscribed. A Single gives one value, a Maybe
 * gives zero or one, and a Completable reports only success or error.
 */
package app.account.repo

import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.TokenEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface AccountRepository {

    fun saveAccount(account: AccountEntity): Single<AccountEntity>

    fun getAccounts(): List<AccountEntity>

    /**
     * The return is nullable, so callers must handle the case with no current account.
     */
    fun getCurrentAccount(): AccountEntity?

    fun signOutAccount(accountId: String): Completable

    fun refreshAccountSettings(accountId: String): Completable
    fun removeAccount(accountId: String): Completable
    /**
     * The Triple holds the account with its settings and token, so a single subscription yields
     * all three.
     */
    fun getAccountWithSettings(accountId: String): Single<Triple<AccountEntity, AccountSettings, TokenEntity>>

    /**
     * The Maybe can complete with no value, so subscribers must handle that empty case as well as
     * success and error.
     */
    fun findActiveAccount(): Maybe<AccountEntity>

    fun observeAccountSettings(accountId: String): Single<Triple<AccountEntity, AccountSettings, TokenEntity>>

    fun getAccountList(): Single<List<AccountEntity>>

    fun clearAccounts(): Completable
}
