// Stand-in for the app's server (local test double, not product code): search (api/endpoints/SearchApi,
// app/data/folder/BaseFolderRepository.searchFolders, app/mail/gateway/MailRepository.listMails).
//   GET search?content<contains>=&description<contains>=&searchType=d,f|f|d|m&objectId=&offset=&limit=
//   -> KWSearch {folders, files, emails, total, totalFoldersCount, totalFilesCount, totalEmailsCount, metadata}.
package stubserver;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SearchArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "search", q -> search(s, q));
    }

    private static String text(Req q, String field) {
        String v = q.q(field, "contains");
        if (v == null) v = q.q(field, "starts_with");
        if (v == null) v = q.q(field);
        return v == null ? null : v.toLowerCase();
    }

    private static Object search(Store s, Req q) {
        String content = text(q, "content"), description = text(q, "description");
        String type = q.q("searchType") == null ? "d,f" : q.q("searchType");
        Store.Node within = q.q("objectId") == null ? null : Access.node(s, q.user, q.q("objectId"), true, 0);
        List<Object> hits = new ArrayList<>();
        if (type.contains("d") || type.contains("f")) {
            List<Store.Node> nodes = new ArrayList<>();
            for (Store.Node n : s.nodes.values()) {
                if (n.deleted || n.source || n.id.equals(q.user.baseDirId) || s.roleOf(q.user, n) == null) continue;
                if (n.folder ? !type.contains("d") : !type.contains("f")) continue;
                if (within != null && (n == within || !s.isUnder(n, within))) continue;
                if (matches(n, content) || matches(n, description)) nodes.add(n);
            }
            hits.addAll(FolderArea.filter(q, nodes));
        }
        if (type.contains("m")) {
            List<Store.Mail> mails = new ArrayList<>();
            for (Store.Mail m : s.mails.values()) {
                if (s.bucket(m, q.user) == null) continue;
                String subject = m.subject.toLowerCase(), body = m.body.toLowerCase();
                if (content != null && (subject.contains(content) || body.contains(content))
                        || description != null && (subject.contains(description) || body.contains(description))) mails.add(m);
            }
            mails.sort((a, b) -> Long.compare(b.date, a.date));
            hits.addAll(mails);
        }
        int folders = 0, files = 0, emails = 0;
        for (Object h : hits) if (h instanceof Store.Mail) emails++; else if (((Store.Node) h).folder) folders++; else files++;
        List<JsonElement> f = new ArrayList<>(), d = new ArrayList<>(), m = new ArrayList<>();
        for (Object h : q.page(hits)) {
            if (h instanceof Store.Mail) m.add(MailArea.mail(s, (Store.Mail) h, q.user));
            else if (((Store.Node) h).folder) d.add(Shapes.folder(s, (Store.Node) h, q.user));
            else f.add(Shapes.file(s, (Store.Node) h, q.user));
        }
        return Shapes.o("id", s.newId(), "files", Shapes.arr(f), "folders", Shapes.arr(d), "emails", Shapes.arr(m),
                "fullTextSearch", false, "total", hits.size(), "totalFilesCount", files, "totalFoldersCount", folders,
                "totalEmailsCount", emails, "metadata", Shapes.o("total", hits.size(), "limit", q.limit(), "offset", q.offset()));
    }

    /** The name or description contains the text, or (a text file) its content does. */
    private static boolean matches(Store.Node n, String text) {
        if (text == null || text.isEmpty()) return false;
        if (n.name.toLowerCase().contains(text) || n.description != null && n.description.toLowerCase().contains(text)) return true;
        return !n.folder && n.mime != null && n.mime.startsWith("text/")
                && new String(n.content, StandardCharsets.UTF_8).toLowerCase().contains(text);
    }
}
