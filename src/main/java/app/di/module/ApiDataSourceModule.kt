/*
 * Wires the account and push-token data sources into their client types. Each call builds a new
 * object, passing the arguments on in the order received.
 */
package app.di.module

import app.account.api.AccountApiClient
import app.account.api.ApiVersionRouter
import app.api.remote.SessionApi
import app.data.account.AccountRepository
import app.data.account.PushTokenRepository
import app.error.di.PushTokenUpdater

class ApiDataSourceModule {

    fun createApiVersionRouter(eapiAccountApiDataSourceImpl: AccountRepository, v3AccountApiDataSourceImpl: app.account.V3AccountApiDataSource): ApiVersionRouter {
        return ApiVersionRouter(eapiAccountApiDataSourceImpl, v3AccountApiDataSourceImpl)
    }

    /**
     * The PushTokenUpdater goes first and the PushTokenRepository second, because
     * AccountApiClient's constructor takes them in that order.
     */
    fun createSessionApi(v3TokenRegistratorApiDataSource: PushTokenUpdater, eapiTokenRegistratorApiDataSource: PushTokenRepository): SessionApi {
        return AccountApiClient(v3TokenRegistratorApiDataSource, eapiTokenRegistratorApiDataSource)
    }
}
