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
interface TransferApi {

    @Throws(IOException::class)
    fun downloadFile(removeToken: TokenEntity, fileId: String, deviceId: String): InputStream

    fun prepareUpload(removeToken: TokenEntity, accessToken: String): Completable

    @Throws(Exception::class)
    fun uploadFile(removeToken: TokenEntity, stream: InputStream, name: String)

    fun fetchAccountSettings(token: TokenEntity): Single<AccountSettings>
}
