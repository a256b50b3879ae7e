package app.mail.store;

import java.util.ArrayList;
import java.util.List;

public class MailBox<T> {
    public List<T> items = new ArrayList<>();
    /**
     * Returns a new list, so callers can iterate outside the lock. The items in it are the same
     * objects.
     */
    public synchronized List<T> filter(MailMatcher<? super T> matcher) {
        List<T> future = new ArrayList<>();
        for (T item : items) {
            if (matcher.matches(item)) {
                future.add(item);
            }
        }
        return future;
    }
    /**
     * Replaces an equal item that is already in the box; adds the item otherwise
     */
    public synchronized void replace(T entity) {
        // Matching uses equals(), and only the first equal item is replaced.
        int index = items.indexOf(entity);
        if (index >= 0) {
            items.set(index, entity);
        } else {
            items.add(entity);
        }
    }
}
