// Stand-in for the app's server (local test double, not product code): maps method + path to the
// areas' handlers, checks the Bearer token of /rest calls, and writes JSON, raw and error answers.
// A POST with an X-HTTP-Method-Override header runs as the method it names (PATCH, PUT, DELETE).
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Router implements HttpHandler {

    /** A handler answers with a JsonElement or object (JSON), a Raw, or null (204). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        String method;
        String[] segs;
        boolean auth;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    /** "METHOD /path -> status" of every call, oldest first. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    Router(Store store) { this.store = store; }

    /** A /rest/{pattern} route that needs a Bearer token; {name} matches one path segment. */
    public void rest(String method, String pattern, Handler h) { add(method, "/rest/" + pattern, true, h); }

    /** A route outside /rest, or one that needs no token. */
    public void open(String method, String path, Handler h) { add(method, path, false, h); }

    private void add(String method, String path, boolean auth, Handler h) {
        Route r = new Route();
        r.method = method;
        r.segs = trim(path).split("/");
        r.auth = auth;
        r.handler = h;
        routes.add(r);
    }

    private static String trim(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 500;
        String method = ex.getRequestMethod().toUpperCase();
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null && method.equals("POST")) method = override.trim().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String[] segs = trim(path).split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i], StandardCharsets.UTF_8);
            Route best = null;
            int bestScore = -1;
            boolean pathKnown = false;
            for (Route r : routes) {
                int score = match(r.segs, segs);
                if (score < 0) continue;
                pathKnown = true;
                if (r.method.equals(method) && score > bestScore) { best = r; bestScore = score; }
            }
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            Object result;
            try {
                if (best == null) {
                    throw pathKnown ? new ApiError(405, "ERR_REQUEST_METHOD_NOT_ALLOWED", "Method not allowed")
                            : ApiError.notFound("Endpoint " + path);
                }
                for (int i = 0; i < best.segs.length; i++)
                    if (best.segs[i].startsWith("{")) req.params.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
                synchronized (store) {
                    if (best.auth) authorize(req);
                    result = best.handler.handle(req);
                }
            } catch (ApiError e) {
                result = new Raw(e.status, "application/json; charset=utf-8", e.toJson().toString().getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
                result = new Raw(500, "application/json; charset=utf-8",
                        new ApiError(500, "ERR_INTERNAL_SERVER_ERROR", String.valueOf(e)).toJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            status = write(ex, result);
        } finally {
            String line = method + " " + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()) + " -> " + status;
            log.add(line);
            if (Boolean.getBoolean("stubserver.verbose")) System.err.println("stubserver: " + line);
        }
    }

    /** -1 when the pattern does not fit, else the number of literal segments (the most literal route wins). */
    private static int match(String[] pattern, String[] segs) {
        if (pattern.length != segs.length) return -1;
        int literal = 0;
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) continue;
            if (!pattern[i].equals(segs[i])) return -1;
            literal++;
        }
        return literal;
    }

    private void authorize(Req req) {
        String auth = req.header("Authorization");
        String access = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        Store.Token t = store.token(access);
        if (t == null) throw ApiError.unauthorized();
        Store.Device d = t.installTagId == null ? null : store.devices.get(Store.deviceKey(t.installTagId, t.userId));
        if (d != null && d.wipeToken != null) {
            ApiError wipe = new ApiError(403, "ERR_ACCESS_REMOTE_WIPE", "A remote wipe was ordered for this device");
            wipe.extra.addProperty("remoteWipeToken", d.wipeToken);
            wipe.extra.add("remoteWipeUsers", Shapes.tree(store.usersOn(d)));
            throw wipe;
        }
        req.token = t;
        req.user = store.user(t.userId);
    }

    private static int write(HttpExchange ex, Object result) throws IOException {
        if (result == null) {
            ex.sendResponseHeaders(204, -1);
            return 204;
        }
        Raw raw;
        if (result instanceof Raw) raw = (Raw) result;
        else {
            JsonElement json = Shapes.tree(result);
            // a POST under /rest creates (201); form posts outside /rest answer 200 as their callers expect
            int status = ex.getRequestMethod().equalsIgnoreCase("POST") && ex.getRequestHeaders().getFirst("X-HTTP-Method-Override") == null
                    && ex.getRequestURI().getRawPath().startsWith("/rest/") ? 201 : 200;
            raw = new Raw(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        raw.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(raw.body); }
        return raw.status;
    }
}
