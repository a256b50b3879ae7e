/*
 * Base ViewModel that exposes error, result, message and action-error streams as LiveData and
 * supplies Rx transformers wired to them. RxTransformers reports failures through onError3, which
 * posts to errors. Each retry transformer passes two callbacks: one takes the Disposable and
 * clears the message, and the other is onMenuDismissed, which posts null to messages. onCleared
 * disposes the transformers, so a subclass overriding it must call super.
 */
package app.rateapp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.menu.callback.ErrorCallback;
import app.menu.callback.MenuEvents;
import app.folder.action.viewmodel.ActionMessage;
import app.lifecycle.TextOption;
import app.ui.livedata.SingleLiveEvent;
import app.ui.snackbar.SnackbarMessage;
import app.ui.common.rx.RxTransformers;

import io.reactivex.SingleTransformer;
import io.reactivex.MaybeTransformer;

public abstract class BaseViewModel extends ViewModel implements ErrorCallback, MenuEvents {
    /**
     * The SingleLiveEvent fields carry one-off events, while messages is a plain MutableLiveData
     * that keeps its latest value.
     */
    public final SingleLiveEvent<Throwable> errors = new SingleLiveEvent<>();
    public final SingleLiveEvent<SnackbarMessage> results = new SingleLiveEvent<>();
    public final MutableLiveData<TextOption> messages = new MutableLiveData<>();
    public final SingleLiveEvent<ActionMessage> actionErrors = new SingleLiveEvent<>();
    /**
     * Built during field initialization with a reference to onError3, so failures in any stream
     * using these transformers end up in errors.
     */
    public final RxTransformers rxTransformers =
            new RxTransformers(this::onError3);

    public MutableLiveData<ActionMessage> getActionErrors() {
        return actionErrors;
    }

    public io.reactivex.CompletableTransformer retryCompletable() {
        return getRxTransformers().completableTransformer(this::retryOnCompletable, this::onMenuDismissed);
    }

    private void retryOnCompletable(io.reactivex.disposables.Disposable disposable) throws Exception {
        clearMessage();
    }

    @Override
    public void onError3(Throwable throwable) {
        errors.postValue(throwable);
    }

    public <T> MaybeTransformer<T, T> retryObservable() {
        return getRxTransformers().observableTransformer(this::retryOnObservable, this::onMenuDismissed);
    }

    private void retryOnObservable(io.reactivex.disposables.Disposable disposable) throws Exception {
        clearMessage();
    }

    public <T> SingleTransformer<T, T> retrySingle() {
        return getRxTransformers().singleTransformer(this::retryOnSingle, this::onMenuDismissed);
    }

    private void retryOnSingle(io.reactivex.disposables.Disposable disposable) throws Exception {
        clearMessage();
    }

    public MutableLiveData<Throwable> getErrors2() {
        return errors;
    }

    public MutableLiveData<SnackbarMessage> getResults() {
        return results;
    }

    public LiveData<TextOption> getMessages() {
        return messages;
    }

    @Override
    public void onMenuSelected(String item) {
        // postValue lets this be called from any thread. clearMessage comes through here with a
        // null item, which posts a TextOption wrapping null rather than a null value.
        messages.postValue(new TextOption(item, true));
    }

    @Override
    public void onMenuDismissed() {
        // Posts null itself, unlike clearMessage, which posts a TextOption.
        messages.postValue(null);
    }

    public RxTransformers getRxTransformers() {
        return rxTransformers;
    }

    public void postResult(SnackbarMessage message) {
        results.postValue(message);
    }

    public void clearMessage() {
        onMenuSelected(null);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        rxTransformers.dispose();
    }
}
