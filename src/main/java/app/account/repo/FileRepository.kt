/*
 * Declares file and folder access. It offers blocking lists, a stream of Result-wrapped file
 * lists, cache checks and removal, and a Completable that syncs one file.
 */
package app.account.repo

import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.FolderEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface FileRepository {

    fun getFiles(): List<FileEntity>

    fun observeFiles(): Observable<Result<List<FileEntity>>>

    fun getFolders(): List<FolderEntity>

    /**
     * The vararg takes any number of ids, even none, and answers with one Boolean for the whole
     * set.
     */
    fun hasFiles(vararg ids: String): Boolean

    fun clearFiles()

    fun removeFile(id: String)

    fun invalidateFolder(id: String)

    fun deleteFiles(vararg fileId: String): Boolean

    fun isFileCached(id: String): Boolean

    fun syncFile(fileId: String): Completable
}
