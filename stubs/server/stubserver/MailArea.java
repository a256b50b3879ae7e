// Stand-in for the app's server (local test double, not product code): secure mail
// (api/endpoints/MailApi.java, MailActionApi.java, app/mail/gateway/MailRepository.java).
// Each mail sits in one bucket per user: inbox (received), sent / draft (own), trash; deletePermanent
// hides it from that user; deleting a draft removes it. Attachments are frozen copies of the files
// named in "files" at send time; what recipients do with a mail (open, download, copy) and the sender's
// withdrawals are the tracking report.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MailArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "mail", q -> list(s, q));
        r.rest("GET", "mail/{id}", q -> mail(s, track(visible(s, q, q.param("id")), q.user, null, "view_mail"), q.user));
        r.rest("DELETE", "mail", q -> delete(s, q, q.qList("emailId", "in")));
        r.rest("DELETE", "mail/{id}", q -> delete(s, q, List.of(q.param("id"))));
        r.rest("PATCH", "mail/actions/read", q -> each(s, q, m -> m.state(q.user.id).read = true));
        r.rest("PATCH", "mail/actions/unread", q -> each(s, q, m -> m.state(q.user.id).read = false));
        r.rest("PATCH", "mail/{mail_id}/actions/read", q -> { visible(s, q, q.param("mail_id")).state(q.user.id).read = true; return null; });
        r.rest("PATCH", "mail/{mail_id}/actions/unread", q -> { visible(s, q, q.param("mail_id")).state(q.user.id).read = false; return null; });
        r.rest("PATCH", "mail/actions/trash", q -> each(s, q, m -> m.state(q.user.id).trashed = true));
        r.rest("PATCH", "mail/actions/recover", q -> each(s, q, m -> m.state(q.user.id).trashed = false));
        r.rest("PATCH", "mail/actions/deletePermanent", q -> each(s, q, m -> m.state(q.user.id).purged = true));
        r.rest("GET", "mail/actions/counters", q -> counters(s, q.user));
        r.rest("POST", "mail/actions/sendFile", q -> {
            Store.Mail m = s.newMail(q.user);
            try {
                fill(s, q, m);
            } catch (ApiError e) {
                s.mails.remove(m.id);
                throw e;
            }
            return mail(s, m, q.user);
        });
        r.rest("PUT", "mail/{id}/actions/sendFile", q -> {
            Store.Mail m = visible(s, q, q.param("id"));
            if (!m.draft || !m.senderId.equals(q.user.id)) throw new ApiError(422, "ERR_ENTITY_NOT_DRAFT", "Only a draft can be changed");
            fill(s, q, m);
            return null;
        });
        r.rest("GET", "mail/{id}/attachments", q -> {
            Store.Mail m = visible(s, q, q.param("id"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement a : attachments(s, m)) out.add(a);
            return q.collection(out);
        });
        r.rest("GET", "mail/{id}/attachments/{attachment_id}/content", q -> {
            Store.Mail m = visible(s, q, q.param("id"));
            Store.Attachment a = attachment(m, q.param("attachment_id"));
            track(m, q.user, a.id, "download_email");
            return FileArea.content(q, a.content, a.mime);
        });
        r.rest("GET", "mail/{id}/attachments/{attachment_id}/preview", q -> {
            Store.Mail m = visible(s, q, q.param("id"));
            Store.Attachment a = attachment(m, q.param("attachment_id"));
            String link = "/rest/mail/" + m.id + "/attachments/" + a.id + "/preview/content";
            return Shapes.o("status", "ready", "link", link, "pdf", "application/pdf".equals(a.mime) ? link : null, "viewUrl", link);
        });
        r.rest("GET", "mail/{id}/attachments/{attachment_id}/preview/content", q -> {
            Store.Attachment a = attachment(visible(s, q, q.param("id")), q.param("attachment_id"));
            return FileArea.content(q, a.content, a.mime);
        });
        r.rest("POST", "mail/{mail_id}/actions/copy", q -> copy(s, q));
        r.rest("POST", "mail/{mail_id}/actions/withdrawFiles", q -> {
            Store.Mail m = own(s, q, q.param("mail_id"));
            List<String> ids = q.qList("id", "in");
            if (ids.isEmpty()) throw ApiError.invalid("No attachment ids");
            for (String id : ids) {
                Store.Attachment a = attachment(m, id);
                a.withdrawn = true;
                track(m, null, a.id, "file_withdrawn");
            }
            return mail(s, m, q.user);
        });
        r.rest("GET", "mail/{mail_id}/attachments/report", q -> report(s, own(s, q, q.param("mail_id"))));
        r.rest("POST", "mail/{mail_id}/actions/sendTrackingReport", q -> sendReport(s, q, own(s, q, q.param("mail_id"))));
    }

    private static Store.Mail visible(Store s, Req q, String id) {
        Store.Mail m = s.mail(id);
        if (m == null || s.bucket(m, q.user) == null) throw ApiError.notFound("Mail");
        return m;
    }

    private static Store.Mail own(Store s, Req q, String id) {
        Store.Mail m = visible(s, q, id);
        if (!m.senderId.equals(q.user.id)) throw ApiError.denied();
        return m;
    }

    /** Records what a recipient (or, with no viewer, the sender) did, under the event names of the app's track report; a view once. */
    private static Store.Mail track(Store.Mail m, Store.User viewer, String attachmentId, String event) {
        if (viewer != null && m.senderId.equals(viewer.id)) return m;
        if (attachmentId == null) for (Store.Download d : m.downloads) if (event.equals(d.event) && d.userId.equals(viewer.id)) return m;
        Store.Download d = new Store.Download();
        d.userId = viewer == null ? m.senderId : viewer.id;
        d.attachmentId = attachmentId;
        d.event = event;
        d.time = Store.now();
        m.downloads.add(d);
        return m;
    }

    /** By attachment id, or by original file id (the id the app uses from API version 14 on). */
    private static Store.Attachment attachment(Store.Mail m, String id) {
        for (Store.Attachment a : m.attachments) if (a.id.equals(id) || id.equals(a.fileId)) {
            if (a.withdrawn) throw ApiError.deleted("Attachment");
            return a;
        }
        throw ApiError.notFound("Attachment");
    }

    /** bucket, deleted, date<lt>/<lte>/<gt> (unix seconds), emailPackageId(<in>), read; newest first. */
    private static Object list(Store s, Req q) {
        String bucket = q.q("bucket");
        Boolean deleted = q.qBool("deleted"), read = q.qBool("read");
        String lt = q.q("date", "lt"), lte = q.q("date", "lte"), gt = q.q("date", "gt");
        List<String> packages = q.qList("emailPackageId", "in");
        List<Store.Mail> found = new ArrayList<>();
        for (Store.Mail m : s.mails.values()) {
            String b = s.bucket(m, q.user);
            if (b == null || bucket != null && !bucket.isEmpty() && !bucket.equals(b)) continue;
            if (Boolean.FALSE.equals(deleted) && b.equals("trash")) continue;
            if (lt != null && m.date / 1000 >= Long.parseLong(lt)) continue;
            if (lte != null && m.date / 1000 > Long.parseLong(lte)) continue;
            if (gt != null && m.date / 1000 <= Long.parseLong(gt)) continue;
            if (!packages.isEmpty() && !packages.contains(String.valueOf(m.packageId))) continue;
            if (read != null && m.state(q.user.id).read != read) continue;
            found.add(m);
        }
        boolean asc = q.q("orderBy") != null && q.q("orderBy").toLowerCase().endsWith(":asc");
        found.sort((a, b) -> asc ? Long.compare(a.date, b.date) : Long.compare(b.date, a.date));
        List<JsonElement> out = new ArrayList<>();
        for (Store.Mail m : found) out.add(mail(s, m, q.user));
        return q.collection(out);
    }

    interface MailChange { void apply(Store.Mail m); }

    /** ?emailId<in>=ids: applies the change to each mail of the user. */
    private static Object each(Store s, Req q, MailChange change) {
        List<String> ids = q.qList("emailId", "in");
        if (ids.isEmpty()) throw ApiError.invalid("No mail ids");
        for (String id : ids) change.apply(visible(s, q, id));
        return null;
    }

    /** A draft of the user is removed; any other mail leaves the user's buckets. */
    private static Object delete(Store s, Req q, List<String> ids) {
        if (ids.isEmpty()) throw ApiError.invalid("No mail ids");
        for (String id : ids) {
            Store.Mail m = visible(s, q, id);
            if (m.draft && m.senderId.equals(q.user.id)) s.mails.remove(m.id);
            else m.state(q.user.id).purged = true;
        }
        return null;
    }

    private static JsonObject counters(Store s, Store.User u) {
        int draft = 0, unread = 0, trash = 0;
        for (Store.Mail m : s.mails.values()) {
            String b = s.bucket(m, u);
            if ("draft".equals(b)) draft++;
            else if ("trash".equals(b)) trash++;
            else if ("inbox".equals(b) && !m.state(u.id).read) unread++;
        }
        return Shapes.o("draft", draft, "inboxUnread", unread, "outgoing", 0, "outgoingError", 0, "outgoingQueued", 0,
                "outgoingTransferring", 0, "outgoingTransferringIds", new JsonArray(), "trash", trash);
    }

    /** The sendFile body (KWMailSendFilePostRequest / PutRequest); sends unless draft is true. */
    private static void fill(Store s, Req q, Store.Mail m) {
        List<String> to = q.strList("to"), cc = q.strList("cc"), bcc = q.strList("bcc"), files = q.strList("files");
        boolean draft = Boolean.TRUE.equals(q.boolField("draft"));
        for (String email : concat(to, cc, bcc))
            if (!email.contains("@")) throw new ApiError(422, "ERR_INPUT_NOT_VALID_EMAIL", "Not a valid address: " + email, "to", null);
        if (!draft && to.isEmpty() && cc.isEmpty() && bcc.isEmpty()) throw new ApiError(422, "ERR_INPUT_REQUIRED", "A recipient is required", "to", null);
        for (String id : files) if (!readableAttachment(s, q.user, id)) FileArea.live(Access.node(s, q.user, id, false, Access.VIEW));
        s.setRecipients(m, to, cc, bcc);
        m.draftFileIds.clear();
        m.draftFileIds.addAll(files);
        if (q.str("subject") != null) m.subject = q.str("subject");
        if (q.str("body") != null) m.body = q.str("body");
        if (q.str("acl") != null) m.acl = q.str("acl");
        if (q.str("parentEmailId") != null) m.parentEmailId = q.str("parentEmailId");
        if (q.str("type") != null) m.type = q.str("type");
        if (q.str("watermark") != null) m.watermark = q.str("watermark");
        if (q.boolField("secureBody") != null) m.secureBody = q.boolField("secureBody");
        if (q.boolField("selfCopy") != null) m.selfCopy = q.boolField("selfCopy");
        if (q.boolField("includeFingerprint") != null) m.includeFingerprint = q.boolField("includeFingerprint");
        if (q.boolField("isSelfReturnReceipt") != null) m.selfReturnReceipt = q.boolField("isSelfReturnReceipt");
        m.returnReceipts.clear();
        m.returnReceipts.addAll(q.strList("returnReceipts"));
        String expire = q.str("expire");
        long when = expire == null ? -1 : Shapes.parseDate(expire);
        m.expire = when < 0 ? 0 : when / 1000;
        m.modified = Store.now();
        m.draft = draft;
        if (!draft) s.send(m);
    }

    /** True when the id is a file attached to a mail that the user may read (sending it on, forwarding). */
    private static boolean readableAttachment(Store s, Store.User u, String id) {
        for (Store.Mail m : s.mails.values())
            if (!m.draft && s.bucket(m, u) != null)
                for (Store.Attachment a : m.attachments) if (!a.withdrawn && (id.equals(a.id) || id.equals(a.fileId))) return true;
        return false;
    }

    @SafeVarargs
    private static List<String> concat(List<String>... lists) {
        List<String> all = new ArrayList<>();
        for (List<String> l : lists) all.addAll(l);
        return all;
    }

    /** The package's attachments: frozen files once sent, the chosen files while a draft. */
    private static JsonArray attachments(Store s, Store.Mail m) {
        JsonArray out = new JsonArray();
        int pkg = m.packageId;
        if (m.draft) {
            for (String id : m.draftFileIds) {
                Store.Node f = s.node(id);
                if (f == null) continue;
                out.add(Shapes.o("attachmentId", f.id, "emailPackageId", String.valueOf(pkg), "originalFileId", f.id,
                        "versionFileId", f.id, "frozenFile", version(s, f.id, f.id, f.name, f.mime, f.content, f.created, f.creatorId)));
            }
        } else {
            for (Store.Attachment a : m.attachments) {
                if (a.withdrawn) continue;
                out.add(Shapes.o("attachmentId", a.id, "emailPackageId", String.valueOf(pkg), "originalFileId", a.fileId,
                        "versionFileId", a.id, "frozenFile", version(s, a.id, a.fileId, a.name, a.mime, a.content, a.created, m.senderId)));
            }
        }
        return out;
    }

    /** KWVersion. */
    private static JsonObject version(Store s, String id, String objectId, String name, String mime, byte[] content, long created, String userId) {
        return Shapes.o("id", id, "objectId", objectId, "name", name, "mime", mime, "size", (long) content.length,
                "fingerprint", Store.fingerprint(content), "backend", "local", "created", Shapes.date(created), "versionNumber", 1,
                "deleted", false, "avStatus", "allowed", "dlpStatus", "allowed", "adminQuarantineStatus", "allowed",
                "userId", userId, "creator", Shapes.user(s.user(userId)), "clientCreated", Shapes.date(created),
                "clientModified", Shapes.date(created), "location", null);
    }

    /** KWVariable list of the mail's template variables. */
    private static JsonArray variables(Store.Mail m) {
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, String> e : m.variables.entrySet())
            out.add(Shapes.o("variable", e.getKey(), "value", e.getValue(), "mailId", m.id));
        return out;
    }

    /** KWMail as the viewer sees it (bcc only for the sender and that recipient). */
    static JsonObject mail(Store s, Store.Mail m, Store.User viewer) {
        Store.User sender = s.user(m.senderId);
        boolean mine = m.senderId.equals(viewer.id);
        JsonArray recipients = new JsonArray();
        for (Store.Recipient r : m.recipients) {
            if (r.type == 2 && !mine && !r.userId.equals(viewer.id)) continue;
            Store.MailState st = m.states.get(r.userId);
            recipients.add(Shapes.o("email", r.email, "isDistributionList", false, "read", st != null && st.read,
                    "type", r.type, "user", Shapes.user(s.user(r.userId)), "userId", r.userId));
        }
        JsonArray receipts = new JsonArray();
        if (m.selfReturnReceipt) receipts.add(Shapes.o("userId", m.senderId, "user", Shapes.user(sender)));
        for (String id : m.returnReceipts) receipts.add(Shapes.o("userId", id, "user", Shapes.user(s.user(id))));
        JsonArray attachments = attachments(s, m);
        JsonObject pkg = Shapes.o("id", String.valueOf(m.packageId), "acl", m.acl, "attachments", attachments,
                "deleted", false, "downloadLink", m.packageId == 0 ? null : "/rest/mail/" + m.id + "/attachments",
                "expire", String.valueOf(m.expire), "fileCount", attachments.size(), "includeFingerprint", m.includeFingerprint,
                "location", 0, "notifySelf", m.selfReturnReceipt, "secure", m.secureBody, "selfCopy", m.selfCopy);
        String bucket = s.bucket(m, viewer);
        return Shapes.o("id", m.id, "bucket", bucket, "date", Shapes.date(m.date), "modifiedDate", Shapes.date(m.modified),
                "deleted", "trash".equals(bucket), "emailFrom", sender.email, "emailPackageId", m.packageId, "error", null,
                "subject", m.subject, "body", m.body, "htmlBody", m.body, "fullHtmlBody", m.body, "rawBody", m.body,
                "headline", m.body.length() > 100 ? m.body.substring(0, 100) : m.body,
                "isPreview", false, "isRead", mine || m.state(viewer.id).read, "isUserSent", mine,
                "notice", null, "package", pkg, "parentEmailId", m.parentEmailId, "recipients", recipients,
                "secureBody", m.secureBody, "sender", Shapes.user(sender), "senderId", Integer.parseInt(m.senderId),
                "status", m.draft ? "draft" : "sent", "templateId", 0, "type", m.type, "watermark", m.watermark,
                "variables", variables(m), "emailReturnReceipt", receipts);
    }

    /** ?id<in>=attachment ids, body destinationFolderId: copies of the attachments in the folder. */
    private static Object copy(Store s, Req q) {
        Store.Mail m = visible(s, q, q.param("mail_id"));
        Store.Node dest = Access.target(s, q.user, q.str("destinationFolderId"), Access.FILE_ADD);
        List<String> ids = q.qList("id", "in");
        if (ids.isEmpty()) for (Store.Attachment a : m.attachments) if (!a.withdrawn) ids.add(a.id);
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) {
            Store.Attachment a = attachment(m, id);
            track(m, q.user, a.id, "copy_file");
            Store.Node f = s.createFile(q.user, dest.id, s.freeName(dest.id, a.name), a.content);
            f.mime = a.mime;
            out.add(Shapes.file(s, f, q.user));
        }
        return Shapes.collection(out, out.size(), out.size(), 0);
    }

    /** KWMailTrack: who opened the mail, downloaded, copied or withdrew which attachment, times in unix seconds. */
    private static JsonObject report(Store s, Store.Mail m) {
        JsonArray downloads = new JsonArray();
        for (Store.Download d : m.downloads) {
            Store.Attachment a = null;
            for (Store.Attachment x : m.attachments) if (x.id.equals(d.attachmentId)) a = x;
            Store.User u = s.user(d.userId);
            downloads.add(Shapes.o("username", u.email, "file_name", a == null ? null : a.name, "file_id", d.attachmentId,
                    "created_time", d.time / 1000, "event_name", d.event));
        }
        return Shapes.o("subject", m.subject, "sent_time", m.date / 1000, "downloads", downloads);
    }

    /** Mails the tracking report to the sender. */
    private static Object sendReport(Store s, Req q, Store.Mail m) {
        StringBuilder body = new StringBuilder("Tracking report for \"" + m.subject + "\"\n");
        JsonObject report = report(s, m);
        for (JsonElement e : report.getAsJsonArray("downloads")) {
            JsonObject d = e.getAsJsonObject();
            body.append(d.get("username").getAsString()).append(' ').append(d.get("event_name").getAsString()).append(' ')
                    .append(d.get("file_name").isJsonNull() ? "the mail" : d.get("file_name").getAsString())
                    .append(" at ").append(Shapes.date(d.get("created_time").getAsLong() * 1000)).append('\n');
        }
        if (m.downloads.isEmpty()) body.append("Nothing recorded yet.\n");
        Store.User system = s.userByEmail("noreply@stub.local");
        if (system == null) {
            system = s.addUser("Tracking", "noreply@stub.local");
            system.internal = false;
        }
        Store.Mail r = s.newMail(system);
        r.subject = "Tracking report: " + m.subject;
        r.body = body.toString();
        s.setRecipients(r, List.of(q.user.email), null, null);
        s.send(r);
        return Shapes.o("id", r.id);
    }
}
