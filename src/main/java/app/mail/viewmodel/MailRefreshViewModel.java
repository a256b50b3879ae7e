/*
 * Reports offline state and asks the service to reload mail counters, running the request on the
 * io scheduler and discarding its result. Both entry points check the network monitor first. The
 * view model removes itself as a network listener when cleared.
 */
package app.mail.viewmodel;

import com.garrito.kiteworks.R;

import app.mail.service.MailService;
import app.platform.NetworkMonitor;
import app.rateapp.StatefulViewModel;
import app.ui.snackbar.SnackbarMessage;

public class MailRefreshViewModel extends StatefulViewModel {
    public final MailService mailService;


    public MailRefreshViewModel(MailService mailService, NetworkMonitor stateHolder) {
        super(stateHolder);
        this.mailService = mailService;
    }


    /**
     * Unregister listener
     */
    @Override
    public void onCleared() {
        super.onCleared();
        stateHolder.removeListener(this);
    }


    public void checkConnection() {
        if (stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            // Only the offline type posts a message; any other network type does nothing here.
            postResult(new SnackbarMessage(R.string.notification_check_your_internet_connection, 1));
        }
    }


    public void refresh() {
        // Offline calls return without any message, unlike checkConnection.
        if (stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE) {

            // The result is not used, so the result handler is empty.
            getRxTransformers().subscribeTo(mailService.loadMailCounters()
                .compose(getRxTransformers().subscribeOn(io.reactivex.schedulers.Schedulers.io())), settings -> {});
        }
    }
}
