/*
 * Runs mail search as a paged list. search feeds each query into a relay, and a debounced
 * subscription waits for one quiet second, drops empty queries, stores the query and refreshes.
 * Page requests ask the store for matches, using the size of results as the offset. Each arriving
 * page is appended to results, and a copy of the whole list is published through resultsSubject,
 * which the data source tags with box types before the list reaches the base class. Mail opened or
 * changed elsewhere replaces or removes the matching entry, and resetState clears everything so a
 * new search can start.
 */
package app.mail.viewmodel;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.analytics2.AnalyticsTracker;
import app.compose.mail.AccessPolicy;
import app.mail.service.MailService;
import app.mail.ui.MailListPresenter;
import app.mapper.MailMapper;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.platform.NetworkMonitor;
import app.action.base.ActionResult;
import app.ui.snackbar.SnackbarMessage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class MailSearchViewModel extends MailListPresenter {
    /**
     * The list is cleared on the computation thread after the debounce and is also written by page
     * and action callbacks; a copy-on-write list lets those threads iterate it while it changes,
     * without a ConcurrentModificationException.
     */
    public final List<MailMessage> results = new CopyOnWriteArrayList<>();

    /**
     * A PublishSubject emits only to current subscribers, so lists published before
     * createDataSource is subscribed are not replayed.
     */
    public final PublishSubject<List<MailMessage>> resultsSubject = PublishSubject.create();
    // Keeps the latest query: the debounced subscription subscribes on the computation thread, after
    // the first search call has already sent its query.
    public final BehaviorSubject<String> queryRelay = BehaviorSubject.create();

    public AccessPolicy searchRepository;

    /**
     * Null until the first search; resetState nulls it again, so the next search creates and
     * registers a fresh subscription.
     */
    public Disposable searchSubscription;

    /**
     * While null, createPageSource returns an empty observable, so paging fetches nothing.
     */
    public String query;


    public MailSearchViewModel(MailService mailService, MailMapper mailMapper, NetworkMonitor connectionState, AnalyticsTracker analytics, AccessPolicy searchRepository) {
        super(mailService, mailMapper, connectionState, analytics);
        this.searchRepository = searchRepository;
    }


    private void searchAndRefresh(String query) throws Exception {
        setQuery(query);
        refresh();
    }


    @Override
    public void updateEndReached(List<MailMessage> messages) {
        super.updateEndReached(messages);
        // Pages are appended in arrival order, and the new size becomes the next offset; for
        // example, after two pages of 20 the next request asks from offset 40.
        this.results.addAll(messages);
        publishResults();
    }


    /**
     * results is cleared before the base refresh, so the first page request gets offset 0 from
     * results.size().
     */
    @Override
    public void refresh() {
        results.clear();
        super.refresh();
    }


    @Override
    public void openMail(MailMessage message) {
        if (stateHolder.currentType() != NetworkMonitor.NetworkType.OFFLINE) {
            // The message is reloaded by key on the io thread, mapped, and swapped in for the
            // equal entry in results.
            getRxTransformers().subscribeTo(mailStore.getMail(message.getMessageKey())
                .map(sessionMail -> session.toInput(sessionMail))
                .compose(getRxTransformers().subscribeOn(io.reactivex.schedulers.Schedulers.io())),
                item -> replaceItem(item));
        }
        else {
            postResult(new SnackbarMessage(R.string.notification_check_your_internet_connection, 1));
        }
    }


    @Override
    public void onMailListChanged(ActionResult<? extends MailMessage> result) {
        super.onMailListChanged(result);

        final MailMessage message = result.getModel();

        // Other action ids leave results unchanged.
        switch (result.getActionId()) {
            case 387:
                replaceItem(message);
                break;
            case 1:
                MailMessage moved = result.getModel();
                // indexOf depends on MailMessage equality; a message not held in results changes
                // nothing and publishes nothing.
                int index = results.indexOf(moved);
                if (index >= 0) {
                    results.remove(index);
                    publishResults();
                }
                break;
        }
    }


    public final BoxType resolveBoxType(MailMessage message) {
        // Checks run in order, so a box that is set and not UNDEFINED wins even for an archived
        // message; the parent's identifier is compared with the access policy's message only when
        // the first two checks fail.
        if (message.getBox() != null && message.getBox() != BoxType.UNDEFINED)
            return message.getBox();
        else if (message.isArchived())
            return BoxType.DRAFT;

        else if (message.getParentItem().getItemIdentifier().equals(searchRepository.getMessage()))
            return BoxType.SENT;
        else
            return BoxType.INBOX;
    }


    public final Disposable subscribeToQuery() {
        // Only the last query in a burst is searched; for example, "a", "ab" and "abc" typed
        // within one second give a single search for "abc". An empty query is dropped after the
        // debounce, so clearing the text leaves the current results in place.
        return queryRelay.debounce(1, TimeUnit.SECONDS)
            .filter(q -> q.length() > 0)
            .compose(getRxTransformers().observeOn(io.reactivex.schedulers.Schedulers.computation()))
            .subscribe(this::searchAndRefresh, this::onError3);
    }


    /**
     * A copy is published, so later changes to results do not alter a list already emitted.
     */
    public final void publishResults() {
        resultsSubject.onNext(new ArrayList<>(results));
    }


    public final void assignBoxTypes(List<MailMessage> result) {
        // Messages are changed in place; because publishResults copies only references, this also
        // sets the box on the same objects held in results.
        for (MailMessage message : result) {
            BoxType box = resolveBoxType(message);
            message.setBox(box);
            // Messages without an attachment list are tagged but skip the attachment loop.
            if (message.getAttachments() == null) continue;
            for (MailAttachment attachment : message.getAttachments())
                attachment.setBoxType(box);
        }
    }


    public void resetState() {
        // The transformer helper's subscriptions are cleared first, and both subscription fields
        // are nulled, so the next search and the next load subscribe anew.
        getRxTransformers().clear();
        searchSubscription = null;
        cacheSubscription = null;
        results.clear();

        // Nulling both values tells observers there is currently no list and no load status.
        pagingState.setValue(null);
        loadStatus.setValue(null);

        query = null;
        // Resetting endReached lets paging resume for the next query.
        endReached = false;
    }


    public void setQuery(String query) {
        this.query = query;
    }


    public final void replaceItem(MailMessage message) {
        // Lookup uses MailMessage equality; a message not in results changes nothing and publishes
        // nothing.
        int index = results.indexOf(message);
        if (index >= 0) {
            results.set(index, message);
            publishResults();
        }
    }


    public void search(String query) {
        // This runs on every call, before the debounce, while the search itself starts only after
        // one quiet second.
        cancelLoad();

        // The debounced subscription is created once, on the first call, and reused for later
        // queries.
        if (searchSubscription == null) {
            searchSubscription = subscribeToQuery();
            getRxTransformers().add(searchSubscription);
        }
        queryRelay.onNext(query);
    }


    @Override
    public io.reactivex.Flowable<List<MailMessage>> createDataSource() {
        // BUFFER keeps every published list when the downstream falls behind; box types are
        // assigned to each list as it passes through.
        return resultsSubject.doOnNext(this::assignBoxTypes).toFlowable(io.reactivex.BackpressureStrategy.BUFFER);
    }


    @Override
    public Observable<List<MailMessage>> createPageSource(int page) {
        if (query == null)
            return Observable.empty();

        // The offset comes from results.size(), which refresh has already reset to 0 for a new
        // query.
        return mailStore.searchMails(query, results.size(), page).map(session::toInputList).toObservable();
    }


    @Override
    public boolean isLoading() {
        // Stays true after a refresh clears results until a page arrives, and also for a search
        // with no matches.
        return results.isEmpty();
    }

}
