// Stand-in for the app's server (local test double, not product code): folders
// (api/endpoints/FolderApi.java; the same calls the client's app/api/remote/FolderApi names).
//   GET folders/top, GET folders/{id}, GET folders/{id}/children (files and folders, "type" d/f),
//   GET folders/{id}/folders, GET folders/{id}/files, POST folders/{parent_id}/folders,
//   PUT folders/{id}, DELETE folders?id<in>=, DELETE folders/{id}, POST folders/{id}/actions/move.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class FolderArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "folders/top", q -> q.collection(items(s, q, top(s, q))));
        r.rest("GET", "folders/{id}", q -> Shapes.folder(s, Access.node(s, q.user, q.param("id"), true, 0), q.user));
        r.rest("GET", "folders/{id}/children", q -> q.collection(items(s, q, children(s, q, null))));
        r.rest("GET", "folders/{id}/folders", q -> q.collection(items(s, q, children(s, q, true))));
        r.rest("GET", "folders/{id}/files", q -> q.collection(items(s, q, children(s, q, false))));
        r.rest("POST", "folders/{id}/folders", q -> create(s, q));
        r.rest("PUT", "folders/{id}", q -> update(s, q));
        r.rest("DELETE", "folders", q -> delete(s, q, q.qList("id", "in")));
        r.rest("DELETE", "folders/{id}", q -> delete(s, q, List.of(q.param("id"))));
        r.rest("POST", "folders/{id}/actions/move", q -> move(s, q));
    }

    /** The user's top folders: folders they are a member of whose parent they cannot see. */
    private static List<Store.Node> top(Store s, Req q) {
        List<String> roles = q.qList("roleId", "in");
        List<Store.Node> out = new ArrayList<>();
        for (Store.Node n : s.nodes.values()) {
            if (!n.folder || n.ec || n.deleted || !n.members.containsKey(q.user.id) || n.id.equals(q.user.tempDirId)) continue;
            Store.Node parent = s.node(n.parentId);
            if (parent != null && s.roleOf(q.user, parent) != null) continue;
            if (!roles.isEmpty() && !roles.contains(String.valueOf(n.members.get(q.user.id)))) continue;
            out.add(n);
        }
        return filter(q, out);
    }

    private static List<Store.Node> children(Store s, Req q, Boolean folders) {
        Store.Node folder = Access.node(s, q.user, q.param("id"), true, 0);
        Store.Node src = s.sourceOf(folder); // a source that asks for its own sign-in (SourceArea)
        if (src != null && src.sourceNeedsAuth && !src.sourceAuthorized.contains(q.user.id))
            throw new ApiError(403, src.sourceWebAuth ? "ERR_AUTH_EC_UPDATE_TOKEN" : "ERR_AUTH_EC", "Sign in to the source first");
        List<Store.Node> out = new ArrayList<>();
        boolean deleted = Boolean.TRUE.equals(q.qBool("deleted"));
        for (Store.Node n : s.nodes.values())
            if (folder.id.equals(n.parentId) && n.deleted == deleted && (folders == null || n.folder == folders)) out.add(n);
        return filter(q, out);
    }

    /** Filters name, name<contains> and type (d/f), then sorts by orderBy (folders first). */
    static List<Store.Node> filter(Req q, List<Store.Node> list) {
        String name = q.q("name"), contains = q.q("name", "contains"), type = q.q("type");
        List<Store.Node> out = new ArrayList<>();
        for (Store.Node n : list) {
            if (name != null && !n.name.equalsIgnoreCase(name)) continue;
            if (contains != null && !n.name.toLowerCase().contains(contains.toLowerCase())) continue;
            if (type != null && !type.isEmpty() && !(n.folder ? type.contains("d") : type.contains("f"))) continue;
            out.add(n);
        }
        String field = q.orderField();
        Comparator<Store.Node> c;
        if ("modified".equals(field)) c = Comparator.comparingLong(n -> n.modified);
        else if ("created".equals(field)) c = Comparator.comparingLong(n -> n.created);
        else if ("size".equals(field)) c = Comparator.comparingLong(n -> n.content.length);
        else c = Comparator.comparing(n -> n.name.toLowerCase());
        if (q.orderDesc() && !"score".equals(field)) c = c.reversed();   // no relevance here: score sorts by name
        out.sort(Comparator.<Store.Node, Boolean>comparing(n -> !n.folder).thenComparing(c));
        return out;
    }

    static List<JsonElement> items(Store s, Req q, List<Store.Node> nodes) {
        List<JsonElement> out = new ArrayList<>();
        for (Store.Node n : nodes) out.add(Shapes.item(s, n, q.user));
        return out;
    }

    /** Body name, description, secure, expire, fileLifetime, syncable (KWFolderPostRequest). */
    private static JsonObject create(Store s, Req q) {
        Store.Node parent = Access.target(s, q.user, q.param("id"), Access.FOLDER_ADD);
        String name = q.str("name");
        Access.checkName(s, parent.id, name, null);
        Store.Node f = s.createFolder(q.user, parent.id, name.trim());
        apply(q, f);
        return Shapes.folder(s, f, q.user);
    }

    private static void apply(Req q, Store.Node f) {
        if (q.str("description") != null) f.description = q.str("description");
        if (q.boolField("secure") != null) f.secure = q.boolField("secure");
        if (q.boolField("syncable") != null) f.syncable = q.boolField("syncable");
        if (q.str("expire") != null) f.expire = q.str("expire").equals("0") ? null : q.str("expire");
        if (q.intField("fileLifetime") != null) f.fileLifetime = q.intField("fileLifetime");
    }

    /** Body name, description, expire, fileLifetime, secure, syncable (KWFolderPutRequest). */
    private static Object update(Store s, Req q) {
        Store.Node f = Access.node(s, q.user, q.param("id"), true, 0);
        String name = q.str("name");
        if (name != null && !name.equals(f.name)) {
            if (!s.can(q.user, f, Access.FOLDER_RENAME) || f.id.equals(q.user.myDirId)) throw ApiError.denied();
            Access.checkName(s, f.parentId, name, f);
            f.name = name.trim();
        }
        if (q.json().size() > (name == null ? 0 : 1) && !s.can(q.user, f, Access.PROPERTIES_EDIT)) throw ApiError.denied();
        apply(q, f);
        f.modified = Store.now();
        f.modifierId = q.user.id;
        return null;
    }

    private static Object delete(Store s, Req q, List<String> ids) {
        List<String> failed = new ArrayList<>();
        for (String id : ids) {
            Store.Node f = s.node(id);
            if (f == null || !f.folder || f.id.equals(q.user.myDirId) || f.id.equals(q.user.baseDirId)
                    || !s.can(q.user, f, Access.FOLDER_DELETE)) failed.add(id);
            else s.delete(f, q.user);
        }
        if (!failed.isEmpty() && (failed.size() == ids.size() || !Boolean.TRUE.equals(q.qBool("partialSuccess"))))
            throw new ApiError(403, "ERR_ACCESS_USER", "Cannot delete the folders", null, failed);
        return null;
    }

    /** Body destinationFolderId (KWFolderMovePostRequest). */
    private static Object move(Store s, Req q) {
        Store.Node f = Access.node(s, q.user, q.param("id"), true, Access.FOLDER_MOVE);
        if (f.id.equals(q.user.myDirId)) throw ApiError.denied();
        Store.Node dest = Access.target(s, q.user, q.str("destinationFolderId"), Access.FOLDER_ADD);
        if (s.isUnder(dest, f)) throw ApiError.invalid("A folder cannot move into itself");
        if (dest.ec != f.ec) throw ApiError.invalid("Cannot move between a source and the server");
        s.move(f, dest, q.user, false);
        return Shapes.folder(s, f, q.user);
    }
}
