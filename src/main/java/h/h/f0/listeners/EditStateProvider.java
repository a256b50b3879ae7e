/*
 * Exposes two boolean queries, isEnabled and isActive, for callers.
 */
package h.h.f0.listeners;

public interface EditStateProvider {
    boolean isEnabled();

    boolean isActive();
}
