// Stand-in for the app's server (local test double, not product code): folder notification settings
// (api/endpoints/NotificationApi.kt, FolderApi.FolderNotificationApi).
//   GET notifications?objectId= -> collection of {objectId, fileAdded};
//   PUT folders/{id}/actions/setNotifications?includeNested= {fileAdded} (nested: also every subfolder).
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NotificationArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "notifications", q -> list(s, q));
        r.rest("PUT", "folders/{id}/actions/setNotifications", q -> set(s, q));
    }

    private static Object list(Store s, Req q) {
        String objectId = q.q("objectId");
        List<JsonElement> out = new ArrayList<>();
        if (objectId != null) {
            Access.node(s, q.user, objectId, true, 0);
            out.add(Shapes.o("objectId", objectId, "fileAdded", s.notificationOf(q.user, objectId)[0]));
        } else {
            for (Map.Entry<String, int[]> e : s.notifications.entrySet())
                if (e.getKey().startsWith(q.user.id + ":"))
                    out.add(Shapes.o("objectId", e.getKey().substring(q.user.id.length() + 1), "fileAdded", e.getValue()[0]));
        }
        return q.collection(out);
    }

    private static Object set(Store s, Req q) {
        Store.Node f = FileArea.live(Access.node(s, q.user, q.param("id"), true, 0));
        Boolean added = q.boolField("fileAdded");
        if (added == null) throw ApiError.invalid("fileAdded is required");
        boolean nested = Boolean.TRUE.equals(q.qBool("includeNested"));
        int value = added ? 1 : 0;
        s.notificationOf(q.user, f.id)[0] = value;
        s.notificationOf(q.user, f.id)[1] = nested ? 1 : 0;
        if (nested) for (Store.Node n : s.nodes.values())
            if (n.folder && !n.deleted && n != f && s.isUnder(n, f)) s.notificationOf(q.user, n.id)[0] = value;
        return null;
    }
}
