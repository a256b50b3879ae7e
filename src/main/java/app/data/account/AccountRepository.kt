/*
 * Implements the account data source over the remote API, where each call takes a TokenEntity and
 * sends its requests to that token's server with its access token. fetchAccountSettings builds one
 * AccountSettings from four calls in a fixed order: the settings, the My folder, the current user
 * and the role list. Each later result is patched into the object the first call produced. Profile
 * images are shrunk by scaleBitmap before uploadProfileImage sends them, and downloadProfileImage
 * returns them as a raw stream. uploadEncryptionKey and fetchAccountSettings run inside Rx
 * sources, while the two image methods block and throw.
 */
package app.data.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.api.client.DefaultApiConfig
import api.endpoints.FolderApi
import api.endpoints.RoleApi
import api.endpoints.UserApi
import api.model.ApiException
import api.core.request.params.ApiVersion
import app.account.api.BaseAccountApi
import app.account.api.HttpClient
import app.api.remote.AccountApiDataSource
import app.logging.AppLogger
import app.ui.common.EmitterUtils
import com.garrito.eapi.models.requestmodel.post.KWProfileImageUploadPostRequest
import com.garrito.eapi.models.requests.get.KWFolderGetRequest
import com.garrito.eapi.models.requests.get.KWRoleListGetRequest
import com.garrito.eapi.models.requests.get.KWUserMeGetRequest
import com.garrito.eapi.models.requests.get.KWUserMeSettingsGetRequest
import com.garrito.eapi.models.requests.put.KWDevicesMePutRequest
import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.TokenEntity
import com.garrito.kiteworks.domain.entity.UserRolePermissions
import com.garrito.kiteworks.domain.entity.WorkspaceEntity
import com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper
import com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.math.max
import kotlin.math.min

/**
 * The three mappers turn API models into domain objects: the user settings, each role entry and
 * the My folder.
 */
