/*
 * Declares an in-memory file cache looked up by file name plus parent id. It exposes a stream of
 * the whole map and calls to add, update and remove entries.
 */
package app.file.cache

import com.garrito.kiteworks.domain.entity.FileEntity
import io.reactivex.Observable

interface FileCache {
    fun observeFiles(): Observable<Map<String, FileEntity>>

    fun clear()

    fun getFile(fileName: String, parentId: String): FileEntity?

    fun putFile(fileEntity: FileEntity)

    fun putFiles(needToCheckStatusList: ArrayList<FileEntity>)

    fun removeFile(fileEntity: FileEntity)

    fun removeFileByKey(fileName: String, parentId: String)

    /**
     * Takes the whole entity, so the key is built from its own name and parentId.
     */
    fun updateCachedFile(fileEntity: FileEntity)
}
