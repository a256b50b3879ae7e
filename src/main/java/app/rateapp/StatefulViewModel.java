/*
 * Extends BaseViewModel to mirror a NetworkMonitor's network type into LiveData. The constructor
 * seeds the current type and registers itself as a listener, and each change is then set on
 * stateLiveData. onCleared unregisters so the monitor stops referencing this ViewModel.
 */
package app.rateapp;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.platform.NetworkMonitor;

public abstract class StatefulViewModel extends BaseViewModel implements NetworkMonitor.NetworkListener {
    public final NetworkMonitor stateHolder;
    public final MutableLiveData<NetworkMonitor.NetworkType> stateLiveData = new MutableLiveData<>();

    public StatefulViewModel(NetworkMonitor stateHolder) {
        this.stateHolder = stateHolder;
        // setValue must run on the main thread, so this constructor and onNetworkChanged have to
        // be called there.
        stateLiveData.setValue(stateHolder.currentType());
        stateHolder.addListener(this);
    }

    @CallSuper
    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType networkType) {
        stateLiveData.setValue(networkType);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        stateHolder.removeListener(this);
    }

    public LiveData<NetworkMonitor.NetworkType> getState() {
        return stateLiveData;
    }
}