class AccountRepository(private val accountSettingsKWMapper: AccountSettingsKWMapper,
                        private val permissionRolesKWMapper: PermissionRolesKWMapper,
                        private val folderKWMapper: FolderKWMapper) : BaseAccountApi(), AccountApiDataSource {

    /**
     * Scales uniformly so the bitmap's shorter side becomes the larger of width and height, which
     * keeps the aspect ratio and crops nothing. A 1024x768 image with 128x128 gives a scale of
     * 128/768 ≈ 0.167 and a result of about 171x128. A 64x64 image gives a scale of 2 and is
     * enlarged to 128x128.
     */
    private fun scaleBitmap(bm: Bitmap, width: Int, height: Int): Bitmap {

        val bitmapWidth = bm.width
        val bitmapHeight = bm.height

        val scale = max(height, width).toFloat() / min(bitmapWidth, bitmapHeight)

        val scaleMatrix = Matrix()
        scaleMatrix.postScale(scale, scale)

        // With filter set to false, the scaled pixels are sampled without bilinear smoothing.
        return Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight, scaleMatrix, false)
    }

    @Throws(IOException::class)
    override fun downloadProfileImage(tokenEntity: TokenEntity, userId: String, profileImage : String): InputStream {
        // profileImage is appended to the path as given, with no encoding, and userId takes no
        // part in the URL.
        val urlStr = "https://" + tokenEntity.server + "/profile_icon/" + profileImage

        val url = URL(urlStr)

        HttpClient.trustAllCertificates(false)
        val urlConnection = url.openConnection() as HttpsURLConnection

        urlConnection.apply {
            connectTimeout = connectTimeoutMs
            // Chunked mode sends the request body without a Content-Length header. The output
            // stream below is opened and closed without any bytes being written, so the POST body
            // is empty.
            setChunkedStreamingMode(20 * 1024) // 20 kb
            readTimeout = readTimeoutMs
            requestMethod = "POST"
            // The output stream is opened below, which a URLConnection allows only with doOutput.
            doOutput = true
            setRequestProperty(apiVersionHeader, tokenEntity.apiVersion)
            setRequestProperty(authHeader, bearerPrefix + tokenEntity.accessToken)
        }

        // use closes only the output stream when the block ends, so the returned input or error
        // stream stays open for the caller to read and close. Any status other than 200 returns
        // the error stream instead of throwing, and that stream can be null when the server sent
        // no error body.
        return urlConnection.outputStream.use{
            urlConnection.connect()
            if (urlConnection.responseCode == HttpsURLConnection.HTTP_OK) {
                urlConnection.inputStream
            } else {
                urlConnection.errorStream
            }
        }

    }

    /**
     * Sends dataKey as the device's mobile key store value through the device update endpoint. A
     * failure reaches the emitter as caught, without the toApiException conversion that
     * fetchAccountSettings applies.
     */
    override fun uploadEncryptionKey(tokenEntity: TokenEntity, dataKey: String): Completable = Completable.create { emitter ->
        try {
            val putDeviceRequest = KWDevicesMePutRequest()
            putDeviceRequest.setMobileKeyStore(dataKey)
            UserApi.DeviceApi.updateDevice(putDeviceRequest, tokenEntity.server, tokenEntity.accessToken)
            EmitterUtils.onComplete(emitter)
        } catch (e: Exception){
            EmitterUtils.onCompletableError(emitter, e)
        }
    }

    @Throws(ApiException::class, IOException::class)
    override fun uploadProfileImage(tokenEntity: TokenEntity, profileImageStream: InputStream, userId: String) {

        try {
        val originalImage = BitmapFactory.decodeStream(profileImageStream)

        ByteArrayOutputStream().apply {
            // The image is resized so that its shorter side is 128 pixels (see scaleBitmap) and is
            // then JPEG-encoded at quality 100 into memory.
            val scaledBitmap = scaleBitmap(originalImage, 128, 128)
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this)
        }.toByteArray().apply imageBytes@{
            val uploadProfileImageRequest = KWProfileImageUploadPostRequest().apply {
                setUserId(userId)
                setFileContent(ByteArrayInputStream(this@imageBytes), "ProfileImage.jpeg")
                setAuthorization(DefaultApiConfig(tokenEntity.server, tokenEntity.accessToken))
            }

            // The upload blocks, and any ApiException or IOException goes straight to the caller
            // after the stream is closed below.
            UserApi.uploadProfileImage(uploadProfileImageRequest)
        }

        } finally {
        // The caller's stream is closed here, whether or not the upload call succeeds.
        profileImageStream.close()
        }
    }

    /**
     * fetch account settings
     * @return a Single emitting the account settings
     */
    override fun fetchAccountSettings(tokenEntity: TokenEntity): Single<AccountSettings> = Single.create { emitter ->
        try {
            // The settings call runs first because the folder request below needs the My folder id
            // that it returns.
            val kwSettingsRequest = KWUserMeSettingsGetRequest()
            kwSettingsRequest.setApiVersion(ApiVersion.fromVersionName(tokenEntity.apiVersion))
            val kwUserSettings = UserApi.SettingsApi.getSettings(kwSettingsRequest, tokenEntity.server, tokenEntity.accessToken)
            val settings: AccountSettings = accountSettingsKWMapper.transform(kwUserSettings)

            // Stays null when the folder fetch or its mapping fails, and that null selects the -1
            // id below.
            var folder : WorkspaceEntity? = null

            val getFolderRequest = KWFolderGetRequest().apply {
                setApiVersion(ApiVersion.fromVersionName(tokenEntity.apiVersion))
                setFolderId(settings.userFolders.myFolderId)
            }

            try {
                // Sent with this token's server and access token, not the current session's.
                val userForder = FolderApi.getFolder(getFolderRequest, tokenEntity.server, tokenEntity.accessToken)
                folder = folderKWMapper.transform(userForder)
            } catch (e : Throwable){
                //my folder request has failed. Just put myFolderId to -1 value which
                // means no My folder
                AppLogger.info(("Cannot fetch user my folder folder. He might does not have it"))
            }

            // The id from settings is always overwritten, either with the fetched folder's id or
            // with -1. Callers therefore see -1 whenever the folder could not be read, even when
            // settings listed an id.
            settings.userFolders.myFolderId = if (folder == null) "-1" else folder.id

            val userMeRequest = KWUserMeGetRequest().apply {
                setApiVersion(ApiVersion.fromVersionName(tokenEntity.apiVersion))
            }

            // Profile image is retrieved from the "me" endpoint.
            val user = UserApi.getMe(userMeRequest, tokenEntity.server, tokenEntity.accessToken)
            // Replaces whatever profile image the settings mapper set with the icon name that
            // downloadProfileImage later appends to its URL.
            settings.userEntityEntity.profileImage = user.profileIcon

            val permissionsRequest = KWRoleListGetRequest().apply {
                setApiVersion(ApiVersion.fromVersionName(tokenEntity.apiVersion))
            }

            // Each role entry is mapped in order, and the result replaces any permissions already
            // on the settings.
            val permissionsResponse = RoleApi.getRoles(permissionsRequest, tokenEntity.server, tokenEntity.accessToken)
            settings.accountPreferencesEntity.userRolePermissions = UserRolePermissions().apply{
                role = permissionsResponse.entityList.map { permissionRolesKWMapper.transform(it) }
            }
            EmitterUtils.onSuccess(emitter, settings)
        } catch (e: Exception) {
            // A failure in the settings, user or role call, or in a mapper, ends the Single with
            // the error converted by toApiException. Only the folder call is allowed to fail
            // quietly.
            EmitterUtils.onSingleError(emitter, toApiException(e))
        }
    }


}
