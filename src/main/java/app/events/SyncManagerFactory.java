/*
 * Dagger factory that builds a SyncManager from a Lifecycle and a NetworkMonitor. get() asks both
 * providers for their current instances and passes them to newInstance, which constructs a new
 * SyncManager on every call.
 */
package app.events;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.domain.service.workspace.SyncManager;

import app.platform.NetworkMonitor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncManagerFactory implements Factory<SyncManager> {
    public final Provider<Lifecycle> lifecycleProvider;
    public final Provider<NetworkMonitor> connectionStateProvider;

    public SyncManagerFactory(Provider<Lifecycle> lifecycleProvider,
                              Provider<NetworkMonitor> connectionStateProvider) {

        this.lifecycleProvider = lifecycleProvider;
        this.connectionStateProvider = connectionStateProvider;
    }

    public static SyncManagerFactory create(Provider<Lifecycle> lifecycleProvider,
                                            Provider<NetworkMonitor> connectionStateProvider) {
        return new SyncManagerFactory(lifecycleProvider, connectionStateProvider);
    }

    /**
     * Static construction path for callers that already hold both dependencies and do not need the
     * providers.
     */
    public static SyncManager newInstance(Lifecycle lifecycle, NetworkMonitor connectionState) {
        return new SyncManager(lifecycle, connectionState);
    }

    @Override
    public SyncManager get() {
        return newInstance(lifecycleProvider.get(), connectionStateProvider.get());
    }
}
