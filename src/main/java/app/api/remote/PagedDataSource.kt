package app.api.remote

import app.alert.SharedFilesResult

interface PagedDataSource {

    /**
     * loadPage may throw, but invalidate returns nothing and declares no throws.
     */
    @Throws(Exception::class)
    fun loadPage(page: Int, pageSize: Int): SharedFilesResult

    fun invalidate(parentId: String)
}
