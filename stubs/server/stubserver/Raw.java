// Stand-in for the app's server (local test double, not product code): a non-JSON answer
// (file content, an HTML page, a redirect, a plain value).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Raw {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body == null ? new byte[0] : body;
    }

    public static Raw bytes(String contentType, byte[] body) { return new Raw(200, contentType, body); }

    public static Raw text(String contentType, String body) { return new Raw(200, contentType, body.getBytes(StandardCharsets.UTF_8)); }

    public static Raw redirect(String location) {
        Raw r = new Raw(302, "text/html; charset=utf-8",
                ("<html><body><a href=\"" + location + "\">continue</a></body></html>").getBytes(StandardCharsets.UTF_8));
        r.headers.put("Location", location);
        return r;
    }
}
