/*
 * Base for paged mail-list view models. It blocks paging while offline, reports each click to
 * analytics, opens an item only once, and refreshes when the network comes back. Subclasses supply
 * openMail and may override onMailListChanged, which does nothing here.
 */
package app.mail.ui;

import com.garrito.kiteworks.R;

import app.action.base.ActionResult;
import app.analytics2.AnalyticsTracker;
import app.mail.service.MailService;
import app.mail.slider.list.MailListItem;
import app.mapper.MailMapper;
import app.model.MailMessage;
import app.paging.PagedViewModel;
import app.platform.NetworkMonitor;
import app.ui.snackbar.SnackbarMessage;

public abstract class MailListPresenter extends PagedViewModel<MailMessage> implements NetworkMonitor.NetworkListener {
    public final MailService mailStore;
    public final MailMapper session;
    public final AnalyticsTracker analytics;

    public MailListPresenter(
            MailService mailStore,
            MailMapper session,
            NetworkMonitor network,
            AnalyticsTracker analytics
    ) {
        super(network);
        this.mailStore = mailStore;
        this.session = session;
        this.analytics = analytics;
    }

    @Override
    public void loadNextPage() {
        // Any type except OFFLINE loads the next page. Offline, the user gets a check-connection
        // snackbar instead.
        if (stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE) {
            super.loadNextPage();
        } else {
            postResult(new SnackbarMessage(
                    R.string.notification_check_your_internet_connection,
                    1));
        }
    }

    /**
     * The selected flag acts as a guard. A second call for an item that is already selected does
     * not call openMail again.
     */
    public final void openUnreadMail(MailListItem item) {
        if (!item.isSelected()) {
            item.setSelected(true);
            openMail(item.getMail());
        }
    }

    public void onMailClicked(MailListItem item) {
        MailMessage mail = item.getMail();
        // Analytics is sent on every click, even when openUnreadMail then skips opening an item
        // that is already selected.
        analytics.trackMailFolder("email_view_open", mail.getBox(), session.toOutput(mail));
        openUnreadMail(item);
    }

    public void onMailListChanged(ActionResult<? extends MailMessage> result) {

    }

    public abstract void openMail(MailMessage message);

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType type) {
        super.onNetworkChanged(type);
        // Every non-offline type triggers refresh, so a switch between two online types also
        // reloads the list.
        if (type != NetworkMonitor.NetworkType.OFFLINE) {
            refresh();
        }
    }
}
