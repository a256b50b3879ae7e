package app.action.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.R;

import app.platform.NetworkMonitor;
import app.rateapp.StatefulViewModel;
import app.ui.livedata.SingleLiveEvent;
import app.logging.AppLogger;
import app.ui.snackbar.SnackbarMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActionViewModel<T> extends StatefulViewModel implements NetworkMonitor.NetworkListener {
    /**
     * Single-event LiveData holding the latest action result; confirmActionWithExtras reads its
     * current value to find the action to confirm.
     */
    public final MutableLiveData<ActionResult<T>> pendingAction = new SingleLiveEvent<>();
    /**
     * Action ids that performAction refuses while the network state is OFFLINE; filled by
     * markOfflineBlocked.
     */
    public final Set<Integer> offlineBlockedIds = new HashSet<>();

    public BaseActionViewModel(NetworkMonitor networkMonitor) {
        super(networkMonitor);
    }

    /**
     * Builds a {@link CompletableSource} that wraps a {@link Completable} and posts a
     * {@link ActionResult wrapper} that holds request's models into a {@link #pendingAction pending action}
     * event using the parameters provided.
     */
    private CompletableSource buildCompletable(int actionId, @Nullable Bundle extras, T[] models,
                                               Completable completable) {
        return completable
                .doOnComplete(() -> postSuccess(actionId, extras, models))
                .doOnError(throwable -> postError(actionId, extras, models, throwable));
    }

    /**
     * Builds a {@link SingleSource} that wraps a {@link Single} and posts a
     * {@link ActionResult wrapper} that holds request's models into a {@link #pendingAction pending action}
     * event using the parameters provided.
     */
    private SingleSource buildSingle(int actionId, @Nullable Bundle extras, T[] models, Single<? extends List> single) {
        // On success the emitted list is posted in place of the request models; on error the
        // request models are posted.
        return single.doOnSuccess((Consumer<List>) list -> postListSuccess(actionId, extras, list))
                .doOnError(throwable -> postListError(actionId, extras, models, throwable));
    }

    /**
     * Builds a {@link CompletableSource} that applies the rx transformers and then the
     * {@link #completableFor result posting}.
     */
    private CompletableSource buildChain(int actionId, @Nullable Bundle extras, T[] models,
                                         Completable completable) {
        return completable
                .compose(getRxTransformers().applySchedulersCompletable(Schedulers.io()))
                .compose(completableFor(actionId, extras, models));
    }

    /**
     * Builds a {@link CompletableSource} that applies the rx transformers, then {@link #retryCompletable()}
     * and then the {@link #completableFor result posting}.
     */
    private CompletableSource buildRefreshedChain(int actionId, @Nullable Bundle extras, T[] models,
                                                  Completable completable) {
        return completable
                .compose(getRxTransformers().applySchedulersCompletable(Schedulers.io()))
                .compose(retryCompletable())
                .compose(completableFor(actionId, extras, models));
    }

    /**
     * Builds a {@link SingleSource} that applies the rx transformers, then {@link #retrySingle()}
     * and then the {@link #singleFor result posting}.
     */
    private SingleSource buildFlow(int actionId, @Nullable Bundle extras, T[] models, Single single) {
        return single
                .compose(getRxTransformers().applySingleSchedulers(Schedulers.io()))
                .compose(retrySingle())
                .compose(singleFor(actionId, extras, models));
    }

    /**
     * setValue must be called on the main thread, so every helper that uses it has to be reached
     * there.
     */
    private void postSuccess(int actionId, @Nullable Bundle extras, T[] models) throws Exception {
        //noinspection unchecked
        getPendingAction().setValue(ActionResult.success(actionId, extras, models));
    }

    private void postError(int actionId, @Nullable Bundle extras, T[] models, Throwable throwable)
            throws Exception {
        //noinspection unchecked
        getPendingAction().setValue(ActionResult.failure(actionId, extras, throwable, models));
    }

    /**
     * createModelArray supplies the runtime element type; when the list is longer than that array,
     * toArray allocates a new array of the same type.
     */
    private void postListSuccess(int actionId, @Nullable Bundle extras, List<T> list) throws Exception {
        //noinspection unchecked
        getPendingAction().setValue(ActionResult.success(actionId, extras, list.toArray(createModelArray())));
    }

    private void postListError(int actionId, @Nullable Bundle extras, T[] models, Throwable throwable)
            throws Exception {
        //noinspection unchecked
        getPendingAction().setValue(ActionResult.failure(actionId, extras, throwable, models));
    }

    private void postResult(int actionId, @Nullable Bundle extras, T[] models) throws Exception {
        //noinspection unchecked
        getPendingAction().setValue(ActionResult.success(actionId, extras, models));
    }

    private void postErrorResult(int actionId, @Nullable Bundle extras, T[] models,
                                 Throwable throwable) throws Exception {
        //noinspection unchecked
        getPendingAction().setValue(ActionResult.failure(actionId, extras, throwable, models));
    }

    @SafeVarargs
    public static <T> T requireSingleModel(int actionId, T... models) {
        // More than one model throws; zero models throws ArrayIndexOutOfBoundsException on
        // models[0].
        if (models.length > 1) {
            throw new RuntimeException("This action type " + actionId + "supports one models only");
        }
        return models[0];
    }

    @CallSuper
    public final void confirmAction(int actionId) {
        confirmActionWithExtras(actionId, null);
    }

    @CallSuper
    public final void confirmActionWithExtras(int actionId, @Nullable Bundle extras) {
        // Throws when nothing is pending. A pending action with a different id is not confirmed;
        // it only logs and shows an error snackbar.
        ActionResult<T> pendingResult = pendingAction.getValue();
        if (pendingResult == null) {
            throw new RuntimeException("There is no pending action to confirm");
        }
        if (pendingResult.getActionId() == actionId) {
            // Caller extras go in first and pending-result extras second, so the pending value
            // wins on a shared key: caller k=1 with pending k=2 gives k=2.
            final Bundle requestExtras = new Bundle();
            if (extras != null) {
                requestExtras.putAll(extras);
            }
            if (pendingResult.getExtras() != null) {
                requestExtras.putAll(pendingResult.getExtras());
            }

            onActionConfirmed(actionId, requestExtras, pendingResult.getModels());
        } else {
            AppLogger.warn("There is no pending action id = " + actionId + " to confirm");
            getResults().postValue(
                    new SnackbarMessage(R.string.mailDetails_actionConfirmationError, 2));
        }
    }

    /** Performs action by the action id provided, unless it is blocked while offline. */
    @SafeVarargs
    @CallSuper
    public final void performAction(int actionId, @Nullable Bundle extras, T... models) {
        // Blocked only when the id is marked and the current state is exactly OFFLINE; any other
        // state lets the action through. The snackbar uses setValue, so call this on the main
        // thread.
        if (offlineBlockedIds.contains(actionId) && stateHolder.currentType() == NetworkMonitor.NetworkType.OFFLINE) {
            getResults().setValue(
                    new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1));
        } else {
            //noinspection unchecked
            onActionPerformed(actionId, extras, models);
        }
    }

    /**
     * Performs an action without request extras. For detailed information visit
     * {@link #performAction(int, Bundle, Object[])}.
     */
    @SafeVarargs
    @CallSuper
    public final void performActionWithoutExtras(int actionId, T... models) {
        performAction(actionId, null, models);
    }

    /**
     * Marks are never removed; adding an id twice has no further effect.
     */
    public void markOfflineBlocked(int actionId) {
        offlineBlockedIds.add(actionId);
    }

    /**
     * Creates a {@link Completable} that posts a success result into the {@link #pendingAction pending action}
     * event when it completes and an error result when it fails.
     *
     * @param actionId the action id.
     * @param extras   request extras.
     * @param models   models passed to the action.
     * @return new Completable posting the action result.
     */
    public Completable runAction(int actionId, @Nullable Bundle extras, T... models) {
        // The result helpers use setValue, so this completable must complete or fail on the main
        // thread.
        return Completable.complete()
                .doOnComplete(() -> postResult(actionId, extras, models))
                .doOnError(throwable -> postErrorResult(actionId, extras, models, throwable));
    }

    /**
     * A convenient {@link MutableLiveData} field - {@link #pendingAction pending action} event used to
     * provide actions flow along with a request models.
     *
     * @return {@link #pendingAction pending action}
     */
    public MutableLiveData<ActionResult<T>> getPendingAction() {
        return pendingAction;
    }

    /**
     * Creates a {@link CompletableTransformer} that posts the result into the pending action event.
     */
    public final CompletableTransformer completableFor(int actionId, @Nullable Bundle extras, T... models) {
        return upstream -> buildCompletable(actionId, extras, models, upstream);
    }

    /**
     * Creates a {@link SingleTransformer} that posts the emitted list, or the error, into the pending
     * action event.
     */
    public final <Type extends T> SingleTransformer<List<Type>, List<Type>> singleFor(int actionId,
                                                                                      @Nullable Bundle extras,
                                                                                      T... models) {
        return upstream -> buildSingle(actionId, extras, models, upstream);
    }

    /**
     * Clients have to implement this method to define an action id when a request is confirmed and the
     * accompanying model(s).
     *
     * @param actionId the action id is used to identify a request confirmed.
     * @param extras   request extras map to pass additional data into an action request.
     * @param models   models used to confirm a request.
     */
    public abstract void onActionConfirmed(int actionId, @Nullable Bundle extras, T... models);

    /**
     * Clients have to implement this method to define an action id when a request is performed and the
     * accompanying model(s).
     *
     * @param actionId the action id is used to identify a request performed.
     * @param extras   request extras map to pass additional data into an action request.
     * @param models   models used to perform a request.
     */
    public abstract void onActionPerformed(int actionId, @Nullable Bundle extras, T... models);

    /**
     * Creates a generic array of type {@link T}.
     */
    public abstract T[] createModelArray();

    /**
     * Creates a completable transformer that applies the rx transformers and posts a
     * {@link ActionResult result} with the request extras into the {@link #pendingAction pending action}
     * event both on success and on error.
     *
     * @param actionId the action id.
     * @param extras   request extras map to pass additional data into an action request.
     * @param models   single or multiple instances
     */
    public CompletableTransformer chainedCompletable(int actionId, @Nullable Bundle extras, T... models) {
        return upstream -> buildChain(actionId, extras, models, upstream);
    }

    /**
     * Same as {@link #chainedCompletable(int, Bundle, Object[])}, with {@link #retryCompletable()} applied
     * after the rx transformers.
     *
     * @param actionId the action id.
     * @param extras   request extras map to pass additional data into an action request.
     * @param models   single or multiple instances
     */
    public CompletableTransformer refreshedCompletable(int actionId, @Nullable Bundle extras, T... models) {
        return upstream -> buildRefreshedChain(actionId, extras, models, upstream);
    }

    /**
     * Creates a single transformer that applies the rx transformers and {@link #retrySingle()} and posts a
     * {@link ActionResult result} with the request extras into the {@link #pendingAction pending action}
     * event both on success and on error.
     *
     * @param actionId the action id.
     * @param extras   request extras map to pass additional data into an action request.
     * @param models   single or multiple instances
     */
    public <Type extends T> SingleTransformer<List<Type>, List<Type>> flowFor(int actionId,
                                                                              @Nullable Bundle extras,
                                                                              T... models) {
        return upstream -> buildFlow(actionId, extras, models, upstream);
    }
}
