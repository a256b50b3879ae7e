package app.api.remote

import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.FolderEntity

/**
 * Every call returns synchronously and may throw any Exception, so callers must catch it.
 */
interface RecentItemsApi {

    @Throws(Exception::class)
    fun listFiles(): List<FileEntity>

    @Throws(Exception::class)
    fun listFolders(): List<FolderEntity>

    @Throws(Exception::class)
    fun removeRecentFile(id: String)

    @Throws(Exception::class)
    fun addRecentFile(id: String, lastModified: Long)
}
