package app.api.remote

import app.session.UserSession
import com.garrito.kiteworks.domain.entity.TokenEntity
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity
import io.reactivex.Completable
import io.reactivex.Single

interface SessionApi {

    fun login(email: String, password: String, clientId: String, clientSecret: String, deviceId: String): Single<TokenEntity>

    /**
     * Both handlers may throw ApiExceptionEntity, so callers must be ready to catch it after
     * passing the error message.
     */
    @Throws(ApiExceptionEntity::class)
    fun handleApiError(session: UserSession, errorMessage: String)

    @Throws(ApiExceptionEntity::class)
    fun handleSessionError(session: UserSession, errorMessage: String)

    fun renameFile(folderId: String, name: String): Completable

    fun revokeToken(token: TokenEntity, deviceId: String): Completable

}
