package api.endpoints;

import com.garrito.eapi.models.requests.delete.KWDeviceDeleteRequest;

/**
 * Calls made for a given server and token rather than the current session.
 */
public abstract class EapiClient {

    /**
     * Signs the device out: its record on the server is deleted with the account's own token.
     */
    public static void logout(String server, String accessToken, KWDeviceDeleteRequest request) throws Exception {
        ApiFactory.deleteBuilder(server, accessToken)
                .setApiEndpoint("devices/{id}")
                .fromModel(request).build().execute();
    }

    /**
     * Tells the server that a remote wipe ordered for this device was carried out; the wipe token
     * it sent authorises the call.
     */
    public static void wipeDevice(String server, String wipeToken) throws Exception {
        ApiFactory.deleteBuilder(server, wipeToken)
                .setApiEndpoint("devices/me")
                .build().execute();
    }
}
