/*
 * View model for a settings screen that keeps a SettingsModel, a count, and one-shot loading and
 * completion events in LiveData. The constructor subscribes dataListener to the event bus, and
 * onCleared unsubscribes it and disposes loadTask, so each instance must be cleared. Preference
 * toggles write through settingsStore and then call scheduleCount. fetchToken asks
 * FirebaseInstanceId for a token, passes it to tokenUpdater, and refreshes the count and state
 * from the result. Work runs on Schedulers.io(), and results come back through postValue, which
 * accepts calls from any thread.
 */
package app.viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.iid.FirebaseInstanceId;

import app.action.base.ActionResult;
import app.counters.BitmapDecoder;
import app.counters.GetAppCountersUseCase;
import app.counters.ItemDeleter;
import app.counters.QuotaChecker;
import app.counters.SessionUpdater;
import app.counters.SettingsSnapshotFactory;
import app.events.file.ErrorEvent;
import app.events.file.EventBus;
import app.events.file.EventObserver;
import app.events.file.FolderEvent;
import app.events.file.StatusEvent;
import app.folder.action.viewmodel.ActionMessage;
import app.rateapp.BaseViewModel;
import app.session.UserSession;
import app.session.prefs.AppPreferences;
import app.ui.factories.CopyMoveMessageMapper;
import app.ui.livedata.SingleLiveEvent;
import app.ui.snackbar.SnackbarMessage;
import app.util.result.Result;
import app.util.result.ResultConsumer;

