package app.api.remote

import app.data.sharedfiles.SharedFileRepository.SharedListResult

interface SharedFilesApi {

    /**
     * loadPage may throw, but leaveSharedFile returns nothing and declares no throws.
     */
    @Throws(Exception::class)
    fun loadPage(page: Int, pageSize: Int): SharedListResult

    fun leaveSharedFile(parentId: String)
}
