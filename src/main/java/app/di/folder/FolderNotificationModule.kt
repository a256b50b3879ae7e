/*
 * Builds the folder-notification chain in two steps: a mapper-backed FolderNotificationApi, then a
 * FolderNotificationRepositoryImpl wrapping that API, so the API must be created first.
 * FolderNotificationApiImpl is an import alias for the data-layer FolderNotificationRepository,
 * not the events-package interface of the same simple name.
 */
package app.di.folder

import app.api.remote.FolderNotificationApi
import app.data.folder.FolderNotificationRepository as FolderNotificationApiImpl
import app.events.folder.FolderNotificationRepository
import app.events.folder.FolderNotificationRepositoryImpl
import com.garrito.kiteworks.domain.entity.mapper.FolderNotificationKWMapper

class FolderNotificationModule {

    /**
     * Provides a [FolderNotificationApi] backed by the given mapper.
     */
    fun provideFolderNotificationApi(
        folderNotificationKWMapper: FolderNotificationKWMapper
    ): FolderNotificationApi =
        FolderNotificationApiImpl(folderNotificationKWMapper)

    /**
     * Provides a [FolderNotificationRepository] backed by the given API data source.
     */
    fun provideFolderNotificationService(
        folderNotificationApiDataSource: FolderNotificationApi,
    ): FolderNotificationRepository =
        FolderNotificationRepositoryImpl(
            folderNotificationApiDataSource = folderNotificationApiDataSource
        )

}
