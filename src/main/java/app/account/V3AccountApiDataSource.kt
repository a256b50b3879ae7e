/*
 * Talks to an account's server over HTTPS for profile settings, the encryption key and the profile
 * image, using the server and access token held in a TokenEntity. Form posts to the
 * seos/v3/account endpoints return JSON that is passed to checkV3Response. fetchAccountSettings
 * chains such a post, parsing of its payload into AccountSettings, and requestUserFolders, which
 * reads rest/users/me and the user's own folder before the folders are stored on the settings.
 * Profile images go up as a scaled JPEG through UserApi and come down as a raw stream from
 * openPostStream.
 */
package app.account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import api.core.request.params.ApiVersion
import app.api.client.HttpMethod
import api.endpoints.FolderApi
import api.endpoints.UserApi
import app.account.api.BaseAccountApi
import app.account.api.HttpClient
import app.api.client.DefaultApiConfig
import app.api.remote.AccountApiDataSource
import app.logging.AppLogger
import app.ui.common.EmitterUtils
import com.garrito.eapi.models.requestmodel.post.KWProfileImageUploadPostRequest
import com.garrito.eapi.models.requests.get.KWFolderGetRequest
import com.garrito.eapi.models.responsemodel.KWUser
import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.TokenEntity
import com.garrito.kiteworks.domain.entity.UserFoldersEntity
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import javax.net.ssl.HttpsURLConnection
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

/**
 * folderKWMapper is used only in requestUserFolders, to turn the fetched folder into an entity
 * whose id becomes myFolderId.
 */
class V3AccountApiDataSource(private val folderKWMapper: FolderKWMapper) : BaseAccountApi(), AccountApiDataSource {

