/*
 * Reads and updates the user's recent files and folders through RecentApi, turning responses into
 * domain entities with the injected mappers. Both list calls send the same query from
 * buildRecentParams. Files get their recent flag set after mapping, while folders are returned as
 * mapped. No call here catches or converts exceptions, so failures reach the caller unchanged.
 */
package app.data

import api.endpoints.UserApi.RecentApi
import api.model.DetailLevel
import api.model.QueryParam
import app.api.remote.RecentItemsApi
import com.garrito.eapi.models.requestmodel.post.KWRecentFile
import com.garrito.eapi.models.requests.delete.KWUserMeRecentDeleteRequest
import com.garrito.eapi.models.requests.get.KWUserMeRecentGetRequest
import com.garrito.eapi.models.requests.post.KWUserMeRecentPostRequest
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.FolderEntity
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper

class KWRecentRepository(
    private val fileMapper: FileKWMapper,
    private val folderKWMapper: FolderKWMapper,
    private val eapiDateFormatter: EapiDateFormatter
) : RecentItemsApi {

    // Recent items are requested together with their permissions
    private fun buildRecentParams(): QueryParam {
        // A new builder is made on each call, and the permissions child is attached to the root
        // before the root is built.
        return QueryParam.Builder().let { rootParam ->
            rootParam.asRoot()
            rootParam.addChild(QueryParam.Builder("permissions").let { param ->
                param.format(DetailLevel.DEFAULT)
                param.build()
            })
            rootParam.build()
        }
    }

    override fun listFolders(): List<FolderEntity> {
        val request = KWUserMeRecentGetRequest()
            .setGetFolders()
            .setWith(buildRecentParams())
        return folderKWMapper.transformAllToOutput(RecentApi.listRecentFolders(request))
    }

    override fun addRecentFile(fileId: String, timestamp: Long) {
        // The timestamp is epoch milliseconds written in UTC by formatUtc; for example, 0 becomes
        // 1970-01-01T00:00:00Z.
        val request = KWUserMeRecentPostRequest().setRecentFiles(
            listOf(KWRecentFile(fileId, eapiDateFormatter.formatUtc(timestamp)))
        )
        RecentApi.addRecent(request)
    }

    @Throws(Exception::class)
    override fun removeRecentFile(fileId: String) {
        val request = KWUserMeRecentDeleteRequest().setFileId(fileId)
        RecentApi.deleteRecent(request)
    }

    override fun listFiles(): List<FileEntity> {
        val request = KWUserMeRecentGetRequest()
            .setGetFiles()
            .setWith(buildRecentParams())
        // Each mapped file is flagged isRecent in place, and that same list is returned.
        return fileMapper.transformAllToOutput(RecentApi.listRecentFiles(request))
            .onEach { it.isRecent = true }
    }
}
