package app.signature.model;

import androidx.annotation.NonNull;

/**
 * Carries an exception raised while signing to the subscriber as its cause.
 */
public class WrappedException extends RuntimeException {

    public WrappedException(@NonNull Throwable cause) {
        super(cause);
    }
}