    /**
     * Posts params form-encoded as UTF-8 and returns the response body. The caller owns the
     * returned stream and must close it.
     */
    @Throws(IOException::class)
    private fun openPostStream(urlString: String, params: Map<String, String>): InputStream {
        val url = URL(urlString)
        HttpClient.trustAllCertificates(false)
        val connection = url.openConnection() as HttpsURLConnection
        connection.doOutput = true
        connection.doInput = true
        connection.connectTimeout = connectTimeoutMs
        // Chunked mode sends the body without first knowing its length, so the whole body is not
        // buffered in memory.
        connection.setChunkedStreamingMode(BUFFER_SIZE)
        connection.readTimeout = readTimeoutMs

        connection.outputStream.use { fileOutputStream ->
            BufferedWriter(OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8)).apply {
                write(HttpClient.buildQuery(params))
                flush()
                close()
            }

            connection.connect()
            // Only HTTP 200 returns inputStream; every other status returns errorStream, so
            // callers get the error body rather than an exception.
            return when (connection.responseCode) {
                HttpURLConnection.HTTP_OK -> connection.inputStream
                else -> connection.errorStream
            }
        }
    }

    /**
     * Scales uniformly so the shorter side becomes the larger requested size, keeping the aspect
     * ratio. For example, 400x300 with 128x128 gives scale 128/300 ≈ 0.427 and about 171x128,
     * while 64x100 is enlarged by scale 2 to 128x200.
     */
    private fun scaleBitmap(bitmap: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        val orgWidth = bitmap.width
        val orgHeight = bitmap.height
        val maxOut = max(reqHeight, reqWidth)
        val minIn = min(orgWidth, orgHeight)

        // Float division is needed here; with Ints, 128/300 would be 0.
        val scale = maxOut / minIn.toFloat()
        val matrix = Matrix()
        matrix.postScale(scale, scale)

        return Bitmap.createBitmap(bitmap, 0, 0, orgWidth, orgHeight, matrix, false)
    }

    /**
     * Ignores the pair it receives and posts the url and params captured at construction, parsing
     * the reply as a JSONObject. In fetchAccountSettings the pair holds the same values.
     */
    class PostFormMapper(private val url: String, private val params: Map<String, String>)
        : Function<Pair<String, Map<String, String>>, JSONObject> {
        override fun apply(it: Pair<String, Map<String, String>>): JSONObject {
            return JSONObject(HttpClient.postForm(url, params))
        }
    }

    /**
     * Posts the pair's first element as the URL and its second as the form fields, so the request
     * comes from the upstream value.
     */
    object PairPostMapper : Function<Pair<String, Map<String, String>>, JSONObject> {
        override fun apply(it: Pair<String, Map<String, String>>): JSONObject {
            return JSONObject(HttpClient.postForm(it.first, it.second))
        }
    }

    /**
     * Maps the JSON text of it.getJSONObject("payload") onto AccountSettings with Gson.
     */
    object AccountSettingsParser : Function<JSONObject, AccountSettings> {
        /**
         * getJSONObject throws when payload is missing or not an object; thrown inside map, this
         * errors the Single.
         */
        override fun apply(it: JSONObject): AccountSettings {

            val json = it.getJSONObject("payload").toString()
            return Gson().fromJson(json, AccountSettings::class.java)
        }
    }

    class AccountSettingsFoldersSetter(private val settings: AccountSettings)
        : Function<UserFoldersEntity, AccountSettings> {
        /**
         * Mutates the settings passed in and returns that same instance, so the parsed
         * AccountSettings carries the folders.
         */
        override fun apply(it: UserFoldersEntity): AccountSettings {
            settings.userFolders = it
            return settings
        }
    }

    /**
     * If the users/me call or its parsing fails, the Single errors. If only the folder lookup
     * fails, myFolderId becomes "-1" and the Single still succeeds.
     */
    private fun requestUserFolders(session: TokenEntity): Single<UserFoldersEntity> {
        return Single.create(object : SingleOnSubscribe<UserFoldersEntity> {
            override fun subscribe(emitter: SingleEmitter<UserFoldersEntity>) {
                try {
                    val uri = String.format("https://%s/rest/users/me", session.server)
                    val response = HttpClient.requestWithHeader(
                            uri,
                            HttpMethod.GET,
                            session.accessToken,
                            session.apiVersion)

                    val root: KWUser = Gson().fromJson(response, KWUser::class.java)


                    val rootFolder = UserFoldersEntity(root.serviceName,
                            root.syncDirId,
                            root.baseDirId,
                            root.mydirId
                    )

                    val folderRequest = KWFolderGetRequest()
                    // The folder call uses the same API version name as the users/me request.
                    folderRequest.setApiVersion(ApiVersion.fromVersionName(session.apiVersion))
                    folderRequest.setFolderId(rootFolder.myFolderId)
                    try {
                        val workspaceEntity = FolderApi.getFolder(folderRequest, session.server, session.accessToken)
                        val myFolder = folderKWMapper.transform(workspaceEntity)
                        // Replaces the id read from the user with the id of the folder the server
                        // returned.
                        rootFolder.myFolderId = myFolder.id

                    } catch (ex: Throwable) {
                        AppLogger.warn("Cannot fetch user my folder folder. He might does not have it")
                        rootFolder.myFolderId = "-1"
                    }

                    EmitterUtils.onSuccess(emitter, rootFolder)
                } catch (ex: Exception) {
                    AppLogger.logException(ex)
                    EmitterUtils.onError(emitter, ex)
                }
            }
        })
    }

    /**
     * Nothing is sent until subscription. The Completable completes when checkV3Response returns,
     * and an exception from the post or the check errors it.
     */
    override fun uploadEncryptionKey(tokenEntity: TokenEntity, dataKey: String): Completable {
        val url = "https://${tokenEntity.server}/seos/v3/account/setProfile"
        val params = mapOf(
                "access_token" to tokenEntity.accessToken,
                "mobileLocalStoreKey" to dataKey
        )
        return Single.just(url to params)
                .map(PairPostMapper)
                .map(object : Function<JSONObject, Unit> {
                    override fun apply(it: JSONObject) {
                        checkV3Response(it)
                    }
                })
                .ignoreElement()

    }

    /**
     * Runs synchronously. If BitmapFactory cannot decode the stream it returns null, and passing
     * that to scaleBitmap throws. Either way, finally closes the input stream.
     */
    override fun uploadProfileImage(tokenEntity: TokenEntity, profileImageStream: InputStream, userId: String) {
        try {
        val myBitmap = BitmapFactory.decodeStream(profileImageStream)
        val stream = ByteArrayOutputStream()
        // Scales so the shorter side is 128 pixels, then compresses to JPEG at quality 100, the
        // least lossy setting, in memory.
        scaleBitmap(myBitmap, 128, 128).compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val scaledBitmapByteArray = stream.toByteArray()

        val uploadPostRequest = KWProfileImageUploadPostRequest()
        uploadPostRequest.setUserId(userId)
        val imageInputStream = ByteArrayInputStream(scaledBitmapByteArray)
        uploadPostRequest.setFileContent(imageInputStream, "ProfileImage.jpeg")
        val apiConfig = DefaultApiConfig(tokenEntity.server, tokenEntity.accessToken)
        uploadPostRequest.setAuthorization(apiConfig)
        UserApi.uploadProfileImage(uploadPostRequest)
        } finally {
        profileImageStream.close()
        }

    }

    /**
     * profileImage is not used; the image is chosen by userId. On a non-200 status the returned
     * stream is the error body.
     */
    override fun downloadProfileImage(tokenEntity: TokenEntity, userId: String, profileImage: String): InputStream {
        return openPostStream(
                "https://${tokenEntity.server}/seos/v3/account/getProfileImage",
                mapOf("access_token" to tokenEntity.accessToken, "id" to userId)
        )
    }

    /**
     * On subscription the steps run in order: post to getProfile, check the reply, parse its
     * payload, then fetch the user's folders and attach them. An exception in any step errors the
     * whole Single.
     */
    override fun fetchAccountSettings(tokenEntity: TokenEntity): Single<AccountSettings> {
        val url = "https://${tokenEntity.server}/seos/v3/account/getProfile"
        val params = mapOf("access_token" to tokenEntity.accessToken)
        return Single.just(url to params)
                .map(PostFormMapper(url, params))
                .map(object : Function<JSONObject, JSONObject> {
                    override fun apply(it: JSONObject): JSONObject {
                        checkV3Response(it)
                        return it
                    }
                })
                .map(AccountSettingsParser)
                .flatMap(object : Function<AccountSettings, SingleSource<out AccountSettings>> {
                    override fun apply(settings: AccountSettings): SingleSource<out AccountSettings> {
                        // This second call goes to the rest/users/me endpoint, not the v3 form
                        // API, using the same token.
                        return requestUserFolders(tokenEntity)
                                .map(AccountSettingsFoldersSetter(settings))
                    }
                })
    }
}
