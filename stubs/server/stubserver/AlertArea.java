// Stand-in for the app's server (local test double, not product code): security alerts
// (api/endpoints/AlertApi.kt, app/data/alert/KWAlertRepository.kt). Alerts are made through
// Store.addAlert (the server raises them; the app only reads and marks them).
//   GET alerts?limit&offset&order_by=created&order_type&start_date&end_date (both inclusive)&archived&read&search
//   -> {"total_unread","total_unread_in_date","data":[KWAlert]}; GET alerts/{uuid}?markAsRead=;
//   PUT alerts/{uuid}?read=|archived= (body {}).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class AlertArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "alerts", q -> list(s, q));
        r.rest("GET", "alerts/{uuid}", q -> {
            Store.Alert a = alert(s, q);
            if (Boolean.TRUE.equals(q.qBool("markAsRead"))) a.read = true;
            return alert(a);
        });
        r.rest("PUT", "alerts/{uuid}", q -> {
            Store.Alert a = alert(s, q);
            Boolean read = q.qBool("read") != null ? q.qBool("read") : q.boolField("read");
            Boolean archived = q.qBool("archived") != null ? q.qBool("archived") : q.boolField("archived");
            if (read != null) a.read = read;
            if (archived != null) a.archived = archived;
            return null;
        });
    }

    private static Store.Alert alert(Store s, Req q) {
        Store.Alert a = s.alerts.get(q.param("uuid"));
        if (a == null || !a.userId.equals(q.user.id)) throw ApiError.notFound("Alert");
        return a;
    }

    private static Object list(Store s, Req q) {
        Boolean archived = q.qBool("archived"), read = q.qBool("read");
        long start = Shapes.parseDate(q.q("start_date")), end = Shapes.parseDate(q.q("end_date"));
        String search = q.q("search") == null ? null : q.q("search").toLowerCase();
        List<Store.Alert> found = new ArrayList<>();
        int unread = 0, unreadInDate = 0;
        for (Store.Alert a : s.alerts.values()) {
            if (!a.userId.equals(q.user.id)) continue;
            boolean inDate = (start < 0 || a.created >= start) && (end < 0 || a.created <= end);
            if (!a.read && !a.archived) {
                unread++;
                if (inDate) unreadInDate++;
            }
            if (!inDate || archived != null && a.archived != archived || read != null && a.read != read) continue;
            if (search != null && !(contains(a.message, search) || contains(a.featureName, search) || contains(a.username, search))) continue;
            found.add(a);
        }
        boolean asc = "asc".equalsIgnoreCase(q.q("order_type"));
        found.sort((x, y) -> asc ? Long.compare(x.created, y.created) : Long.compare(y.created, x.created));
        JsonArray data = new JsonArray();
        for (Store.Alert a : q.page(found)) data.add(alert(a));
        return Shapes.o("total_unread", unread, "total_unread_in_date", unreadInDate, "data", data);
    }

    private static boolean contains(String v, String text) { return v != null && v.toLowerCase().contains(text); }

    /** KWAlert. */
    static JsonObject alert(Store.Alert a) {
        JsonArray files = new JsonArray();
        for (String[] f : a.files) files.add(Shapes.o("path", f[0], "name", f[1], "last_accessed", f[2]));
        JsonObject location = a.country == null && a.city == null ? null
                : Shapes.o("city", a.city, "region", a.region, "country", a.country, "latitude", a.latitude, "longitude", a.longitude);
        return Shapes.o("uuid", a.uuid, "created", Shapes.utc(a.created), "message", a.message, "shared_link", a.sharedLink,
                "username", a.username, "feature_name", a.featureName, "user_ip", a.userIp, "read", a.read,
                "archived", a.archived, "location", location, "files", files);
    }
}
