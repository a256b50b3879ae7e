package app.ui.common.validation;

/**
 * An input error found on the device, whose message is shown to the user as it is.
 */
public class AppException extends RuntimeException {
    public AppException(String message) {
        super(message);
    }
}