import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import java.io.InputStream;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AvatarViewModel extends BaseViewModel {
    public final BitmapDecoder bitmapDecoder;
    public final ItemDeleter itemMapper;
    public final QuotaChecker profileStore;
    public final SessionUpdater tokenUpdater;
    public final UserSession accountSession;
    public final EventBus eventBus;
    public final AppPreferences settingsStore;
    public final SettingsSnapshotFactory sessionManager;
    public final GetAppCountersUseCase avatarLoader;

    /**
     * Held in a field so the same instance goes to subscribe in the constructor and to unsubscribe
     * in onCleared; a new lambda there would not match.
     */
    public final EventObserver<StatusEvent> dataListener = event -> processItem(event);

    /**
     * Null until resetState or a token refresh posts a snapshot; setDownloadingOnlyWiFi and
     * refreshAccount do nothing while it is null.
     */
    public final MutableLiveData<SettingsModel> stateLiveData;
    /**
     * Gets progress(1, ...) when fetchToken starts and progress(0, ...) when a successful refresh
     * result arrives.
     */
    public final SingleLiveEvent<ActionResult> loadingStateLiveData;
    public final SingleLiveEvent<Void> completionLiveData;

    public CopyMoveMessageMapper navigator;
    /**
     * Holds the count from avatarLoader, or 0 when the token update reports false.
     */
    public SingleLiveEvent<Integer> countLiveData;

    /**
     * Subscription of the latest count load; scheduleCount checks it to avoid parallel loads.
     */
    public Disposable loadTask;

    public AvatarViewModel(SettingsSnapshotFactory sessionManager,
                               BitmapDecoder bitmapDecoder,
                               ItemDeleter itemMapper,
                               QuotaChecker profileStore,
                               SessionUpdater tokenUpdater,
                               UserSession accountSession,
                               EventBus eventBus,
                               CopyMoveMessageMapper navigator,
                               AppPreferences settingsStore,
                               GetAppCountersUseCase avatarLoader) {
        this.bitmapDecoder = bitmapDecoder;
        this.itemMapper = itemMapper;
        this.profileStore = profileStore;
        this.tokenUpdater = tokenUpdater;
        this.accountSession = accountSession;
        this.eventBus = eventBus;
        this.navigator = navigator;
        this.settingsStore = settingsStore;
        this.sessionManager = sessionManager;
        this.avatarLoader = avatarLoader;
        this.stateLiveData = new MutableLiveData<>();
        this.loadingStateLiveData = new SingleLiveEvent<>();
        this.completionLiveData = new SingleLiveEvent<>();
        this.countLiveData = new SingleLiveEvent<>();

        completionLiveData.clearValue();
        // Subscribes only after every field is set, because processItem reads navigator for any
        // event the bus delivers.
        eventBus.getSource().subscribe(dataListener);
    }

    public void resetState() {
        // Uses setValue, so it must be called on the main thread.
        stateLiveData.setValue(sessionManager.createSettings());
    }

    /**
     * Writes the preference, then asks for a recount; if a count load is still running, no second
     * one starts and that run's value is posted.
     */
    public void setSyncEnabled(boolean isSyncingOnlyWiFi) {
        settingsStore.setShowAlertBadges(isSyncingOnlyWiFi);
        scheduleCount();
    }

    public void setDownloadingOnlyWiFi(boolean isDownloadingOnlyWiFi) {
        // Does nothing until a state has been set. The current model is changed in place, then
        // persisted on Schedulers.io(); the result is not observed.
        if (stateLiveData.getValue() != null) {
            stateLiveData.getValue().setDownloadingOnlyWiFiState(isDownloadingOnlyWiFi);
            getRxTransformers().add(itemMapper.delete(stateLiveData.getValue())
                    .subscribeOn(Schedulers.io())
                    .subscribe());
        }
    }

    public void refreshAccount(boolean hasNetworkConnection) {
        if (stateLiveData.getValue() != null) {
            // No observeOn follows, so updateBadgeCount may run off the main thread, which is why
            // it posts instead of setting.
            getRxTransformers().add(profileStore.getQuota(accountSession.getAccount(), hasNetworkConnection)
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> updateBadgeCount(result)));
        }
    }

    private void updateBadgeCount(Result<Integer, Integer> value) throws Exception {
        // A refused change (failure code) keeps the status; the screen is drawn again either way.
        value.onSuccess(status -> stateLiveData.getValue().setFingerprintStatus(status));
        // Posts the same mutated instance again so observers are notified although the reference
        // did not change.
        stateLiveData.postValue(stateLiveData.getValue());
    }

    /**
     * Same pattern as setSyncEnabled, writing setShowMailBadges instead.
     */
    public void setAutoSync(boolean isAutoSyncEnabled) {
        settingsStore.setShowMailBadges(isAutoSyncEnabled);
        scheduleCount();
    }

    public void fetchToken(boolean loggedIn) {
        // Progress is posted before the asynchronous token request so the screen shows it at once.
        loadingStateLiveData.postValue(ActionResult.progress(1, null, new Object[0]));
        // The loggedIn flag is carried through the listener and reaches tokenUpdater as
        // hasNetworkConnection.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> onTokenReceived(loggedIn, task));
    }

    private void onTokenReceived(boolean hasNetworkConnection, Task<InstanceIdResult> task) {
        // A failed task stops here, and tokenUpdater is not called.
        if (!task.isSuccessful()) {
            return;
        }
        InstanceIdResult idResult = (InstanceIdResult) task.getResult();
        String token = idResult.getToken();
        getRxTransformers().subscribe(tokenUpdater.setSessionState(hasNetworkConnection, token)
                .subscribeOn(Schedulers.io()), result -> onRequestComplete(result));
    }

    public final void onRequestComplete(Result<Boolean, Throwable> result) {
        // The success value goes to onRefreshResult, the failure to onError3.
        result.onSuccess(this::onRefreshResult);
        result.onFailure(this::onError3);
    }

    private void onRefreshResult(Boolean value) {
        // Example: true schedules a count load, while false posts 0 straight away; either way
        // progress(0, ...) and a fresh settings snapshot follow.
        if (value) {
            scheduleCount();
        } else {
            countLiveData.postValue(0);
        }
        loadingStateLiveData.postValue(ActionResult.progress(0, null, new Object[0]));
        stateLiveData.postValue(sessionManager.createSettings());
    }

    public final void scheduleCount() {
        // Starts a new count load only when none is running.
        if (loadTask == null || loadTask.isDisposed()) {
            loadTask = Single.create(this::emitCount)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::postCount,
                            this::onError3);
        }
    }

    private void emitCount(SingleEmitter<Integer> singleEmitter) throws Exception {
        try {
            // getCount runs on the io thread; any Throwable it throws goes to onError and from
            // there to onError3.
            Integer result = avatarLoader.getCount();
            singleEmitter.onSuccess(result);
        } catch (Throwable t) {
            singleEmitter.onError(t);
        }
    }

    private void postCount(Integer value) throws Exception {
        countLiveData.postValue(value);
    }

    public void uploadAvatar(InputStream input) {
        // Decoding runs on Schedulers.io() with retrySingle applied.
        getRxTransformers().add(bitmapDecoder.decode(input)
                .subscribeOn(Schedulers.io())
                .compose(retrySingle())
                .subscribe(result -> handleBitmapResult(result)));
    }

    private void handleBitmapResult(Result<Bitmap, Exception> result) throws Exception {
        // Only a decoded bitmap is acted on here.
        result.onSuccess((ResultConsumer<Bitmap>) bitmap -> publishBitmap(bitmap));
    }

    private void publishBitmap(Bitmap value) {
        // The bitmap itself is not passed on; the Void event only tells observers that decoding
        // succeeded.
        completionLiveData.postValue(null);
    }

    private void processItem(StatusEvent event) {
        // Each event is handled only once.
        if (!event.isPending()) {
            // Marking the event before handling it makes a second delivery of the same event skip
            // the whole block.
            event.setPending(true);
            SnackbarMessage statusEvent = navigator.toUiMessage(event);
            // A null message is taken to mean an ErrorEvent, whose throwable is sent to onError3;
            // the cast below requires that type.
            if (statusEvent != null) {
                // Folder events go to getActionErrors with the folder model and notify flag; other
                // messages go through postResult.
                if (event instanceof FolderEvent) {
                    FolderEvent folderEvent = (FolderEvent) event;
                    getActionErrors().postValue(new ActionMessage(
                            statusEvent,
                            folderEvent.getFolderEntryModel(),
                            folderEvent.isNotify()));
                } else {
                    postResult(statusEvent);
                }
            } else {
                onError3(((ErrorEvent) event).getThrowable());
            }
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Removes the same listener instance added in the constructor, then stops any count load
        // still running.
        eventBus.getSource().unsubscribe(dataListener);
        if (loadTask != null) {
            loadTask.dispose();
        }
    }

    /**
     * The getters expose read-only LiveData, so only this class sets values.
     */
    public LiveData<SettingsModel> getStateLiveData() {
        return stateLiveData;
    }

    public LiveData<ActionResult> getLoadingStateLiveData() {
        return loadingStateLiveData;
    }

    public LiveData<Void> getCompletionLiveData() {
        return completionLiveData;
    }

    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }
}
