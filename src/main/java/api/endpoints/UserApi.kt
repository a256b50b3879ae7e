/*
 * Wraps user, recent-item, device and settings calls, and builds each one from ApiFactory in the
 * same order. It picks a builder by HTTP method, sets the endpoint path, attaches the request
 * model, builds, then executes, parsing the response when the function returns a value. Calls that
 * take url and token pass them to the builder factory, while the others use the no-argument
 * builders. The nested objects only group functions, and none of them holds state.
 */
package api.endpoints

import app.api.parse.FileListParser
import app.api.parse.FolderListParser
import app.api.parse.ModelMapper
import com.garrito.eapi.models.requestmodel.post.KWProfileImageUploadPostRequest
import com.garrito.eapi.models.requests.delete.KWTokenDeleteRequest
import com.garrito.eapi.models.requests.delete.KWUserMeRecentDeleteRequest
import com.garrito.eapi.models.requests.get.KWUserMeGetRequest
import com.garrito.eapi.models.requests.get.KWUserMeRecentGetRequest
import com.garrito.eapi.models.requests.get.KWUserMeSettingsGetRequest
import com.garrito.eapi.models.requests.get.KWUsersLdapSearchGetRequest
import com.garrito.eapi.models.requests.post.KWUserMeRecentPostRequest
import com.garrito.eapi.models.requests.put.KWDevicesMePutRequest
import com.garrito.eapi.models.responsemodel.KWAccountSettings
import com.garrito.eapi.models.responsemodel.KWFile
import com.garrito.eapi.models.responsemodel.KWFolder
import com.garrito.eapi.models.responsemodel.KWLdapSearchResults
import com.garrito.eapi.models.responsemodel.KWUser

object UserApi {

    /**
     * The request is nullable and goes to fromModel as is, with no null check here.
     */
    fun searchLdap(request: KWUsersLdapSearchGetRequest?): KWLdapSearchResults {

        return ApiFactory.jsonGetBuilder()
            .apply {
                setApiEndpoint("users/ldapSearch")
            }
            .fromModel(request)
            .build()
            .executeWith(ModelMapper(KWLdapSearchResults::class.java))
    }

    /**
     * Uses the given url and token rather than the no-argument jsonGetBuilder used by
     * searchLdap.
     */
    fun getMe(request: KWUserMeGetRequest?, url: String?, token: String?): KWUser {

        return ApiFactory.jsonGetBuilder(url, token)
                .apply {
                    setApiEndpoint("users/me")
                }
                .fromModel(request)
                .build()
                .executeWith(ModelMapper(KWUser::class.java))
    }

    fun uploadProfileImage(request: KWProfileImageUploadPostRequest?) {

        // The profile image goes through the multipart builder, the only call here that uses it,
        // and the request is attached with withRequest.
        ApiFactory.multipartBuilder()
            .apply {
                setApiEndpoint("users/{id}/profileImage")
            }
            .withRequest(request)
            .build()
            .execute()
    }

    object RecentApi {

        fun deleteRecent(kwUserMeRecentDeleteRequest: KWUserMeRecentDeleteRequest) {
            ApiFactory.deleteBuilder()
                .apply {
                    setApiEndpoint("users/me/recent/{id}")
                }
                .fromModel(kwUserMeRecentDeleteRequest)
                .build()
                .execute()
        }

        /**
         * listRecentFiles and listRecentFolders send the same request type to the same
         * users/me/recent path. Only the parser differs, FileListParser here and FolderListParser
         * below, so the kind of items returned depends on which function is called.
         */
        fun listRecentFiles(kwUserMeRecentGetRequest: KWUserMeRecentGetRequest): List<KWFile> {

            return ApiFactory.jsonGetBuilder()
                .apply {
                    setApiEndpoint("users/me/recent")
                }
                .fromModel(kwUserMeRecentGetRequest)
                .build()
                .executeWith(FileListParser())
        }

        fun listRecentFolders(kwUserMeRecentGetRequest: KWUserMeRecentGetRequest): List<KWFolder> {
            return ApiFactory.jsonGetBuilder()
                .apply {
                    setApiEndpoint("users/me/recent")
                }
                .fromModel(kwUserMeRecentGetRequest)
                .build()
                .executeWith(FolderListParser())
        }

        fun addRecent(kwUserMeRecentPostRequest: KWUserMeRecentPostRequest) {

            // Adding a recent item uses postBodyBuilder with withRequest, unlike the list calls on
            // the same path, which use fromModel.
            ApiFactory.postBodyBuilder()
                .apply {
                    setApiEndpoint("users/me/recent")
                }
                .withRequest(kwUserMeRecentPostRequest)
                .build()
                .execute()
        }
    }

    object DeviceApi {

        /**
         * Both device calls take url and token explicitly and pass them to the builder factory.
         * The request, url and token are all nullable and are passed on without checks here.
         */
        fun deleteRegistrationToken(request: KWTokenDeleteRequest?, url: String?, token: String?) {

            ApiFactory.deleteBuilder(url, token)
                .apply {
                    setApiEndpoint("devices/me/registrationToken/{registrationToken}")
                }
                .fromModel(request)
                .build()
                .execute()
        }

        fun updateDevice(request: KWDevicesMePutRequest?, url: String?, token: String?) {

                // The PUT sends the device request as a body and, like the delete above, returns
                // nothing.
                ApiFactory.putBodyBuilder(url, token)
                    .apply {
                        setApiEndpoint("devices/me")
                    }
                    .withRequest(request)
                    .build()
                    .execute()
        }
    }

    object SettingsApi {

        /**
         * Reads the account settings with the given url and token and maps the response into
         * KWAccountSettings.
         */
        fun getSettings(request: KWUserMeSettingsGetRequest?, url: String?, token: String?): KWAccountSettings {

            return ApiFactory.jsonGetBuilder(url, token)
                    .apply {
                        setApiEndpoint("users/me/settings")
                    }
                    .fromModel(request)
                    .build()
                    .executeWith(ModelMapper(KWAccountSettings::class.java))
        }
    }
}
