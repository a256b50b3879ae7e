package app.ui.common.validation;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * The outcome of one ClockProvider check: the value, whether it passed, and the message for a
 * failure as an AppException.
 */
public class ValidationResult<T> {
    public final T value;
    public final boolean valid;
    @StringRes
    public final int errorRes;

    public ValidationResult(T value, boolean valid, @StringRes int errorRes) {
        this.value = value;
        this.valid = valid;
        this.errorRes = errorRes;
    }

    public boolean isValid() {
        return valid;
    }

    public AppException getErrorMessage(Context context) {
        return new AppException(errorRes != 0 ? context.getString(errorRes) : String.valueOf(value));
    }
}
