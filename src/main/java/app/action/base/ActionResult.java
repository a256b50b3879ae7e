/*
 * Carries the outcome of one action: a type code chosen by the static factories, the action id,
 * optional extras, the models involved and an optional error. The factories fix the type code:
 * success uses 1, loading 2, progress 3, and both failure and error use 4. Callers read it back
 * through the getters, and getModel is the single-model form.
 */
package app.action.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionResult<T> {
    public final int type;
    public final int actionId;
    @Nullable
    public final Bundle extras;
    @NonNull
    public final T[] models;
    /**
     * The only non-final field, so the error can still be replaced after the result is built.
     */
    @Nullable
    public Throwable error;

    @SafeVarargs
    public ActionResult(int type, int actionId, @Nullable Bundle extras,
                        @Nullable Throwable error, @NonNull T... models) {
        this.type = type;
        this.actionId = actionId;
        this.extras = extras;
        this.error = error;
        this.models = models;
    }

    @SafeVarargs
    public static <T> ActionResult<T> success(int actionId, @Nullable Bundle extras, T... models) {
        return new ActionResult<>(1, actionId, extras, null, models);
    }

    @SafeVarargs
    public static <T> ActionResult<T> failure(int actionId, @Nullable Bundle extras, @Nullable Throwable error,
                                              T... models) {
        return new ActionResult<>(4, actionId, extras, error, models);
    }

    @SafeVarargs
    public static <T> ActionResult<T> error(int actionId, @Nullable Bundle extras, T... models) {
        return new ActionResult<>(4, actionId, extras, null, models);
    }

    @SafeVarargs
    public static <T> ActionResult<T> loading(int actionId, @Nullable Bundle extras, T... models) {
        return new ActionResult<>(2, actionId, extras, null, models);
    }

    @SafeVarargs
    public static <T> ActionResult<T> progress(int actionId, @Nullable Bundle extras, T... models) {
        return new ActionResult<>(3, actionId, extras, null, models);
    }

    public int getActionId() {
        return actionId;
    }

    @Nullable
    public Bundle getExtras() {
        return extras;
    }

    @NonNull
    public T[] getModels() {
        return models;
    }

    @NonNull
    public T getModel() {
        return BaseActionViewModel.requireSingleModel(actionId, models);
    }

    public int getType() {
        return type;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }
}
