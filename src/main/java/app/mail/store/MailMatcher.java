/*
 * Predicate that MailBox.filter applies to each item to select matches.
 */
package app.mail.store;

public interface MailMatcher<T> {
    boolean matches(T entity);
}
