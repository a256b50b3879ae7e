// Stand-in for the app's server (local test double, not product code): files. The client's endpoint
// classes for files (api.endpoints.FileApi, KiteworksApi) are missing; these paths follow its request
// models (KWFile*Request, KWCopyFilesPostRequest, KWMoveFilesPostRequest, ...) and the content path the
// client builds itself (app/document/source/ServerFileSource.kt: /rest/files/{id}/content).
//   GET files/{id}; PUT files/{id} (name, expire: query or body); DELETE files?id<in>=; DELETE files/{id};
//   POST files/actions/copy|move?id<in>= {destinationFolderId, replace} -> collection of files;
//   PATCH files/{id}/actions/lock|unlock; GET files/{id}/content (Range); GET files/{id}/preview -> KWPreview,
//   whose link is GET /rest/files/{id}/preview/content; POST folders/{id}/actions/file (multipart "body");
//   chunked: POST folders/{id}/actions/initiateUpload | files/{id}/actions/initiateUpload -> KWChunkUploadInfo
//   (uri "rest/uploads/{upload id}", from the server root), GET uploads/{id}, POST uploads/{id} {index (1-based),
//   content (base64), originalSize, compressionSize, compressionMode, lastChunk} -> the file after the last chunk;
//   GET files/shared (files shared with the user), DELETE files/{id}/members/me.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

