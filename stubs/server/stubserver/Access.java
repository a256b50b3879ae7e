// Stand-in for the app's server (local test double, not product code): looks up folders and files
// for a user and checks the user's role on them (ids are the client's permission ids).
package stubserver;

public final class Access {
    private Access() {}

    public static final int VIEW = 1, DOWNLOAD = 2, PROPERTIES_EDIT = 17, USER_VIEW = 18, USER_ADD = 19, USER_EDIT = 20,
            USER_REMOVE = 21, FOLDER_RENAME = 22, FOLDER_ADD = 26, FILE_ADD = 27, FOLDER_DELETE = 30, LOCK = 31,
            UNLOCK = 32, FILE_DELETE = 39, FAVORITE = 42, FILE_COPY = 50, MOBILE_SYNC = 51, FILE_EDIT = 52,
            FOLDER_COPY = 57, FOLDER_MOVE = 58, FILE_MOVE = 59;

    /** The live node, checked to be a folder (or a file) the user holds the permission on (0: any role). */
    public static Store.Node node(Store s, Store.User u, String id, Boolean folder, int perm) {
        Store.Node n = s.node(id);
        if (n == null || (folder != null && n.folder != folder)) throw ApiError.notFound(folder == null ? "Object" : folder ? "Folder" : "File");
        if (s.roleOf(u, n) == null) throw ApiError.denied();
        if (perm != 0 && !s.can(u, n, perm)) throw new ApiError(403, "ERR_ENTITY_USER_HAS_INSUFFICIENT_PERMISSIONS", "Insufficient permissions");
        return n;
    }

    /** A folder the user may put things in: one they hold the permission on, or their base folder. */
    public static Store.Node target(Store s, Store.User u, String id, int perm) {
        if (u.baseDirId.equals(id)) return s.node(id);
        Store.Node n = node(s, u, id, true, perm);
        if (n.deleted) throw ApiError.deleted("Folder");
        return n;
    }

    /** Rejects empty names, names with a slash or backslash, and a live sibling of the same name. */
    public static void checkName(Store s, String parentId, String name, Store.Node self) {
        if (name == null || name.trim().isEmpty()) throw new ApiError(422, "ERR_INPUT_REQUIRED", "Name is required", "name", null);
        if (name.contains("/") || name.contains("\\")) throw new ApiError(422, "ERR_INPUT_INVALID_CHARACTERS", "Name has invalid characters", "name", null);
        Store.Node same = s.childNamed(parentId, name);
        if (same != null && same != self) throw ApiError.exists("name");
    }
}
