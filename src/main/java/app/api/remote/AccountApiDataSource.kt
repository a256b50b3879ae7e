package app.api.remote

import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.TokenEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.io.InputStream

/**
 * downloadProfileImage and uploadProfileImage return directly and may throw; uploadEncryptionKey and
 * fetchAccountSettings report failures through their Rx types instead.
 */
interface AccountApiDataSource {

    @Throws(IOException::class)
    fun downloadProfileImage(token: TokenEntity, userId: String, profileImage: String): InputStream

    fun uploadEncryptionKey(token: TokenEntity, encryptionKey: String): Completable

    @Throws(Exception::class)
    fun uploadProfileImage(token: TokenEntity, profileImageStream: InputStream, userId: String)

    fun fetchAccountSettings(token: TokenEntity): Single<AccountSettings>
}
