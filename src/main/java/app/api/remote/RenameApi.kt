package app.api.remote

import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity

interface RenameApi {

    /**
     * Both calls return nothing, so failures surface only as a thrown ApiExceptionEntity.
     */
    @Throws(ApiExceptionEntity::class)
    fun renameFolder(folderId: String, folderName: String)

    @Throws(ApiExceptionEntity::class)
    fun renameFile(fileId: String, fileName: String)
}
