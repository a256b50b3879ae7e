// Stand-in for the app's server (local test double, not product code): folder members and roles
// (api/endpoints/FolderApi.FolderMemberApi, api/endpoints/RoleApi, app/data/folder/FolderMemberRepository).
//   GET folders/{id}/members; POST folders/{id}/members {emails, userIds, roleId, notify};
//   PUT folders/{id}/members/{user id} {roleId, notify}; DELETE folders/{id}/members/{user id}; GET roles.
package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MemberArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "folders/{id}/members", q -> list(s, q));
        r.rest("POST", "folders/{id}/members", q -> add(s, q));
        r.rest("PUT", "folders/{id}/members/{member_id}", q -> change(s, q));
        r.rest("DELETE", "folders/{id}/members/{member_id}", q -> remove(s, q));
        r.rest("GET", "roles", q -> {
            List<JsonElement> out = new ArrayList<>();
            for (Store.Role role : s.roles.values()) out.add(Shapes.o("id", role.id, "name", role.name, "rank", role.rank));
            return q.collection(out);
        });
    }

    private static Object list(Store s, Req q) {
        Store.Node f = Access.node(s, q.user, q.param("id"), true, Access.USER_VIEW);
        List<JsonElement> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : s.membersOf(f).entrySet()) out.add(Shapes.member(s, f, e.getKey(), e.getValue()));
        return q.collection(out);
    }

    private static int role(Store s, Integer roleId) {
        if (roleId == null || !s.roles.containsKey(String.valueOf(roleId))) throw new ApiError(422, "ERR_INPUT_INVALID", "Unknown role", "roleId", null);
        return roleId;
    }

    /** Adds the users (by address: an outside address becomes an external user) with the role. */
    private static Object add(Store s, Req q) {
        Store.Node f = FileArea.live(Access.node(s, q.user, q.param("id"), true, Access.USER_ADD));
        int roleId = role(s, q.intField("roleId"));
        List<Store.User> users = new ArrayList<>();
        for (String email : q.strList("emails")) {
            if (!email.contains("@")) throw new ApiError(422, "ERR_INPUT_NOT_VALID_EMAIL", "Not a valid address: " + email, "emails", null);
            users.add(s.userForEmail(email.trim()));
        }
        for (String id : q.strList("userIds")) {
            Store.User u = s.user(id);
            if (u == null) throw ApiError.notFound("User " + id);
            users.add(u);
        }
        if (users.isEmpty()) throw ApiError.invalid("No members to add");
        Map<String, Integer> current = s.membersOf(f);
        List<JsonElement> added = new ArrayList<>();
        List<String> members = new ArrayList<>();
        for (Store.User u : users) {
            if (current.containsKey(u.id)) { members.add(u.email); continue; }
            s.addMember(f, u, roleId);
            added.add(Shapes.member(s, f, u.id, roleId));
        }
        if (added.isEmpty()) throw new ApiError(409, "ERR_ENTITY_EXISTS", "Already members", "emails", members);
        return Shapes.collection(added, added.size(), added.size(), 0);
    }

    private static Object change(Store s, Req q) {
        Store.Node f = FileArea.live(Access.node(s, q.user, q.param("id"), true, Access.USER_EDIT));
        String member = q.param("member_id");
        Integer now = s.membersOf(f).get(member);
        if (now == null) throw ApiError.notFound("Member");
        if (member.equals(q.user.id) || now == Store.OWNER) throw ApiError.denied();
        f.members.put(member, role(s, q.intField("roleId")));
        return null;
    }

    private static Object remove(Store s, Req q) {
        Store.Node f = FileArea.live(Access.node(s, q.user, q.param("id"), true, Access.USER_REMOVE));
        String member = q.param("member_id");
        Integer now = s.membersOf(f).get(member);
        if (now == null) throw ApiError.notFound("Member");
        if (now == Store.OWNER) throw ApiError.denied();
        if (!f.members.containsKey(member)) throw ApiError.invalid("The member comes from a parent folder");
        f.members.remove(member);
        return null;
    }
}
