/*
 * Immutable holder of an unread inbox count; increment and decrement return new instances and
 * never change this one.
 */
package app.mail.counters;

/**
 * Container encapsulating mail related data
 */
public class MailBoxCounters {

    public final int unreadInbox;

    public MailBoxCounters(int unreadInbox) {
        this.unreadInbox = unreadInbox;
    }

    public int getUnreadInbox() {
        return unreadInbox;
    }

    public
    MailBoxCounters decrement() {
        // Floors the count at zero: a zero count returns this same instance unchanged.
        if (unreadInbox == 0) {
            return this;
        }
        return new MailBoxCounters(unreadInbox - 1);
    }

    public
    MailBoxCounters increment() {
        return new MailBoxCounters(unreadInbox + 1);
    }

    @Override
    public String toString() {
        return "MailBoxesCounters{" +
                "unreadInbox=" + unreadInbox +
                '}';
    }
}
