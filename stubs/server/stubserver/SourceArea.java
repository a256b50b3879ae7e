// Stand-in for the app's server (local test double, not product code): enterprise-connector sources
// (api/endpoints/SourceApi.java, app/data/file/FileRemoteSource.java, app/data/clienturl, app/syrevan).
// A source is a folder tree of its own ("kd"/"kf" items); a source made with needsAuth answers 403
// ERR_AUTH_EC until the user signs in to it (a user name and password of its sourceCredentials, or the
// web page of GET sources/{id}/auth).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SourceArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "sources", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (Store.Node n : s.nodes.values()) if (n.source && !n.deleted && s.roleOf(q.user, n) != null) out.add(source(s, n, q.user));
            return q.collection(out);
        });
        r.rest("GET", "sources/{id}", q -> source(s, item(s, q, q.param("id"), null), q.user));
        r.rest("GET", "sources/{id}/children", q -> q.collection(FolderArea.items(s, q, children(s, q, null))));
        r.rest("GET", "sources/{id}/files", q -> q.collection(FolderArea.items(s, q, children(s, q, false))));
        r.rest("GET", "sources/{id}/folders", q -> q.collection(FolderArea.items(s, q, children(s, q, true))));
        r.rest("GET", "sources/files/{id}", q -> Shapes.file(s, item(s, q, q.param("id"), false), q.user));
        r.rest("DELETE", "sources/files/{id}", q -> {
            Store.Node f = FileArea.live(item(s, q, q.param("id"), false));
            if (!s.can(q.user, f, Access.FILE_DELETE)) throw ApiError.denied();
            s.delete(f, q.user);
            return null;
        });
        r.rest("GET", "sources/folders/{id}", q -> Shapes.folder(s, item(s, q, q.param("id"), true), q.user));
        r.rest("GET", "sources/{id}/preview", q -> {
            Store.Node f = FileArea.live(item(s, q, q.param("id"), false));
            String link = "/rest/sources/" + f.id + "/content";
            return Shapes.o("status", "ready", "link", link, "pdf", "application/pdf".equals(f.mime) ? link : null, "viewUrl", link);
        });
        r.rest("GET", "sources/{id}/content", q -> {
            Store.Node f = FileArea.live(item(s, q, q.param("id"), false));
            return FileArea.content(q, f.content, f.mime);
        });
        r.rest("POST", "sources/{id}/actions/file", q -> upload(s, q));
        r.rest("GET", "sources/files/actions/transferStatus", q -> {
            List<String> ids = q.qList("transactionId", "in");
            List<JsonElement> out = new ArrayList<>();
            for (Store.Transfer t : s.transfers.values())
                if (t.userId.equals(q.user.id) && (ids.isEmpty() || ids.contains(t.transactionId))) out.add(transfer(t));
            return q.collection(out);
        });
        r.rest("PATCH", "sources/actions/lock", q -> lock(s, q, true));
        r.rest("PATCH", "sources/actions/unlock", q -> lock(s, q, false));
        r.rest("GET", "sources/{id}/auth", q -> {
            Store.Node src = sourceRoot(s, q.param("id"));
            String state = src.id;
            return Shapes.o("clientId", "source-" + src.id, "redirect", "https://" + q.host + "/sources/" + src.id
                    + "/signin?client_id=source-" + src.id + "&user=" + q.user.id + "&state=" + URLEncoder.encode(state + "|source-" + src.id, StandardCharsets.UTF_8));
        });
        r.rest("POST", "sources/{id}/auth", q -> {
            Store.Node src = sourceRoot(s, q.param("id"));
            String login = q.q("login") != null ? q.q("login") : q.str("login");
            String password = q.q("password") != null ? q.q("password") : q.str("password");
            if (password == null || !password.equals(src.sourceCredentials.get(login)))
                throw new ApiError(403, "ERR_AUTH_EC", "Wrong user name or password");
            src.sourceAuthorized.add(q.user.id);
            return Shapes.o("id", src.id);
        });
        r.rest("POST", "sources/auth", q -> {
            String code = q.q("code") != null ? q.q("code") : q.str("code");
            Store.Code c = code == null ? null : s.codes.remove(code);
            if (c == null || !c.userId.equals(q.user.id)) throw new ApiError(403, "ERR_AUTH_EC", "The code is invalid or used");
            sourceRoot(s, c.redirectUri).sourceAuthorized.add(q.user.id);
            return Shapes.o("id", c.redirectUri);
        });
        // the source's own sign-in page (a stand-in): signs the token's user in at once
        r.open("GET", "/sources/{id}/signin", q -> {
            Store.Node src = sourceRoot(s, q.param("id"));
            Store.User u = s.user(q.q("user"));
            if (u == null) throw ApiError.notFound("User");
            Store.Code c = s.newCode(u, q.q("client_id"), src.id);
            c.redirectUri = src.id;
            String state = q.q("state") == null ? "" : q.q("state");
            return Raw.redirect("https://" + q.host + "/sources/callback?code=" + c.code + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
        });
        r.open("GET", "/sources/callback", q -> Raw.text("text/html; charset=utf-8", "<html><body>Signed in</body></html>"));
    }

    private static Store.Node sourceRoot(Store s, String id) {
        Store.Node n = s.sourceOf(s.node(id));
        if (n == null) throw ApiError.notFound("Source");
        return n;
    }

    /** A node inside a source the user may open (signed in to it, if it asks for that). */
    private static Store.Node item(Store s, Req q, String id, Boolean folder) {
        Store.Node n = Access.node(s, q.user, id, folder, 0);
        Store.Node src = s.sourceOf(n);
        if (src == null) throw ApiError.notFound("Source item");
        if (src.sourceNeedsAuth && !src.sourceAuthorized.contains(q.user.id))
            throw new ApiError(403, src.sourceWebAuth ? "ERR_AUTH_EC_UPDATE_TOKEN" : "ERR_AUTH_EC", "Sign in to the source first");
        return n;
    }

    private static List<Store.Node> children(Store s, Req q, Boolean folders) {
        Store.Node f = item(s, q, q.param("id"), true);
        List<Store.Node> out = new ArrayList<>();
        for (Store.Node n : s.children(f)) if (folders == null || n.folder == folders) out.add(n);
        return FolderArea.filter(q, out);
    }

    /** KWSource. */
    private static JsonObject source(Store s, Store.Node n, Store.User u) {
        Store.Node root = s.sourceOf(n);
        return Shapes.o("id", n.id, "name", n.name, "description", n.description == null ? "" : n.description,
                "sourceTypeId", root.sourceTypeId, "sourceUrl", root.sourceUrl, "permissions", Shapes.permissions(s, s.roleOf(u, n)));
    }

    private static JsonObject transfer(Store.Transfer t) {
        return Shapes.o("id", t.id, "transactionId", t.transactionId, "kPObjectId", t.objectId, "fileHandle", t.objectId,
                "userId", t.userId, "status", t.status, "avStatus", "allowed", "dlpStatus", "allowed");
    }

    /** Multipart upload into a source folder -> KWTransferData (status 2: done; kPObjectId is the file). */
    private static Object upload(Store s, Req q) {
        Store.Node folder = FileArea.live(item(s, q, q.param("id"), true));
        if (!s.can(q.user, folder, Access.FILE_ADD)) throw ApiError.denied();
        Req.Part p = q.filePart();
        if (p == null) throw ApiError.invalid("No file in the request");
        Store.Node f = s.putFile(q.user, folder.id, p.filename(), p.data);
        Store.Transfer t = new Store.Transfer();
        t.id = s.newId();
        t.transactionId = "t" + t.id;
        t.objectId = f.id;
        t.userId = q.user.id;
        s.transfers.put(t.id, t);
        return transfer(t);
    }

    private static Object lock(Store s, Req q, boolean lock) {
        List<String> ids = q.qList("id", "in");
        if (ids.isEmpty()) throw ApiError.invalid("No file ids");
        for (String id : ids) {
            Store.Node f = FileArea.live(item(s, q, id, false));
            if (!s.can(q.user, f, lock ? Access.LOCK : Access.UNLOCK)) throw ApiError.denied();
            f.lockUserId = lock ? q.user.id : null;
        }
        return null;
    }
}
