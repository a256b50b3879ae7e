/*
 * Registers and unregisters this device for push messages with the server of a signed-in session,
 * using the server address and access token from the session's token data. Registration sends the
 * push registration token together with the session's data encryption key. Unregistration sends
 * only the token, tagged with the session's API version. Neither method returns or checks a result
 * here.
 */
package app.data.account

import api.endpoints.UserApi
import app.account.api.ApiResponseHandler
import app.session.UserSession
import app.util.CryptoUtils
import com.garrito.eapi.models.requests.delete.KWTokenDeleteRequest
import com.garrito.eapi.models.requests.put.KWDevicesMePutRequest
import api.core.request.params.ApiVersion

class PushTokenRepository : ApiResponseHandler {


    fun registerDevice(session: UserSession, fcmToken: String) {
        val dataEncryptionKey = session.dataEncryptionKey
        // The raw encoded bytes of the key are sent as hex text in the mobile key store field.
        val encodeToHex = CryptoUtils.bytesToHex(dataEncryptionKey.encoded)

        val mobileDevicePutRequest = KWDevicesMePutRequest()
        mobileDevicePutRequest.setMobileKeyStore(encodeToHex)
        mobileDevicePutRequest.setRegistrationToken(fcmToken)

        val tokenData = session.tokenData
        val deviceApi = UserApi.DeviceApi
        deviceApi.updateDevice(mobileDevicePutRequest, tokenData.server, tokenData.accessToken)
    }


    fun unregisterDevice(session: UserSession, fcmToken: String) {
        with(KWTokenDeleteRequest()) {
            val tokenData = session.tokenData
            // The version name stored with the token is turned into an ApiVersion for the delete
            // request; registration sets none.
            setApiVersion(ApiVersion.fromVersionName(tokenData.apiVersion))
            setRegistrationToken(fcmToken)
            val deviceApi = UserApi.DeviceApi
            deviceApi.deleteRegistrationToken(this, tokenData.server, tokenData.accessToken)
        }
    }
}
