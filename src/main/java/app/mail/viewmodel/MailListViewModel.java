/*
 * Pages the mail of one box type into a list by combining two sources: a live source that observes
 * stored mail, and page requests that each fetch 20 messages starting from lastDate. lastDate is
 * the cursor: each fetched page moves it to the creation date of that page's final message, and
 * refresh resets it to null so loading starts over. Loads go out only when the network monitor is
 * not offline, and any change to a non-offline type triggers a refresh. Both sources read boxType
 * when they are created, so setBoxType has to be called first.
 */
package app.mail.viewmodel;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.model.MailMessage;
import app.paging.LoadStatus;
import app.paging.PagedViewModel;
import app.platform.NetworkMonitor;
import app.ui.snackbar.SnackbarMessage;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class MailListViewModel extends PagedViewModel<MailMessage> {
    public final MailService mailService;
    public final MailMapper mailMapper;

    public BoxType boxType;

    /**
     * Set by loadInitial and never cleared in this class, so repeated loadInitial calls start the
     * first page only once.
     */
    public boolean initialLoadStarted;

    /**
     * Creation date of the last message of the latest page, passed to loadMails as the
     * starting point; null starts from the beginning.
     */
    @Nullable
    public Date lastDate;


    public MailListViewModel(MailService mailService, MailMapper mailMapper, NetworkMonitor connectionState) {
        super(connectionState);
        this.mailService = mailService;
        this.mailMapper = mailMapper;
    }


    @Override
    public void loadNextPage() {
        // Offline, the call is ignored without posting any status or message, unlike refresh.
        if (stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE) {
            super.loadNextPage();
        }
    }


    @Override
    public void refresh() {
        // The cursor is reset even when offline, so the next page request after reconnecting
        // starts from the beginning.
        lastDate = null;
        if (stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE) {
            super.refresh();
        }
        else {
            // Offline, a load status is set and a snackbar is posted instead of loading.
            loadStatus.setValue(new LoadStatus(1));
            postResult(new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1));
        }
    }


    public void loadInitial() {
        if (initialLoadStarted) {
            return;
        }
        initialLoadStarted = true;
        loadNextPage();
    }


    public void setBoxType(BoxType boxType) {
        this.boxType = boxType;
    }


    public final void updateLastDate(List<MailMessage> messages) {
        // An empty page leaves lastDate unchanged, so the next request repeats the same cursor.
        if (!messages.isEmpty())
            lastDate = messages.get(messages.size() - 1).getCreatedDate();
    }


    /**
     * The database thread may have built the list's state before this page moved lastDate, with
     * paging still marked as pending; the state is posted again so load-more follows the page.
     */
    @Override
    public void updateEndReached(List<MailMessage> items) {
        super.updateEndReached(items);
        PagedState<MailMessage> state = pagingState.getValue();
        if (state != null && state.isLoading() != hasPendingWork()) {
            pagingState.setValue(new PagedState<>(state.getItems(), hasPendingWork(), false));
        }
    }


    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType type) {
        super.onNetworkChanged(type);
        // Any non-offline type refreshes, which also resets lastDate, so the list reloads from the
        // start after reconnecting.
        if (type != NetworkMonitor.NetworkType.OFFLINE) {
            refresh();
        }
    }


    /**
     * Unregister listener
     */
    @Override
    public void onCleared() {
        super.onCleared();
        stateHolder.removeListener(this);
    }


    @Override
    public io.reactivex.Flowable<List<MailMessage>> createDataSource() {
        return mailService.observeMails(boxType).map(mailMapper::toInputList);
    }


    @Override
    public Observable<List<MailMessage>> createPageSource(int page) {
        // doOnSuccess moves lastDate before the page is emitted downstream, so the next
        // createPageSource call reads the new cursor; for example, if a page's last message was
        // created at 10:00, the next request starts from 10:00.
        return mailService.loadMails(boxType, lastDate, 20).map(mailMapper::toInputList)
            .doOnSuccess(this::updateLastDate)
            .toObservable();
    }


    @Override
    public boolean isLoading() {
        // True before any non-empty page has arrived and again after refresh, because both leave
        // lastDate null.
        return lastDate == null;
    }
}
