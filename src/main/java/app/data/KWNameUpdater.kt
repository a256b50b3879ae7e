/*
 * Renames folders and files on the server by sending a put request that carries only the item id
 * and the new name. Both methods wrap the whole call in one try block, so any failure, including
 * one raised while the request is built, reaches the caller as whatever toApiException returns for
 * it.
 */
package app.data

import api.endpoints.FolderApi
import api.endpoints.KiteworksApi
import app.account.api.AbstractSessionApi
import app.api.remote.RenameApi
import com.garrito.eapi.models.requests.put.KWFilePutRequest
import com.garrito.eapi.models.requests.put.KWFolderPutRequest
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity

class KWNameUpdater : RenameApi, AbstractSessionApi() {

    @Throws(ApiExceptionEntity::class)
    override fun renameFolder(folderId: String, fileName: String) {
        try {
            // The folder id picks the target, and the value passed as fileName becomes the
            // folder's new name.
            FolderApi.updateFolder(
                KWFolderPutRequest().apply {
                    setFolderId(folderId)
                    setName(fileName)
                }
            )
        } catch (e: Exception) {
            throw toApiException(e)
        }
    }

    @Throws(ApiExceptionEntity::class)
    override fun renameFile(fileId: String, fileName: String) {
        // Same mapping as renameFolder; only the file id and name are set on the request.
        try {
            KiteworksApi.updateFile(
                KWFilePutRequest().apply {
                    setFileId(fileId)
                    setName(fileName)
                }
            )
        } catch (e: Exception) {
            throw toApiException(e)
        }
    }

}
