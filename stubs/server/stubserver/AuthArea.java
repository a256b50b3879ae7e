// Stand-in for the app's server (local test double, not product code): sign-in and account calls.
// - GET /oauth/authorize: the sign-in page the app's WebView opens; it signs in at once and redirects
//   to the callback the app catches (AuthWebViewClient: /oauth_callback.php?code=...).
// - POST /oauth/token (form, AccountApiClient.login): code -> access token; refresh_token grant too.
// - GET /rest/documentation/latestVersion: the API version the client handles best.
// - POST /seos/v3/account/getProfile|setProfile|getProfileImage (form with access_token,
//   app/account/AccountRepository.kt, app/error/di/PushTokenUpdater.kt): {"error":0,"payload":...}.
// - GET|POST /profile_icon/{name} (Bearer): the profile image.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AuthArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.open("GET", "/oauth/authorize", q -> authorize(s, q));
        r.open("GET", "/oauth_callback.php", q -> page("Signed in", "You can return to the app."));
        r.open("GET", "/courier/web/wmOAuthRedir.html", q -> page("Signed in", "You can return to the app."));
        r.open("POST", "/oauth/token", q -> token(s, q));
        r.open("GET", "/rest/documentation/latestVersion", q -> Shapes.tree(s.apiVersion));
        r.open("POST", "/seos/v3/account/getProfile", q -> v3(s, q, u -> profile(s, u)));
        r.open("POST", "/seos/v3/account/setProfile", q -> v3(s, q, u -> setProfile(s, q, u)));
        r.open("POST", "/seos/v3/account/getProfileImage", q -> profileImage(s, q));
        r.open("GET", "/profile_icon/{name}", q -> profileIcon(s, q));
        r.open("POST", "/profile_icon/{name}", q -> profileIcon(s, q));
    }

    private static Raw page(String title, String text) {
        return Raw.text("text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><p>" + text + "</p></body></html>");
    }

    /** Signs in the user named by email/login (or the store's sign-in user) and redirects with a fresh code. */
    private static Object authorize(Store s, Req q) {
        // Unlike a standard OAuth 2.0 authorization endpoint, this one asks for no credentials and
        // no consent. It issues a code for the user named by the login. If no login is given or it
        // matches no user, it falls back to the store's sign-in user. If there is none, it makes a
        // new user.
        String login = q.q("email") != null ? q.q("email") : q.q("login");
        Store.User u = login != null ? s.userByEmail(login) : null;
        if (u == null) u = s.signInUser();
        if (u == null) u = s.addUser("User", login != null && login.contains("@") ? login : "user@example.com");
        String redirect = q.q("redirect_uri");
        if (redirect == null || redirect.isEmpty()) redirect = "https://" + q.host + "/oauth_callback.php";
        Store.Code c = s.newCode(u, q.q("client_id"), redirect);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + c.code;
        if (q.q("state") != null) location += "&state=" + URLEncoder.encode(q.q("state"), StandardCharsets.UTF_8);
        return Raw.redirect(location);
    }

    private static Object token(Store s, Req q) {
        Map<String, String> f = q.form();
        String grant = f.getOrDefault("grant_type", "");
        Store.Token t;
        if (grant.equals("authorization_code")) {
            t = s.redeem(f.get("code"), f.get("client_id"), f.get("install_tag_id"), f.get("install_name"));
        } else if (grant.equals("refresh_token")) {
            t = s.refresh(f.get("refresh_token"));
        } else {
            return oauthError("unsupported_grant_type", "grant_type must be authorization_code or refresh_token");
        }
        if (t == null) return oauthError("invalid_grant", "The code or refresh token is invalid, used or expired");
        return Shapes.o("access_token", t.access, "token_type", "bearer", "expires_in", s.tokenLifetimeSeconds,
                "refresh_token", t.refresh, "scope", "*/*/*");
    }

    private static Raw oauthError(String error, String description) {
        return new Raw(400, "application/json; charset=utf-8",
                Shapes.o("error", error, "error_description", description).toString().getBytes(StandardCharsets.UTF_8));
    }

    interface V3 { Object apply(Store.User u) throws Exception; }

    /** A v3 form call: the access_token field signs it; answers {"error":0,"payload":...}. */
    private static Object v3(Store s, Req q, V3 body) throws Exception {
        Store.Token t = s.token(q.form().get("access_token"));
        if (t == null) return Shapes.o("error", 1, "payload", Shapes.o("code", 91, "msg", "Access token is invalid or expired"));
        Store.Device d = t.installTagId == null ? null : s.devices.get(Store.deviceKey(t.installTagId, t.userId));
        if (d != null && d.wipeToken != null)
            return Shapes.o("error", 1, "payload", Shapes.o("code", 91, "msg", "A remote wipe was ordered for this device",
                    "remote_wipe_users", s.usersOn(d), "remote_wipe_token", d.wipeToken));
        return Shapes.o("error", 0, "payload", body.apply(s.user(t.userId)));
    }

    /** The account settings (com.garrito.kiteworks.domain.entity.AccountSettings). */
    static JsonObject profile(Store s, Store.User u) {
        JsonArray roles = new JsonArray();
        for (Store.Role r : s.roles.values()) roles.add(Shapes.o("name", r.name, "rank", r.rank, "roleId", r.id));
        JsonObject mail = Shapes.o("ACL", u.acl, "aclDefault", u.aclDefault,
                "sendOptionEnabled", Shapes.o("ACL", 1, "linkExpiry", 1), "defaultLinkExpiry", 14, "maxLinkExpiry", 90);
        JsonObject app = Shapes.o("DefaultEncryptionScheme", "AES256", "appMaxFilesize3g", 0, "appMaxFilesizeWifi", 0,
                "fileLifetime", 0, "excludedFileExtension", u.excludedExtensions, "mobileSyncItemsLimit", 100,
                "contactEmail", "support@example.com", "whiteList", "*", "appSessionRefreshTime", 3600,
                "ldapUserSearch", 1, "clipboardEnabled", 1, "askPin", u.askPin, "folderExpirationMax", 0, "secureFolder", 1,
                "mobileLocalStoreKey", u.mobileLocalStoreKey, "HelpURL", "https://127.0.0.1/help",
                "fileExpirationExtend", 0, "fileReminder", 0, "includeFingerprint", 1, "includeFingerprintDefault", 0,
                "permission", Shapes.o("role", roles), "secureMessage", 1, "secureMessageDefault", 0, "editorOnly", 0,
                "enableNoteTaking", 0, "selfCopyDefault", 0, "selfCopy", 1, "returnReceiptDefault", 0, "returnReceipt", 1,
                "notificationEnabled", "1", "mailOnlyUser", u.mailOnly ? 1 : 0, "mail", mail, "enhancedRequestFile", 0,
                "gettingStartedLink", null, "touchId", u.touchId, "ios_document_extension", false,
                "android_document_extension", true, "folderCreate", 1);
        JsonObject user = Shapes.o("userId", u.id, "name", u.name, "email", u.email,
                "profileImage", u.avatar == null ? null : u.id + ".jpg",
                "basedir", Integer.parseInt(u.baseDirId), "syncdir", Integer.parseInt(u.myDirId),
                "mydir", Integer.parseInt(u.tempDirId), "userType", u.internal ? "Standard" : "Restricted",
                "userTypeId", u.internal ? 3 : 2);
        return Shapes.o("version", "8.10", "mobileLocalStoreKey", u.mobileLocalStoreKey, "analytics_allowed", 0,
                "app", app, "user", user);
    }

    /** mobileLocalStoreKey (the data key), registration_token / remove_registration_token (push). */
    private static Object setProfile(Store s, Req q, Store.User u) {
        Map<String, String> f = q.form();
        if (f.containsKey("mobileLocalStoreKey")) u.mobileLocalStoreKey = f.get("mobileLocalStoreKey");
        if (f.get("registration_token") != null) u.pushTokens.add(f.get("registration_token"));
        if (f.get("remove_registration_token") != null) u.pushTokens.remove(f.get("remove_registration_token"));
        return new JsonObject();
    }

    /** The image of user "id" (form access_token, id); 404 when the user has none. */
    private static Object profileImage(Store s, Req q) {
        if (s.token(q.form().get("access_token")) == null) return Shapes.o("error", 1, "payload", Shapes.o("code", 91, "msg", "Access token is invalid or expired"));
        Store.User u = s.user(q.form().get("id"));
        if (u == null || u.avatar == null) throw ApiError.notFound("Profile image");
        return Raw.bytes("image/jpeg", u.avatar);
    }

    private static Object profileIcon(Store s, Req q) {
        String auth = q.header("Authorization");
        if (auth == null || s.token(auth.replaceFirst("(?i)^bearer ", "").trim()) == null) throw ApiError.unauthorized();
        String name = q.param("name");
        Store.User u = s.user(name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
        if (u == null || u.avatar == null) throw ApiError.notFound("Profile image");
        return Raw.bytes("image/jpeg", u.avatar);
    }
}
