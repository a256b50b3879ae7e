// Stand-in for the app's server (local test double, not product code): the home lists.
// - Recent (api/endpoints/UserApi.RecentApi): GET users/me/recent?type=f|d -> a bare JSON array of
//   KWFile or KWFolder (the client's FileListParser/FolderListParser read the whole answer as a list),
//   newest first; POST users/me/recent {"objects":[{"id","lastAccessed"}]}; DELETE users/me/recent/{id}.
// - Favorite folders (api/endpoints/FolderApi.java): GET favorites -> collection of KWFavorite
//   {id (= folder id), objectId, object: KWFolder}; POST favorites/folders?id<in>=; DELETE favorites/folders?id<in>=.
// - Offline files (api/endpoints/MobileSyncApi): GET mobileSyncItems; POST files/actions/mobileSyncItems?id<in>=
//   -> the items; DELETE files/actions/mobileSyncItems?id<in>= (file ids; an item's id is its file id).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class HomeArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "users/me/recent", q -> recent(s, q));
        r.rest("POST", "users/me/recent", q -> addRecent(s, q));
        r.rest("DELETE", "users/me/recent/{id}", q -> {
            if (s.recentOf(q.user).remove(q.param("id")) == null) throw ApiError.notFound("Recent item");
            return null;
        });
        r.rest("GET", "favorites", q -> favorites(s, q));
        r.rest("POST", "favorites/folders", q -> addFavorites(s, q));
        r.rest("DELETE", "favorites/folders", q -> removeFavorites(s, q, q.qList("id", "in")));
        r.rest("GET", "mobileSyncItems", q -> syncItems(s, q));
        r.rest("POST", "files/actions/mobileSyncItems", q -> addSync(s, q));
        r.rest("DELETE", "files/actions/mobileSyncItems", q -> {
            for (String id : q.qList("id", "in")) s.syncOf(q.user).remove(id);
            return null;
        });
    }

    // ---------------------------------------------------------------- recent

    private static Object recent(Store s, Req q) {
        String type = q.q("type");
        List<Map.Entry<String, Long>> entries = new ArrayList<>(s.recentOf(q.user).entrySet());
        entries.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Long> e : entries) {
            Store.Node n = s.node(e.getKey());
            if (n == null || n.deleted || s.roleOf(q.user, n) == null) continue;
            if (type != null && !type.isEmpty() && !(n.folder ? type.contains("d") : type.contains("f"))) continue;
            JsonObject item = Shapes.item(s, n, q.user);
            item.addProperty("lastAccessed", Shapes.date(e.getValue()));
            out.add(item);
        }
        return out;
    }

    private static Object addRecent(Store s, Req q) {
        JsonElement objects = q.field("objects");
        if (objects == null || !objects.isJsonArray()) throw ApiError.invalid("objects is required");
        List<JsonElement> added = new ArrayList<>();
        for (JsonElement e : objects.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Store.Node n = Access.node(s, q.user, o.get("id").getAsString(), null, 0);
            long when = o.has("lastAccessed") ? Shapes.parseDate(o.get("lastAccessed").getAsString()) : -1;
            s.recentOf(q.user).put(n.id, when < 0 ? Store.now() : when);
            added.add(Shapes.item(s, n, q.user));
        }
        return Shapes.collection(added, added.size(), added.size(), 0);
    }

    // ---------------------------------------------------------------- favorites

    private static JsonObject favorite(Store s, Store.Node f, Store.User u) {
        return Shapes.o("id", f.id, "objectId", f.id, "userId", u.id, "creator", Shapes.user(u), "object", Shapes.folder(s, f, u));
    }

    private static Object favorites(Store s, Req q) {
        List<Store.Node> list = new ArrayList<>();
        for (String id : s.favoritesOf(q.user)) {
            Store.Node f = s.node(id);
            if (f != null && !f.deleted && s.roleOf(q.user, f) != null && (!Boolean.TRUE.equals(q.qBool("excludeEc")) || !f.ec)) list.add(f);
        }
        String field = q.orderField();
        Comparator<Store.Node> c = "modified".equals(field) ? Comparator.comparingLong(n -> n.modified)
                : "created".equals(field) ? Comparator.comparingLong(n -> n.created) : Comparator.comparing(n -> n.name.toLowerCase());
        list.sort(q.orderDesc() ? c.reversed() : c);
        List<JsonElement> out = new ArrayList<>();
        for (Store.Node f : list) out.add(favorite(s, f, q.user));
        return q.collection(out);
    }

    private static Object addFavorites(Store s, Req q) {
        List<String> ids = q.qList("id", "in");
        if (q.str("objectId") != null) ids.add(q.str("objectId"));
        if (ids.isEmpty()) throw ApiError.invalid("No folder ids");
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) {
            Store.Node f = FileArea.live(Access.node(s, q.user, id, true, Access.FAVORITE));
            s.favoritesOf(q.user).add(f.id);
            out.add(favorite(s, f, q.user));
        }
        return Shapes.collection(out, out.size(), out.size(), 0);
    }

    private static Object removeFavorites(Store s, Req q, List<String> ids) {
        if (ids.isEmpty()) throw ApiError.invalid("No folder ids");
        for (String id : ids) if (!s.favoritesOf(q.user).remove(id)) throw ApiError.notFound("Favorite " + id);
        return null;
    }

    // ---------------------------------------------------------------- offline (mobile sync) items

    private static JsonObject syncItem(Store s, Store.Node f, long created, Store.User u) {
        return Shapes.o("id", f.id, "fileId", f.id, "file", Shapes.file(s, f, u), "created", Shapes.date(created),
                "userId", u.id, "fingerprint", Store.fingerprint(f.content), "secure", false, "toBeNotified", false,
                "pushUserId", null, "pushUser", null,
                "syncedObject", Shapes.o("created", Shapes.date(created), "objectId", f.id, "userId", u.id));
    }

    private static Object syncItems(Store s, Req q) {
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : s.syncOf(q.user).entrySet()) {
            Store.Node f = s.node(e.getKey());
            if (f != null && s.roleOf(q.user, f) != null) out.add(syncItem(s, f, e.getValue(), q.user));
        }
        return q.collection(out);
    }

    private static Object addSync(Store s, Req q) {
        List<String> ids = q.qList("id", "in");
        if (ids.isEmpty()) throw ApiError.invalid("No file ids");
        boolean partial = Boolean.TRUE.equals(q.qBool("partialSuccess"));
        List<JsonElement> out = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (String id : ids) {
            Store.Node f = s.node(id);
            if (f == null || f.folder || f.deleted || !s.can(q.user, f, Access.MOBILE_SYNC)) { failed.add(id); continue; }
            s.syncOf(q.user).putIfAbsent(f.id, Store.now());
            out.add(syncItem(s, f, s.syncOf(q.user).get(f.id), q.user));
        }
        if (!failed.isEmpty() && (out.isEmpty() || !partial))
            throw new ApiError(403, "ERR_ACCESS_USER", "Cannot make the files available offline", null, failed);
        return Shapes.collection(out, out.size(), out.size(), 0);
    }
}
