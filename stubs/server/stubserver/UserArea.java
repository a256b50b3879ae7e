// Stand-in for the app's server (local test double, not product code): the user, directory and
// device calls (api/endpoints/UserApi.kt, app/data/account/PushTokenRepository.kt, EapiClient.logout
// and wipeDevice). A remote wipe is ordered with Store.orderWipe: the device's calls then answer 403
// ERR_ACCESS_REMOTE_WIPE (remoteWipeToken, remoteWipeUsers) until DELETE devices/me with that token.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers REST handlers on the router for the signed-in user, other users' profiles, directory
 * search, avatar upload and the device record, each reading or writing the shared Store. Device
 * calls find the device by the request's token; an update copies the key store value to both
 * device and user and adds a push token to both. Sign-out looks the device up by deviceKey of id
 * and user, then by device id, refuses another user's device, removes it and revokes the token.
 * The open DELETE devices/me strips a case-insensitive "Bearer " prefix and completes the wipe of
 * the device whose wipe token matches, otherwise answering unauthorized.
 */
public final class UserArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "users/me", q -> Shapes.user(q.user));
        r.rest("GET", "users/me/settings", q -> settings(s, q.user));
        r.rest("GET", "users/{id}", q -> Shapes.user(user(s, q.param("id"))));
        r.rest("POST", "users/{id}/profileImage", q -> uploadAvatar(s, q));
        r.rest("GET", "users/ldapSearch", q -> directory(s, q));
        r.rest("GET", "devices/me", q -> device(s.device(q.token)));
        r.rest("PUT", "devices/me", q -> updateDevice(s, q));
        r.rest("DELETE", "devices/me/registrationToken/{registrationToken}", q -> removePushToken(s, q));
        r.rest("DELETE", "devices/{id}", q -> logout(s, q));
        // the app confirms an ordered remote wipe with the wipe token as its Bearer (EapiClient.wipeDevice)
        r.open("DELETE", "/rest/devices/me", q -> {
            String auth = q.header("Authorization");
            String wipe = auth == null ? null : auth.replaceFirst("(?i)^bearer ", "").trim();
            for (Store.Device d : s.devices.values()) if (d.wipeToken != null && d.wipeToken.equals(wipe)) {
                s.completeWipe(d);
                return null;
            }
            throw ApiError.unauthorized();
        });
    }

    private static Store.User user(Store s, String id) {
        Store.User u = s.user(id);
        if (u == null) throw ApiError.notFound("User");
        return u;
    }

    /** KWAccountSettings: {"app": KWAppSettings, "user": KWAccountUser}. */
    private static JsonObject settings(Store s, Store.User u) {
        JsonObject v3 = AuthArea.profile(s, u).getAsJsonObject("app");
        JsonObject mail = v3.getAsJsonObject("mail");
        JsonObject app = Shapes.o("appMaxFilesizeWifi", 0, "appMaxFilesize3g", 0, "fileExpirationExtend", false,
                "androidDocumentExtension", true, "appSessionRefreshTime", 3600, "iosMsOfficeAccess", 0, "editorOnly", 0,
                "askPin", u.askPin, "touchId", u.touchId, "fileLifetime", 0, "fileReminder", 0, "analyticsAllowed", 0,
                "enhancedRequestFile", false, "folderCreate", true, "HelpURL", v3.get("HelpURL"),
                "contactEmail", v3.get("contactEmail"), "gettingStartedLink", null, "whiteList", "*", "secureFolder", true,
                "ACL", mail.get("ACL"), "rpmVersion", "8.10", "excludedFileExtensions", v3.get("excludedFileExtension"),
                "aclDefault", mail.get("aclDefault"), "folderExpirationMax", 0, "selfCopyDefault", false, "selfCopy", "1",
                "returnReceiptDefault", false, "returnReceipt", "1", "secureMessageBodyDefault", false, "secureMessageBody", "1",
                "includeFingerprintDefault", false, "includeFingerprint", "1", "defaultLinkExpiry", 14, "maxLinkExpiry", 90,
                "notificationEnabled", true, "sendOptionEnabled", Shapes.o("ACL", 1, "linkExpiry", true),
                "mobileLocalStoreKey", u.mobileLocalStoreKey, "clipboardEnabled", true, "kwsourceName", "stub",
                "ldapUserSearch", 1, "DefaultEncryptionScheme", "AES256", "mobileSyncItemsLimit", 100,
                "insights", u.ciso, "insightsThirdPartySharing", u.ciso && u.insightsSharing, "enableNoteTaking", false);
        JsonObject user = Shapes.o("id", u.id, "userTypeId", u.internal ? 3 : 2, "userType", u.internal ? "Standard" : "Restricted",
                "email", u.email, "basedirId", Integer.parseInt(u.baseDirId), "syncdirId", Integer.parseInt(u.myDirId),
                "mydirId", Integer.parseInt(u.tempDirId), "name", u.name, "flsEnabled", u.fileSharing, "mailOnlyUser", u.mailOnly,
                "profileIcon", u.avatar == null ? null : u.id + ".jpg", "accessCISO", u.ciso);
        return Shapes.o("app", app, "user", user);
    }

    /** Multipart: the image part ("body", ProfileImage.jpeg); only for oneself. */
    private static Object uploadAvatar(Store s, Req q) {
        if (!q.user.id.equals(q.param("id"))) throw ApiError.denied();
        Req.Part p = q.filePart();
        if (p == null || p.data.length == 0) throw ApiError.invalid("No image in the request");
        q.user.avatar = p.data;
        q.user.avatarName = p.filename();
        return Shapes.user(q.user);
    }

    /** Directory search (value, mode, cookie): users whose name or address contains the value. */
    private static JsonObject directory(Store s, Req q) {
        String value = q.q("value") == null ? "" : q.q("value").toLowerCase();
        JsonArray matches = new JsonArray();
        for (Store.User u : s.users.values()) {
            if (u == q.user || !u.internal) continue;
            if (u.name.toLowerCase().contains(value) || u.email.toLowerCase().contains(value))
                matches.add(Shapes.o("displayName", u.name, "email", u.email));
        }
        return Shapes.o("cookie", "", "matches", matches, "more", false, "name", "Directory");
    }

    /** KWDevice. */
    private static Object device(Store.Device d) {
        if (d == null) throw ApiError.notFound("Device");
        return Shapes.o("id", d.id, "clientId", d.clientId, "installName", d.installName, "installTagId", d.installTagId,
                "mobileKeyStore", d.mobileKeyStore, "userId", d.userId, "wipeFlag", 0);
    }

    /** Query mobileKeyStore, registrationToken (KWDevicesMePutRequest). */
    private static Object updateDevice(Store s, Req q) {
        Store.Device d = s.device(q.token);
        if (d == null) throw ApiError.notFound("Device");
        if (q.q("mobileKeyStore") != null) d.mobileKeyStore = q.user.mobileLocalStoreKey = q.q("mobileKeyStore"); // settings answer it
        if (q.q("registrationToken") != null) {
            d.registrationTokens.add(q.q("registrationToken"));
            q.user.pushTokens.add(q.q("registrationToken"));
        }
        return null;
    }

    private static Object removePushToken(Store s, Req q) {
        String t = q.param("registrationToken");
        Store.Device d = s.device(q.token);
        if (d != null) d.registrationTokens.remove(t);
        q.user.pushTokens.remove(t);
        return null;
    }

    /** Sign-out of this device (the id is its install tag id or device id): ends the token used. */
    private static Object logout(Store s, Req q) {
        String id = q.param("id");
        Store.Device d = s.devices.get(Store.deviceKey(id, q.user.id));
        if (d == null) for (Store.Device x : s.devices.values()) if (id.equals(x.id)) d = x;
        if (d != null && !q.user.id.equals(d.userId)) throw ApiError.denied();
        if (d != null) s.devices.values().remove(d);
        s.revoke(q.token);
        return null;
    }
}
