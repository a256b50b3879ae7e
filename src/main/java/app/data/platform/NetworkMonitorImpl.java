/*
 * Reads the active network's type once when constructed and again after every callback on the
 * default network. Each re-read is posted to the main looper and compared there with the last
 * type, so a listener hears about each change of type once, in posting order.
 */
package app.data.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.platform.NetworkMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the device's default network and tells listeners, on the main thread, when its type
 * changes (Wi-Fi, mobile or offline).
 */
public class NetworkMonitorImpl implements NetworkMonitor {

    public final ConnectivityManager connectivityManager;
    /**
     * Copy-on-write, so add and remove can run on any thread while the posted runnable is looping
     * over listeners.
     */
    public final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the constructor and afterwards only inside the runnable posted by notifyIfChanged, so
     * its comparisons all happen on the main thread.
     */
    public NetworkType lastType;

    public NetworkMonitorImpl(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        lastType = currentType();
        connectivityManager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyIfChanged();
            }

            @Override
            public void onLost(Network network) {
                notifyIfChanged();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                notifyIfChanged();
            }
        });
    }

    @Override
    public void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    @Override
    public NetworkType currentType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.OFFLINE;
        }
        // Ethernet counts as WIFI; any other connected type falls through to MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }
        return NetworkType.MOBILE;
    }

    public final void notifyIfChanged() {
        // The type is read when the runnable runs, not when the callback fired. If onAvailable and
        // onCapabilitiesChanged both post while the network goes from OFFLINE to MOBILE, the first
        // runnable notifies MOBILE and the second finds no change.
        mainHandler.post(() -> {
            NetworkType type = currentType();
            if (type != lastType) {
                lastType = type;
                for (NetworkListener listener : listeners) {
                    listener.onNetworkChanged(type);
                }
            }
        });
    }
}
