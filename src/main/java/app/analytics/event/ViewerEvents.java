/*
 * Declares four no-argument callbacks, one for each stage of a viewer's use.
 */
package app.analytics.event;

public interface ViewerEvents {

    void reportReady();

    void reportRendered();

    void reportLaunched();

    void reportClosed();

}
