/*
 * Keeps accounts in secure preferences and drives sign-in, settings refresh, sign-out and removal
 * as RxJava streams. Sign-in logs in through the session API and fetches settings from a source
 * chosen by the token's API version. If the settings have no key, it generates one and uploads it,
 * then saves the account, settings and token together. Refresh reads stored settings when offline
 * and fetches them from the server otherwise. Sign-out revokes the token and always tries to wipe
 * local user data; removal drops the account from preferences only after that.
 */
package app.account.repository

import api.endpoints.ApiManager
import app.account.api.ApiVersionRouter
import app.api.remote.SessionApi
import app.logging.AppLogger
import app.platform.NetworkMonitor
import app.session.SessionFlags
import app.session.files.LocalFileStore
import app.settings.secure.SecurePreferencesFactory
import app.util.CryptoUtils
import com.garrito.kiteworks.domain.entity.AccountEntity
import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.AccountTabSavedState
import com.garrito.kiteworks.domain.entity.TokenEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class AccountRepository(
    private val accountsApiSource: SessionApi,
    private val apiVersionRouter: ApiVersionRouter,
    private val deviceSettingsSource: SessionFlags,
    private val prefsFactory: SecurePreferencesFactory,
    private val userStorageSource: LocalFileStore,
    private val networkStateSource: NetworkMonitor
) : app.account.repo.AccountRepository {

    /**
     * Created once per repository and holds the list of accounts. Per-account preferences are
     * built separately through prefsFactory for each accountId.
     */
    private val appPreferences = prefsFactory.createSettings()

    /**
     * Sets the new key on the given settings object in place and emits that same object once the
     * upload completes. If the upload fails, the Single errors, but the key stays set on the
     * object.
     */
    private fun generateEncryptionKey(
        tokens: TokenEntity,
        data: AccountSettings
    ): Single<AccountSettings> {
        AppLogger.info(
            AccountRepository::class.java.simpleName +
                    ": Account ${data.userEntityEntity.email} does not have key. Generating it"
        )
        // Random key bytes are hex-encoded, and the same string is stored locally and sent to the
        // server.
        val hex = CryptoUtils.bytesToHex(CryptoUtils.generateKey())
        data.mobileDataEncryptionKey = hex
        val version = tokens.apiVersion
        return apiVersionRouter.selectSource(version)
            .uploadEncryptionKey(tokens, hex)
            .toSingle { data }
    }

    override fun getAccounts(): List<AccountEntity> {
        return appPreferences.getAccounts()
    }

    /**
     * Removal waits for sign-out to complete. An unknown id signs nothing out and still goes on to
     * the removal.
     */
    override fun removeAccount(accountId: String): Completable {
        return signOutAccount(accountId)
            .andThen(appPreferences.removeAccount(accountId))
    }

    override fun saveAccount(accountEntity: AccountEntity): Single<AccountEntity> {
        // The map ignores its input and emits whatever addAccount returns. addAccount runs only on
        // subscription.
        return Single.just(accountEntity)
            .map { appPreferences.addAccount(accountEntity) }
    }

    override fun refreshAccountSettings(accountId: String): Completable {
        return observeAccountSettings(accountId)
            .ignoreElement()
    }

    /**
     * Emits the first account flagged active, or completes empty when none is.
     */
    override fun findActiveAccount(): Maybe<AccountEntity> {
        return getAccountList()
            .toObservable()
            .flatMapIterable { t -> t }
            .filter { t -> t.isActive }
            .firstElement()
    }

    override fun getCurrentAccount(): AccountEntity? {
        val accountList = appPreferences.getAccounts()
        // Synchronous counterpart of findActiveAccount; returns null when no account is active.
        return accountList.firstOrNull { it.isActive }
    }

    override fun getAccountList(): Single<List<AccountEntity>> {
        // Single.just reads the accounts when this method is called, not when the Single is
        // subscribed.
        return Single.just(appPreferences.getAccounts())
    }

    override fun clearAccounts(): Completable {
        // flatMapCompletable signs out and removes all accounts concurrently. The first error ends
        // the whole Completable.
        return getAccountList()
            .flatMapObservable { t -> Observable.fromIterable(t) }
            .flatMapCompletable { t -> signOutAccount(t.accountId).andThen(appPreferences.removeAccount(t.accountId)) }
    }

    /**
     * Errors with NoSuchElementException when no stored account has the id. Everything comes from
     * local storage, so no server call is made.
     */
    override fun getAccountWithSettings(accountId: String): Single<Triple<AccountEntity, AccountSettings, TokenEntity>> {
        return Observable.fromIterable(appPreferences.getAccounts())
            .filter { t -> t.accountId == accountId }
            .firstOrError()
            .map { t ->
                val pref = prefsFactory.createPreferences(t.accountId)
                // Starts the global session from the stored token as a side effect, even on the
                // offline path.
                ApiManager.startSession(pref.token.server, pref.token.accessToken)
                Triple(t, pref.accountSettings, pref.token)
            }
    }

    /**
     * An id that matches no account completes at once without doing anything.
     */
    override fun signOutAccount(accountId: String): Completable {
        return Observable.fromIterable(appPreferences.getAccounts())
            .filter { t -> t.accountId == accountId }
            .flatMapCompletable { t ->
                // Local user data is cleared whether or not the server call succeeds
                registerDevice(t)
                    .concatWith(Completable.fromCallable {
                        // If the revoke fails, onErrorResumeNext runs the wipe again. A failure in
                        // that fallback wipe is passed on to the caller.
                        userStorageSource
                            .wipeUserData(t.accountServer, t.accountUserEntity.email)
                    })
                    .onErrorResumeNext { Completable.fromCallable { userStorageSource.wipeUserData(t.accountServer, t.accountUserEntity.email) } }
            }
    }

    override fun observeAccountSettings(accountId: String): Single<Triple<AccountEntity, AccountSettings, TokenEntity>> {
        // Offline: use the stored settings; online: fetch them from the server
        return if (networkStateSource.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
                getAccountWithSettings(accountId)
            } else {
                getOnlineAccount(accountId)
            }
    }

    /**
     * Emits the accountId of the newly saved account. Any failure in login, settings fetch, key
     * upload or saving errors the Single.
     */
    fun authorizeAccount(
        server: String,
        clientId: String,
        clientSecret: String,
        authCode: String
    ): Single<String> {
        // This instance id is sent with the login and later with revokeToken on sign-out.
        val id = deviceSettingsSource.instanceId

        return accountsApiSource.login(server, clientId, clientSecret, authCode, id)
            .flatMap { token -> createAccountFromToken(token) }
            .map { t -> t.accountId }
    }

    private fun createAccountFromToken(token: TokenEntity): Single<AccountEntity> {
        return apiVersionRouter.selectSource(token.apiVersion)
            .fetchAccountSettings(token)
            .flatMap { settings ->
                token.serverVersionName = settings.serverVersion
                val key = settings.mobileDataEncryptionKey

                // A null, empty or whitespace-only key triggers generation and upload. Any other
                // key is kept as fetched.
                if (key.isNullOrBlank()) {
                    generateEncryptionKey(token, settings)
                } else {
                    Single.just(settings)
                }
            }
            .map { settings ->
                val path = userStorageSource.resolvePath(token.server, settings.userEntityEntity.email)
                // The account gets a fresh AccountTabSavedState. Its first argument is the path
                // resolved from server and email.
                val account = AccountEntity(
                    path,
                    token.server,
                    settings.userEntityEntity,
                    AccountTabSavedState()
                )
                account to settings
            }
            .flatMap { pair ->
                this.saveAccountSettings(pair.first, pair.second, token)
            }
    }

    /**
     * Unlike the offline path, this fetches settings from the server and persists them again
     * before emitting the triple.
     */
    private fun getOnlineAccount(accountId: String): Single<Triple<AccountEntity, AccountSettings, TokenEntity>> {
        return Observable.fromIterable(appPreferences.getAccounts())
            .filter { t -> t.accountId == accountId }
            .firstOrError()
            .map { t ->
                val pref = prefsFactory.createPreferences(t.accountId)
                Pair(t, pref.token)
            }
            .map { t ->
                ApiManager.startSession(t.second.server, t.second.accessToken)
                t
            }
            .flatMap {
                apiVersionRouter
                    .selectSource(it.second.apiVersion)
                    .fetchAccountSettings(it.second)
                    .map { settings -> Triple(it.first, settings, it.second) }
            }
            .map { t ->
                // A locally stored key takes precedence over the fetched one
                val pref = prefsFactory.createPreferences(t.first.accountId)
                // Example: a stored sessionKey "ab12" replaces the fetched key. A blank stored key
                // leaves the fetched value in place.
                val key = pref.sessionKey
                if (!key.isNullOrBlank()) {
                    t.second.mobileDataEncryptionKey = key
                }
                // The stored user takes the profile image the server names now.
                t.first.accountUserEntity.profileImage = t.second.userEntityEntity.profileImage
                t
            }
            .flatMap { t ->
                saveAccountSettings(t.first, t.second, t.third)
                    .map { t }
            }
    }

    /**
     * Reads the account's stored token and sends it with the instance id to revokeToken. A missing
     * token or a failed call errors this Completable.
     */
    private fun registerDevice(entity: AccountEntity): Completable {
        return Single.just(entity)
            .map { prefsFactory.createPreferences(it.accountId) }
            .map { t -> t.token }
            .flatMapCompletable { t ->
                val id = deviceSettingsSource.instanceId
                accountsApiSource.revokeToken(t, id)
            }
    }

    /**
     * The account is added to the list first. Its settings and token are then written to the
     * per-account preferences for the same accountId, and the account itself is emitted.
     */
    private fun saveAccountSettings(account: AccountEntity, settings: AccountSettings, token: TokenEntity): Single<AccountEntity> {
        return this.saveAccount(account)
            .map {
                val pref = prefsFactory.createPreferences(account.accountId)
                pref.saveAccountSettings(settings, account.accountUserEntity.isInternal, account.accountServer)
                pref.token = token
                account
            }
    }
}
