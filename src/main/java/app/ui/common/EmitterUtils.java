/*
 * Every Single and Completable helper checks isDisposed, and every Flowable helper checks
 * isCancelled, before forwarding one signal; the other names are plain aliases that call those
 * checked methods, so behavior is the same whichever name a caller uses.
 */
package app.ui.common;

import io.reactivex.CompletableEmitter;
import io.reactivex.FlowableEmitter;
import io.reactivex.SingleEmitter;

/**
 * Hands a result, completion or error to an Rx emitter only while its subscriber is still there.
 * Once the subscription is disposed nothing is delivered, so an error from work that was cancelled
 * does not reach the global error handler.
 */
public final class EmitterUtils {

    private EmitterUtils() {
    }

    // Single

    public static <T> void onSuccess(SingleEmitter<T> emitter, T value) {
        // When skipped, the value is simply dropped; nothing else is told that it was not
        // delivered.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(value);
        }
    }

    public static <T> void success(SingleEmitter<T> emitter, T value) {
        onSuccess(emitter, value);
    }

    public static <T> void succeed(SingleEmitter<T> emitter, T value) {
        onSuccess(emitter, value);
    }

    public static <T> void emitSuccess(SingleEmitter<T> emitter, T value) {
        onSuccess(emitter, value);
    }

    public static <T> void emit(SingleEmitter<T> emitter, T value) {
        onSuccess(emitter, value);
    }

    /**
     * A dropped error is neither logged nor rethrown, so callers must not count on this path to
     * record failures.
     */
    public static <T> void onError(SingleEmitter<T> emitter, Throwable error) {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        }
    }

    public static <T> void onSingleError(SingleEmitter<T> emitter, Throwable error) {
        onError(emitter, error);
    }

    public static <T> void error(SingleEmitter<T> emitter, Throwable error) {
        onError(emitter, error);
    }

    public static <T> void fail(SingleEmitter<T> emitter, Throwable error) {
        onError(emitter, error);
    }

    public static <T> void emitError(SingleEmitter<T> emitter, Throwable error) {
        onError(emitter, error);
    }

    // Completable

    public static void onComplete(CompletableEmitter emitter) {
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }
    }

    public static void complete(CompletableEmitter emitter) {
        onComplete(emitter);
    }

    /**
     * A Completable emitter carries no value, so completion and error are the only signals to
     * guard.
     */
    public static void onCompletableError(CompletableEmitter emitter, Throwable error) {
        if (!emitter.isDisposed()) {
            emitter.onError(error);
        }
    }

    public static void error(CompletableEmitter emitter, Throwable error) {
        onCompletableError(emitter, error);
    }

    public static void fail(CompletableEmitter emitter, Throwable error) {
        onCompletableError(emitter, error);
    }

    // Flowable

    public static <T> void emitNext(FlowableEmitter<T> emitter, T value) {
        // Flowable emitters report cancellation through isCancelled rather than isDisposed; once
        // cancelled, items, completion and errors are all dropped.
        if (!emitter.isCancelled()) {
            emitter.onNext(value);
        }
    }

    public static <T> void emitComplete(FlowableEmitter<T> emitter) {
        if (!emitter.isCancelled()) {
            emitter.onComplete();
        }
    }

    /**
     * Shares the name emitError with the Single version; Java picks the overload by the emitter's
     * type.
     */
    public static <T> void emitError(FlowableEmitter<T> emitter, Throwable error) {
        if (!emitter.isCancelled()) {
            emitter.onError(error);
        }
    }
}
