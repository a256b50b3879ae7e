package app.ui.common.rx;

/**
 * Callbacks that RxTransformers' subscribe methods deliver results, errors and completion to.
 */
public final class RxPresenter {

    private RxPresenter() {
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public interface Callback<T> extends ResultCallback<T> {
    }

    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    public interface ErrorCallback {
        void onError(Throwable error);
    }

    public interface CompletionCallback {
        void complete();
    }
}
