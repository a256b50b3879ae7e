package app.ui.common.validation;

import android.util.Patterns;

import androidx.annotation.StringRes;

/**
 * Checks user input before it is sent: validate(value) accepts an e-mail address,
 * validate(value, errorRes) accepts any non-blank text and names errorRes as the message otherwise.
 */
public class ClockProvider {

    public ValidationResult<String> validate(String email) {
        boolean valid = email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
        return new ValidationResult<>(email, valid, 0);
    }

    public ValidationResult<String> validate(String value, @StringRes int errorRes) {
        boolean valid = value != null && !value.trim().isEmpty();
        return new ValidationResult<>(value, valid, errorRes);
    }
}
