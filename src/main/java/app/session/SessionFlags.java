package app.session;

/**
 * Only getters are declared. How and when these flags change is left to implementations.
 */
public interface SessionFlags {
    boolean isShared();

    String getLabel();

    boolean isLocked();

    boolean isExpired();

    boolean isOffline();
}
