// Stand-in for the app's server (local test double, not product code): the JSON shapes the app's
// response models read (com.garrito.eapi.models.responsemodel: KWUser, KWFolder, KWFile, KWMember,
// KWRole, KWModelCollection, ...), built from the store's entities for one viewing user.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class Shapes {
    private Shapes() {}

    static final Gson GSON = new Gson();

    /** An object from key/value pairs; values go through Gson (null becomes JSON null). */
    public static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    public static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    public static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** {"data":[...], "metadata":{"total","limit","offset"}} (KWModelCollection). */
    public static JsonObject collection(List<? extends JsonElement> page, int total, int limit, int offset) {
        return o("data", arr(page), "metadata", o("total", total, "limit", limit, "offset", offset));
    }

    /** The dates the app parses (EapiDateFormatter, DateUtils): yyyy-MM-dd'T'HH:mm:ss+0000. */
    public static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** The UTC form yyyy-MM-dd'T'HH:mm:ss'Z' (alerts and their date filters). */
    public static String utc(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Parses either date form, or unix seconds; -1 when it is none of them. */
    public static long parseDate(String s) {
        if (s == null || s.isEmpty()) return -1;
        if (s.matches("\\d+")) return Long.parseLong(s) * 1000;
        for (String p : new String[]{"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(s).getTime();
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /** KWUser. */
    public static JsonObject user(Store.User u) {
        if (u == null) return null;
        return o("id", u.id, "name", u.name, "email", u.email, "userTypeId", u.internal ? "3" : "2",
                "serviceName", "stub", "deactivated", false, "deleted", false, "active", true,
                "suspended", false, "verified", u.verified, "internal", u.internal, "created", date(u.created),
                "mydirId", u.tempDirId, "syncdirId", u.myDirId, "basedirId", u.baseDirId, "flags", 0,
                "profileIcon", u.avatar == null ? null : u.id + ".jpg");
    }

    /** KWRole (a member's or the current user's role). */
    public static JsonObject role(Store.Role r) {
        return r == null ? null : o("id", String.valueOf(r.id), "name", r.name, "rank", r.rank, "disabled", false, "modifiable", true);
    }

    /** The permission list of a role: {"id","enabled","allowed"} per granted permission. */
    public static JsonArray permissions(Store store, Integer roleId) {
        JsonArray a = new JsonArray();
        if (roleId == null) return a;
        for (int p : store.roles.get(String.valueOf(roleId)).perms) a.add(o("id", p, "enabled", true, "allowed", true));
        return a;
    }

    /** KWFolder as the viewer sees it ("d", or "kd" inside a source). */
    public static JsonObject folder(Store s, Store.Node n, Store.User viewer) {
        int files = 0, folders = 0;
        for (Store.Node c : s.children(n)) if (c.folder) folders++; else files++;
        Integer roleId = s.roleOf(viewer, n);
        Map<String, Integer> members = s.membersOf(n);
        Store.Role role = roleId == null ? null : s.roles.get(String.valueOf(roleId));
        return o("id", n.id, "name", n.name, "type", n.ec ? "kd" : "d", "parentId", n.parentId,
                "created", date(n.created), "modified", date(n.modified), "deleted", n.deleted, "permDeleted", false,
                "description", n.description == null ? "" : n.description, "expire", n.expire,
                "fileLifetime", n.fileLifetime == null ? null : String.valueOf(n.fileLifetime),
                "isFavorite", s.favoritesOf(viewer).contains(n.id), "isShared", members.size() > 1,
                "secure", n.secure, "syncable", n.syncable, "path", s.path(n), "permalink", "/w/" + n.id,
                "totalFilesCount", files, "totalFoldersCount", folders, "totalMembersCount", members.size(),
                "pushedFilesCount", 0, "avStatus", "allowed", "dlpStatus", "allowed",
                "creator", user(s.user(n.creatorId)), "userId", n.creatorId,
                "currentUserRole", role(role), "userRoleId", roleId, "permissions", permissions(s, roleId));
    }

    /** KWFile as the viewer sees it ("f", or "kf" inside a source). */
    public static JsonObject file(Store s, Store.Node n, Store.User viewer) {
        Integer roleId = s.roleOf(viewer, n);
        Store.Node parent = s.node(n.parentId);
        return o("id", n.id, "name", n.name, "type", n.ec ? "kf" : "f", "parentId", n.parentId,
                "parent", parent == null ? null : o("id", parent.id, "name", parent.name, "path", s.path(parent), "type", parent.ec ? "kd" : "d"),
                "created", date(n.created), "modified", date(n.modified),
                "clientCreated", date(n.created), "clientModified", date(n.modified),
                "deleted", n.deleted, "permDeleted", false, "size", (long) n.content.length, "mime", n.mime,
                "fingerprint", Store.fingerprint(n.content), "expire", n.expire, "overriddenExpire", false,
                "locked", n.lockUserId == null ? "0" : n.lockUserId, "lockUser", user(s.user(n.lockUserId)),
                "creator", user(s.user(n.creatorId)), "lastModifiedBy", user(s.user(n.modifierId)), "userId", n.creatorId,
                "avStatus", "allowed", "dlpStatus", "allowed", "adminQuarantineStatus", "allowed", "quarantined", false,
                "isShared", !n.members.isEmpty() || parent != null && s.membersOf(parent).size() > 1, "path", s.path(n),
                "permalink", "/f/" + n.id, "storageAvailable", true, "wopiapp", false,
                "permissions", permissions(s, roleId));
    }

    public static JsonObject item(Store s, Store.Node n, Store.User viewer) {
        return n.folder ? folder(s, n, viewer) : file(s, n, viewer);
    }

    /** KWMember: the user's membership of a folder (objectId is the folder). */
    public static JsonObject member(Store s, Store.Node folder, String userId, int roleId) {
        return o("objectId", folder.id, "userId", userId, "roleId", roleId,
                "role", role(s.roles.get(String.valueOf(roleId))), "user", user(s.user(userId)), "group", null);
    }
}
