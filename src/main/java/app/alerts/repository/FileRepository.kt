/*
 * Keeps the locally cached file list in line with a shared list from the server through a
 * FileRepositoryApi obtained from the provider. replaceFiles is the sync path: it keeps cached
 * files that still have unsynced local changes, removes cached files found neither in the shared
 * list nor among those pending ones, and writes every kept file back. Files are matched by id
 * only.
 */
package app.alerts.repository

import app.alert.store.FileStore
import app.download.content.FileRepositoryApi
import app.events.FileHandlerProvider
import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class FileRepository(fileServiceFactory: FileHandlerProvider) : FileStore {

    /**
     * Obtained once at construction with the flag false, and shared by every method below.
     */
    val fileService: FileRepositoryApi = fileServiceFactory.getFileHandlerFor(false)

    fun getSharedList(): List<FileEntity> {
        return fileService.files
    }

    override fun replaceFiles(sharedFiles: List<FileEntity>) {

        val cacheFileEntities = fileService.files

        // Locally changed files that are not yet synced must be kept
        val pendingChanges = cacheFileEntities.filter {
            fileService.hasPendingChanges(it)
        }

        // Shared files come first and pending ones after, so a pending file also present in the
        // shared list is written twice, with the cached pending copy last.
        val allValidFiles = ArrayList(sharedFiles).apply {
            addAll(pendingChanges)
        }

        val filesToRemove = cacheFileEntities.filterNot { item ->
            containsFile(allValidFiles, item)
        }

        // Removal runs before the updates.
        deleteFiles(ArrayList(filesToRemove))

        allValidFiles.forEach {
            fileService.updateFile(it)
        }
    }

    override fun saveFiles(shared: List<FileEntity>) {

        shared.forEach {
            fileService
                    .updateFile(it)
        }
    }

    override fun saveFile(fileEntity: FileEntity) {
        fileService.removeFile(fileEntity)
    }

    override fun observeFiles(): Single<List<FileEntity>> {
        return Single.create(SingleOnSubscribe<List<FileEntity>> {
            it.onSuccess(getSharedList())
        })
    }

    /**
     * Linear scan comparing ids, so replaceFiles costs cache size times kept-list size.
     */
    fun containsFile(stableList: ArrayList<FileEntity>, entity: FileEntity): Boolean {
        var isFileInList = false
        for (i in stableList.indices) {
            if (entity.id == stableList[i].id) {
                isFileInList = true
                break
            }
        }
        return isFileInList
    }

    fun deleteFiles(stableList: ArrayList<FileEntity>) {
        for (entity in stableList) {
            fileService.removeFile(entity)
        }
    }
}
