// Stand-in for the app's server (local test double, not product code): an error answer in the shape
// the app's ResponseHandler reads: {"errors":[{"code","message","field","failedIds"}]}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int status;
    public final String code, field;
    public final List<String> failedIds;
    public final JsonObject extra = new JsonObject();

    public ApiError(int status, String code, String message) { this(status, code, message, null, null); }

    public ApiError(int status, String code, String message, String field, List<String> failedIds) {
        super(message);
        this.status = status;
        this.code = code;
        this.field = field;
        this.failedIds = failedIds;
    }

    public JsonObject toJson() {
        JsonObject e = Shapes.o("code", code, "message", getMessage());
        if (field != null) e.addProperty("field", field);
        if (failedIds != null) e.add("failedIds", Shapes.tree(failedIds));
        for (String k : extra.keySet()) e.add(k, extra.get(k));
        JsonArray list = new JsonArray();
        list.add(e);
        return Shapes.o("errors", list);
    }

    public static ApiError notFound(String what) { return new ApiError(404, "ERR_ENTITY_NOT_FOUND", what + " not found"); }

    public static ApiError deleted(String what) { return new ApiError(404, "ERR_ENTITY_DELETED", what + " is deleted"); }

    public static ApiError denied() { return new ApiError(403, "ERR_ACCESS_USER", "Insufficient permissions"); }

    public static ApiError exists(String field) { return new ApiError(409, "ERR_ENTITY_EXISTS", "Entity with this name already exists", field, null); }

    public static ApiError invalid(String message) { return new ApiError(422, "ERR_INVALID_REQUEST", message); }

    public static ApiError unauthorized() { return new ApiError(401, "ERR_AUTH_UNAUTHORIZED", "Access token is missing, invalid or expired"); }
}
