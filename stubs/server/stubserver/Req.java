// Stand-in for the app's server (local test double, not product code): one request as the handlers
// see it: path parameters, query (with the client's filter-operator keys), JSON, form or multipart
// body, and the signed-in user.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method, path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> query;
    public final Headers headers;
    public final byte[] body;
    public final String host;          // host:port the client addressed
    public Store.User user;
    public Store.Token token;
    private JsonObject json;
    private Map<String, String> form;
    private List<Part> parts;

    /** One part of a multipart body. */
    public static final class Part {
        public final Map<String, String> disposition = new LinkedHashMap<>();
        public String contentType;
        public byte[] data;
        public String name() { return disposition.get("name"); }
        public String filename() { return disposition.get("filename"); }
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    Req(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.query = decodeForm(rawQuery);
        String h = headers.getFirst("Host");
        this.host = h == null ? "127.0.0.1" : h;
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    public String header(String name) { return headers.getFirst(name); }

    public String param(String name) { return params.get(name); }

    // ---------------------------------------------------------------- query

    /** The value of a plain (EQ) query parameter, or null. */
    public String q(String name) { return query.get(name); }

    /**
     * The value of a filter parameter such as emailId<in> or date<lt>: the client writes the key as
     * field id + operator prefix + suffix, so any key that is the field id followed by the operator's
     * name with only punctuation around it matches (emailId:in, emailId[in], emailId__in, ...).
     */
    public String q(String name, String op) {
        if (op == null || op.equals("eq")) return q(name);
        String want = op.replace("_", "").toLowerCase();
        for (Map.Entry<String, String> e : query.entrySet()) {
            String k = e.getKey();
            if (k.length() > name.length() && k.startsWith(name)
                    && !Character.isLetterOrDigit(k.charAt(name.length()))
                    && k.substring(name.length()).replaceAll("[^A-Za-z]", "").toLowerCase().equals(want)) return e.getValue();
        }
        return null;
    }

    /** The values of a list parameter (joined by the client with ", "), with or without the operator. */
    public List<String> qList(String name, String op) {
        String v = q(name, op);
        if (v == null) v = q(name);
        return split(v);
    }

    static List<String> split(String v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    public int qInt(String name, int def) {
        String v = q(name);
        try { return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
    }

    /** true/false/1/0, or null when absent. */
    public Boolean qBool(String name) { return bool(q(name)); }

    static Boolean bool(String v) {
        if (v == null || v.isEmpty()) return null;
        return v.equalsIgnoreCase("true") || v.equals("1");
    }

    // ---------------------------------------------------------------- bodies

    /** The JSON body ({} when empty or not JSON). */
    public JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException ex) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A body field by its id; the key may carry the client's operator decoration (e.g. "emails[]"). */
    public JsonElement field(String name) {
        JsonObject j = json();
        JsonElement v = j.get(name);
        if (v == null) for (String k : j.keySet())
            if (k.startsWith(name) && k.substring(name.length()).matches("[^A-Za-z0-9]+")) { v = j.get(k); break; }
        return v == null || v.isJsonNull() ? null : v;
    }

    public String str(String name) {
        JsonElement v = field(name);
        if (v == null) return null;
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public Boolean boolField(String name) {
        JsonElement v = field(name);
        return v == null ? null : bool(v.getAsString());
    }

    public Integer intField(String name) {
        String v = str(name);
        try { return v == null || v.isEmpty() ? null : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return null; }
    }

    /** A list body field: a JSON array, or one value. */
    public List<String> strList(String name) {
        JsonElement v = field(name);
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        if (v.isJsonArray()) {
            for (JsonElement e : (JsonArray) v) if (!e.isJsonNull()) out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        } else out.addAll(split(v.getAsString()));
        return out;
    }

    /** An x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) form = decodeForm(new String(body, StandardCharsets.UTF_8));
        return form;
    }

    /** The parts of a multipart/form-data body. */
    public List<Part> parts() {
        if (parts != null) return parts;
        parts = new ArrayList<>();
        String type = header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps every byte as one char, so binary content survives the split
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String seg : all.split(java.util.regex.Pattern.quote(boundary))) {
            if (seg.startsWith("--")) break;
            if (seg.startsWith("\r\n")) seg = seg.substring(2);
            if (seg.endsWith("\r\n")) seg = seg.substring(0, seg.length() - 2);
            int split = seg.indexOf("\r\n\r\n");
            if (split < 0) continue;
            Part p = new Part();
            for (String line : seg.substring(0, split).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    for (String attr : line.substring(line.indexOf(':') + 1).split(";")) {
                        int eq = attr.indexOf('=');
                        if (eq > 0) p.disposition.put(attr.substring(0, eq).trim(), attr.substring(eq + 1).trim().replace("\"", ""));
                    }
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            p.data = seg.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(p);
        }
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts()) if (name.equals(p.name())) return p;
        return null;
    }

    /** The part that carries a file (has a filename). */
    public Part filePart() {
        for (Part p : parts()) if (p.filename() != null) return p;
        return null;
    }

    // ---------------------------------------------------------------- paging

    public int offset() { return Math.max(0, qInt("offset", 0)); }

    public int limit() { return qInt("limit", 100); }

    /** A page of the list with offset and limit from the query. */
    public <T> List<T> page(List<T> all) {
        int from = Math.min(offset(), all.size()), to = limit() <= 0 ? all.size() : Math.min(all.size(), from + limit());
        return new ArrayList<>(all.subList(from, to));
    }

    /** {"data": page, "metadata": {...}} of the whole list. */
    public JsonObject collection(List<? extends JsonElement> all) {
        return Shapes.collection(page(all), all.size(), limit(), offset());
    }

    /** The orderBy field ("name", "modified", ...; the part after a dot), or null. */
    public String orderField() {
        String o = q("orderBy");
        if (o == null || o.isEmpty()) return null;
        String f = o.split(",")[0].split(":")[0].trim();
        return f.contains(".") ? f.substring(f.lastIndexOf('.') + 1) : f;
    }

    public boolean orderDesc() {
        String o = q("orderBy");
        return o != null && o.split(",")[0].toLowerCase().endsWith(":desc");
    }
}