public final class FileArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "files/{id}", q -> Shapes.file(s, Access.node(s, q.user, q.param("id"), false, 0), q.user));
        r.rest("PUT", "files/{id}", q -> update(s, q));
        r.rest("DELETE", "files", q -> delete(s, q, q.qList("id", "in")));
        r.rest("DELETE", "files/{id}", q -> delete(s, q, List.of(q.param("id"))));
        r.rest("POST", "files/actions/copy", q -> copyOrMove(s, q, false));
        r.rest("POST", "files/actions/move", q -> copyOrMove(s, q, true));
        r.rest("PATCH", "files/{id}/actions/lock", q -> lock(s, q, true));
        r.rest("PATCH", "files/{id}/actions/unlock", q -> lock(s, q, false));
        r.rest("GET", "files/{id}/content", q -> {
            Store.Node f = live(Access.node(s, q.user, q.param("id"), false, Access.DOWNLOAD));
            return content(q, f.content, f.mime);
        });
        r.rest("GET", "files/{id}/preview", q -> preview(s, q));
        r.rest("GET", "files/{id}/preview/content", q -> {
            Store.Node f = live(Access.node(s, q.user, q.param("id"), false, Access.VIEW));
            return content(q, f.content, f.mime);
        });
        r.rest("POST", "folders/{id}/actions/file", q -> upload(s, q));
        r.rest("POST", "folders/{id}/actions/initiateUpload", q -> initiate(s, q, false));
        r.rest("POST", "files/{id}/actions/initiateUpload", q -> initiate(s, q, true));
        r.rest("GET", "uploads/{id}", q -> info(s, upload(s, q.user, q.param("id"))));
        r.rest("POST", "uploads/{id}", q -> chunk(s, q));
        r.rest("GET", "files/shared", q -> shared(s, q));
        r.rest("DELETE", "files/{id}/members/me", q -> {
            Store.Node f = s.node(q.param("id"));
            if (f == null || f.members.remove(q.user.id) == null) throw ApiError.notFound("Shared file");
            return null;
        });
    }

    static Store.Node live(Store.Node n) {
        if (n.deleted) throw ApiError.deleted(n.folder ? "Folder" : "File");
        return n;
    }

    /** The bytes, or the part a "Range: bytes=a-b" header asks for (206). */
    static Raw content(Req q, byte[] data, String mime) {
        String range = q.header("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", -1);
            long from = ab[0].isEmpty() ? 0 : Long.parseLong(ab[0].trim());
            long to = ab.length < 2 || ab[1].trim().isEmpty() ? data.length - 1 : Math.min(data.length - 1, Long.parseLong(ab[1].trim()));
            if (from >= data.length && data.length > 0) throw new ApiError(416, "ERR_RANGE_NOT_SATISFIABLE", "Range not satisfiable");
            byte[] part = java.util.Arrays.copyOfRange(data, (int) from, (int) Math.max(from, to + 1));
            Raw r = new Raw(206, mime == null ? "application/octet-stream" : mime, part);
            r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            return r;
        }
        return Raw.bytes(mime == null ? "application/octet-stream" : mime, data);
    }

    /** Rename (name) or expiry (expire), from the query (KWFilePutRequest) or a JSON body. */
    private static Object update(Store s, Req q) {
        Store.Node f = live(Access.node(s, q.user, q.param("id"), false, Access.PROPERTIES_EDIT));
        String name = q.q("name") != null ? q.q("name") : q.str("name");
        String expire = q.q("expire") != null ? q.q("expire") : q.str("expire");
        if (name != null && !name.equals(f.name)) {
            Access.checkName(s, f.parentId, name, f);
            f.name = name.trim();
            f.mime = Store.mimeOf(f.name);
        }
        if (expire != null) f.expire = expire.equals("0") || expire.isEmpty() ? null : expire;
        f.modified = Store.now();
        f.modifierId = q.user.id;
        return Shapes.file(s, f, q.user);
    }

    private static Object delete(Store s, Req q, List<String> ids) {
        if (ids.isEmpty()) throw ApiError.invalid("No file ids");
        List<String> failed = new ArrayList<>();
        for (String id : ids) {
            Store.Node f = s.node(id);
            if (f == null || f.folder || f.deleted || !s.can(q.user, f, Access.FILE_DELETE)) failed.add(id);
            else s.delete(f, q.user);
        }
        if (!failed.isEmpty() && (failed.size() == ids.size() || !Boolean.TRUE.equals(q.qBool("partialSuccess"))))
            throw new ApiError(403, "ERR_ACCESS_USER", "Cannot delete the files", null, failed);
        return null;
    }

    /** ?id<in>=files, body destinationFolderId, replace: the copies (or the moved files). */
    private static Object copyOrMove(Store s, Req q, boolean move) {
        List<String> ids = q.qList("id", "in");
        if (ids.isEmpty()) ids = q.strList("id");
        if (ids.isEmpty()) throw ApiError.invalid("No file ids");
        Store.Node dest = Access.target(s, q.user, q.str("destinationFolderId"), Access.FILE_ADD);
        boolean replace = Boolean.TRUE.equals(q.boolField("replace"));
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) {
            Store.Node f = !move && receivedAsAttachment(s, q.user, id) ? live(s.node(id))
                    : live(Access.node(s, q.user, id, false, move ? Access.FILE_MOVE : Access.FILE_COPY));
            if (move) {
                if (!dest.id.equals(f.parentId)) s.move(f, dest, q.user, replace);
                out.add(Shapes.file(s, f, q.user));
            } else out.add(Shapes.file(s, s.copyFile(f, dest, q.user, replace), q.user));
        }
        return Shapes.collection(out, out.size(), out.size(), 0);
    }

    /** A file the user received attached to a mail: the app (API 14+) saves it by copying its original file id. */
    private static boolean receivedAsAttachment(Store s, Store.User u, String fileId) {
        synchronized (s) {
            for (Store.Mail m : s.mails.values()) {
                if (m.senderId.equals(u.id) || s.bucket(m, u) == null) continue;
                for (Store.Attachment a : m.attachments) if (fileId.equals(a.fileId) && !a.withdrawn) return true;
            }
        }
        return false;
    }

    private static Object lock(Store s, Req q, boolean lock) {
        Store.Node f = live(Access.node(s, q.user, q.param("id"), false, lock ? Access.LOCK : Access.UNLOCK));
        if (lock) {
            if (f.lockUserId != null && !f.lockUserId.equals(q.user.id)) throw new ApiError(409, "ERR_ENTITY_LOCKED", "The file is locked by another user");
            f.lockUserId = q.user.id;
        } else {
            f.lockUserId = null;
        }
        return null;
    }

    /** KWPreview: ready, with a link to the rendition (the file itself; as pdf for a PDF). */
    private static Object preview(Store s, Req q) {
        Store.Node f = live(Access.node(s, q.user, q.param("id"), false, Access.VIEW));
        String link = "/rest/files/" + f.id + "/preview/content";
        return Shapes.o("status", "ready", "link", link, "pdf", "application/pdf".equals(f.mime) ? link : null, "viewUrl", link);
    }

    /** Multipart: the file part ("body") and disableAutoVersion; same name replaces the content unless disabled. */
    private static Object upload(Store s, Req q) {
        Store.Node folder = Access.target(s, q.user, q.param("id"), Access.FILE_ADD);
        Req.Part p = q.filePart();
        if (p == null) throw ApiError.invalid("No file in the request");
        Req.Part noVersion = q.part("disableAutoVersion");
        Store.Node same = s.childNamed(folder.id, p.filename());
        if (same != null && (same.folder || noVersion != null && Boolean.TRUE.equals(Req.bool(noVersion.text().trim()))))
            throw ApiError.exists("name");
        return Shapes.file(s, s.putFile(q.user, folder.id, p.filename(), p.data), q.user);
    }

    /** Body filename, totalSize, totalChunks (KWFileInitiateChunkUploadPostRequest); id is the folder or the file. */
    private static Object initiate(Store s, Req q, boolean version) {
        String folderId, replaceId = null, name = q.str("filename");
        if (version) {
            Store.Node f = live(Access.node(s, q.user, q.param("id"), false, Access.FILE_EDIT));
            folderId = f.parentId;
            replaceId = f.id;
            if (name == null) name = f.name;
        } else {
            folderId = Access.target(s, q.user, q.param("id"), Access.FILE_ADD).id;
            Store.Node same = s.childNamed(folderId, name == null ? "" : name);
            // a live file of the name gets new content at the end (auto-versioning); a folder clashes
            Access.checkName(s, folderId, name, same != null && !same.folder ? same : null);
        }
        Integer chunks = q.intField("totalChunks");
        String size = q.str("totalSize");
        if (chunks == null || chunks < 1 || size == null) throw ApiError.invalid("totalChunks and totalSize are required");
        return info(s, s.newUpload(q.user, folderId, replaceId, name, chunks, (long) Double.parseDouble(size)));
    }

    private static Store.Upload upload(Store s, Store.User u, String id) {
        Store.Upload up = s.uploads.get(id);
        if (up == null || !up.userId.equals(u.id)) throw ApiError.notFound("Upload");
        return up;
    }

    /** KWChunkUploadInfo. */
    static JsonObject info(Store s, Store.Upload up) {
        long size = 0;
        for (byte[] c : up.chunks.values()) size += c.length;
        return Shapes.o("id", up.id, "objectId", up.objectId, "userId", up.userId, "uri", "rest/uploads/" + up.id,
                "fileUrl", up.objectId == null ? null : "/rest/files/" + up.objectId + "/content", "backend", "local",
                "clientName", up.filename, "timestamp", Shapes.date(up.created), "lastTimestamp", Shapes.date(Store.now()),
                "completeOk", up.objectId == null ? 0 : 1, "replaceId", up.replaceFileId, "error", null, "svrUploadTime", 0,
                "totalChunks", up.totalChunks, "totalSize", up.totalSize, "uploadedChunks", up.chunks.size(), "uploadedSize", size);
    }

    /** One chunk (base64 content, 1-based index); after the last one the joined file is answered. */
    private static Object chunk(Store s, Req q) throws InterruptedException {
        while (s.holdChunks) s.wait(); // the router holds the store's lock; wait() lets other calls through meanwhile
        Store.Upload up = upload(s, q.user, q.param("id"));
        Integer index = q.intField("index");
        String content = q.str("content");
        if (index == null || content == null) throw ApiError.invalid("index and content are required");
        if (index < 1 || index > up.totalChunks) throw ApiError.invalid("Chunk index out of range");
        byte[] data = Base64.getMimeDecoder().decode(content);
        String original = q.str("originalSize");
        if (original != null && (long) Double.parseDouble(original) != data.length) throw ApiError.invalid("Chunk size does not match originalSize");
        up.chunks.put(index, data);
        Store.Node file = s.completeUpload(up);
        return file == null ? info(s, up) : Shapes.file(s, file, q.user);
    }

    /** Files shared with the user (a membership on the file itself); orderBy name, orderType asc|desc. */
    private static Object shared(Store s, Req q) {
        List<Store.Node> list = new ArrayList<>();
        for (Store.Node n : s.nodes.values()) if (!n.folder && !n.deleted && n.members.containsKey(q.user.id)) list.add(n);
        Comparator<Store.Node> c = "modified".equals(q.q("orderBy")) ? Comparator.comparingLong(n -> n.modified)
                : Comparator.comparing(n -> n.name.toLowerCase());
        if ("desc".equalsIgnoreCase(q.q("orderType"))) c = c.reversed();
        list.sort(c);
        return q.collection(FolderArea.items(s, q, list));
    }
}
