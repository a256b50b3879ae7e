/*
 * Implemented by a host that hands out its TabsListener.
 */
package app.tabs;

public interface TabsHost {
    TabsListener getListener();
}
