package app.platform;

public interface NetworkMonitor {

    void addListener(final NetworkMonitor.NetworkListener listener);

    void removeListener(final NetworkMonitor.NetworkListener listener);

    NetworkType2 currentType();

    enum NetworkType2 { WIFI, MOBILE, OFFLINE }

    /**
     * A listener keeps receiving changes until it is passed to removeListener.
     */
    interface NetworkListener {
        void onNetworkChanged(final NetworkType2 type);
    }

}
