/*
 * Reports connectivity as WIFI, MOBILE or OFFLINE, read through currentType or pushed to
 * registered listeners.
 */
package app.platform;

public interface NetworkMonitor {

    void addListener(final NetworkMonitor.NetworkListener listener);

    void removeListener(final NetworkMonitor.NetworkListener listener);

    NetworkType currentType();

    enum NetworkType { WIFI, MOBILE, OFFLINE }

    interface NetworkListener {
        void onNetworkChanged(final NetworkType type);
    }

}
