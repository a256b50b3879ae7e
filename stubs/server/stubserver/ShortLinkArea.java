// Stand-in for the app's server (local test double, not product code): short links
// (api/endpoints/ShortLinkApi.java): GET shortLinks/{ref} -> KWShortLink; GET shortLinks/pushNotifData/{ref}
// -> KWShortLinkPush (the data behind a push message; Store.send makes one per recipient of a mail).
package stubserver;

public final class ShortLinkArea implements Area {

    @Override
    public void register(Router r, Store s) {
        r.rest("GET", "shortLinks/{ref}", q -> {
            Store.ShortLink l = link(s, q);
            return Shapes.o("entityId", l.entityId, "entityTypeId", l.entityTypeId, "entityTypeName", l.entityTypeName, "expire", l.expire);
        });
        r.rest("GET", "shortLinks/pushNotifData/{ref}", q -> {
            Store.ShortLink l = link(s, q);
            return Shapes.o("type", l.pushType, "id", l.entityId, "event_type", l.eventType, "data", Shapes.tree(l.pushData));
        });
    }

    private static Store.ShortLink link(Store s, Req q) {
        Store.ShortLink l = s.shortLinks.get(q.param("ref"));
        if (l == null || l.userId != null && !l.userId.equals(q.user.id)) throw ApiError.notFound("Short link");
        return l;
    }
}
