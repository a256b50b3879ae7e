/*
 * Declares preview access. The three blocking getters take a file id and an invalidate flag, may
 * return null, and declare the exceptions they throw. fetchPreview instead takes a hash and
 * returns an RxJava Single.
 */
package app.api.remote

import com.garrito.kiteworks.domain.entity.PreviewEntity
import com.garrito.kiteworks.domain.entity.PreviewStreamMetaDataEntity
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import io.reactivex.Single
import java.io.IOException

interface PreviewApi {

    @Throws(ApiExceptionEntity::class)
    fun getSourcePreview(fileId: String, invalidate: Boolean): PreviewEntity?

    @Throws(IOException::class)
    fun getPreviewMetaData(fileId: String, invalidate: Boolean): PreviewStreamMetaDataEntity?

    @Throws(ApiExceptionEntity::class)
    fun getFilePreview(fileId: String, invalidate: Boolean): PreviewEntity?

    fun fetchPreview(fileId: String, hash: String): Single<PreviewEntity>

}
