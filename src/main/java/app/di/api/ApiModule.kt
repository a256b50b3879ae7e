package app.di.api

import androidx.sqlite.db.SupportSQLiteDatabase
import app.alert.store.SourceCache
import app.alerts.dao.SourceDao
import app.alerts.repository.AlertSourceRepository
import app.api.remote.ClientUrlApi
import app.api.remote.SourceApi
import app.data.clienturl.ClientUrlRepository
import app.data.clienturl.SourceApiProvider
import app.platform.NetworkMonitor
import app.session.UserSession
import app.settings.ServerSettings
import app.source.repo.SourceRepository
import app.source.repo.SourceRepositoryImpl
import com.garrito.kiteworks.domain.entity.mapper.ClientUrlKWMapper

class ApiModule {

    fun provideClientUrlApi(
        clientUrlKWMapper: ClientUrlKWMapper
    ): ClientUrlApi =
        ClientUrlRepository(clientUrlKWMapper)

    /**
     * The provider keeps the session it is given; nothing here replaces it later.
     */
    fun provideApiProvider(session: UserSession): SourceApi =
        SourceApiProvider(session)

    /**
     * Arguments are named, so constructor parameter order does not matter here.
     */
    fun provideSourceRepository(
        apiProvider: SourceApi,
        sourceDbDataSource: SourceCache,
        networkStateDataSource: NetworkMonitor,
        serverSettings: ServerSettings
    ): SourceRepository =
        SourceRepositoryImpl(
            apiProvider = apiProvider,
            sourceDbDataSource = sourceDbDataSource,
            networkStateDataSource = networkStateDataSource,
            serverSettings = serverSettings
        )

    /**
     * Unlike the file sync cache, both database and DAO must be non-null here.
     */
    fun provideSourceDataSource(
        database: SupportSQLiteDatabase,
        sourceDAO: SourceDao
    ): SourceCache = AlertSourceRepository(database, sourceDAO)

}
