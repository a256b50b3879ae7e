/*
 * Keeps one MailBox per key object and creates it on first request, so repeated lookups with an
 * equal key share the same box.
 */
package app.mail.store;

import java.util.HashMap;
import java.util.Map;

/**
 * Object registry for mail boxes
 */
public class MailBoxRegistry {

    public final Map<Object, MailBox> boxes = new HashMap<>();

    public void clear() {
        boxes.clear();
    }

    @SuppressWarnings("unchecked")
    public <T> MailBox<T> boxFor(Object type) {
        if (!boxes.containsKey(type))
            boxes.put(type, new MailBox<T>());
        return boxes.get(type);
    }
}
