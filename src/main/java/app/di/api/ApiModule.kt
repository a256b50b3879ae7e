/*
 * Builds the remote API objects and the source repository, with each provider constructing one
 * implementation from the arguments it is given and caching nothing. The SourceApi from
 * provideApiProvider and the SourceCache from provideSourceDataSource are inputs to
 * provideSourceRepository, so both must exist before the repository is built.
 */
package app.di.api

import androidx.sqlite.db.SupportSQLiteDatabase
import app.alert.store.SourceCache
import app.alerts.dao.SourceDao
import app.alerts.repository.SourceDao as AlertSourceRepository
import app.api.remote.ClientUrlApi
import app.api.remote.SourceApi
import app.data.clienturl.ClientUrlRepository
import app.data.clienturl.SourceRepository as SourceApiProvider
import app.platform.NetworkMonitor
import app.session.UserSession
import app.session.prefs.UserSession as ServerSettings
import app.source.repo.SourceRepository
import app.source.repo.SourceRepositoryImpl
import com.garrito.kiteworks.domain.entity.mapper.ClientUrlKWMapper

class ApiModule {

    fun provideClientUrlApi(
        clientUrlKWMapper: ClientUrlKWMapper
    ): ClientUrlApi =
        ClientUrlRepository(clientUrlKWMapper)

    /**
     * SourceApiProvider is an import alias for the clienturl package's SourceRepository, and the
     * session is handed to it unchanged.
     */
    fun provideApiProvider(session: UserSession): SourceApi =
        SourceApiProvider(session)

    /**
     * Arguments follow the SourceRepositoryImpl constructor order.
     */
    fun provideSourceRepository(
        apiProvider: SourceApi,
        sourceDbDataSource: SourceCache,
        networkStateDataSource: NetworkMonitor,
        serverSettings: ServerSettings
    ): SourceRepository =
        SourceRepositoryImpl(
            apiProvider,
            sourceDbDataSource,
            networkStateDataSource,
            serverSettings
        )

    /**
     * AlertSourceRepository is an import alias for app.alerts.repository.SourceDao, a different
     * type from the app.alerts.dao.SourceDao passed in as sourceDAO.
     */
    fun provideSourceDataSource(
        database: SupportSQLiteDatabase,
        sourceDAO: SourceDao
    ): SourceCache = AlertSourceRepository(database, sourceDAO)

}
