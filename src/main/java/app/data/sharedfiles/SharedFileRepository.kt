package app.data.sharedfiles

import api.endpoints.KiteworksApi
import api.model.QueryParam as KWWithParam
import app.api.remote.SharedFilesApi
import app.data.ApiExceptionMapper
import app.session.prefs.AppPreferences
import com.garrito.eapi.models.requests.delete.KWSharedFileMembersMe
import com.garrito.eapi.models.requests.get.KWFileSharedListGetRequest
import com.garrito.kiteworks.domain.entity.FileEntity
import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper

class SharedFileRepository(
    private val fileKWMapper: FileKWMapper,
    private val apiExceptionMapper: ApiExceptionMapper,
    private val userPrefsDataSource: AppPreferences
) : SharedFilesApi {


    /**
     * isAllDataLoaded carries the result of isLastPage.
     */
    data class SharedListResult(val listOfItems: List<FileEntity>, val isAllDataLoaded : Boolean)

    @Throws(Exception::class)
    override fun loadPage(offset: Int, limit: Int): SharedListResult {
        try {
            val sortOrder = userPrefsDataSource.fileSortOrder

            val sharedFilesRequest = KWFileSharedListGetRequest()
            //add query params to the request
            sharedFilesRequest.setLimit(limit)
            sharedFilesRequest.setOrderType(if (sortOrder.isAscending) "asc" else "desc")
            sharedFilesRequest.setOffset(offset)
            sharedFilesRequest.setOrderBy("name")

            // Asks the server to include each file's permissions in the same response; the fixed
            // mask below is the fallback when none are returned.
            val withParam = KWWithParam.Builder()
                .asRoot()
                    .addArg("permissions")
                .build()
            sharedFilesRequest.setWith(withParam)

            // fetch shared files
            val kwFiles = KiteworksApi.SharedFileApi.getSharedFiles(sharedFilesRequest).asList()
            val fileList = fileKWMapper.transformAllToOutput(kwFiles)
            // when no file came with permissions, a fixed permission mask is applied to every file
            if (kwFiles.all { it.getPermissionsList() == null }){
                fileList.forEach{
                    it.setPermissionsAllowedBitMask(549755813890L)
                    it.setPermissionsEnabledBitMask(549755813890L)
                }
            }
            val dataLoadedCompleted = isLastPage(limit, fileList)
            return SharedListResult(fileList, dataLoadedCompleted)
        } catch (e: Exception) {
            // Every failure, mapping included, reaches callers only as the mapped exception.
            throw apiExceptionMapper.toApiException(e)
        }

    }

    override fun leaveSharedFile(fileId: String) {
        try {
            val delShareFile = KWSharedFileMembersMe()
            delShareFile.setFileId(fileId)
            KiteworksApi.SharedFileApi.deleteSharedFileMembersMe(delShareFile)
        } catch (e: Exception){
            throw apiExceptionMapper.toApiException(e)
        }
    }


    /**
     * True for a page shorter than limit, an empty page included. A full page gives false.
     * With limit 50, 12 or 0 files give true, while 50 files give false.
     */
    private fun isLastPage(limit: Int, fileList: List<FileEntity>): Boolean {
        return fileList.size != limit
    }




}
