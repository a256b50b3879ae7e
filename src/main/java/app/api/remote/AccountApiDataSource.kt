package app.api.remote

import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.TokenEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.io.InputStream

/**
 * downloadFile and uploadFile return directly and may throw; prepareUpload and
 * fetchAccountSettings report failures through their Rx types instead.
 */
interface AccountApiDataSource {

    @Throws(IOException::class)
    fun downloadFile(token: TokenEntity, userId: String, profileImage: String): InputStream

    fun prepareUpload(token: TokenEntity, encryptionKey: String): Completable

    @Throws(Exception::class)
    fun uploadFile(token: TokenEntity, profileImageStream: InputStream, userId: String)

    fun fetchAccountSettings(token: TokenEntity): Single<AccountSettings>
}
