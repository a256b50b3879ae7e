/*
 * Callback for passing a Throwable up to a host that handles errors.
 */
package app.menu.callback;

public interface ErrorCallback {
    void onError3(Throwable throwable);
}
