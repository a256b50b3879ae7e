/*
 * Wraps FingerprintManager so callers see one callback interface and this class's own error codes
 * instead of the platform's. startListening cancels any earlier session, then keeps the new
 * CancellationSignal in a field that stopListening uses to end it, so at most one session is
 * tracked at a time.
 */
package app.mobile.client.presentation.features.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for a fingerprint and reports to a FingerprintCallback: success, ERROR_LOCKED (the
 * sensor gave up, e.g. too many attempts), ERROR_HELP (a hint such as "move your finger") or
 * ERROR_NOT_RECOGNIZED (a finger that doesn't match). Stopping the listener reports nothing.
 */
public class FingerprintAuthenticator {

    /**
     * Every non-cancel platform error becomes ERROR_LOCKED, so callers cannot tell the platform's
     * error reasons apart.
     */
    public static final int ERROR_LOCKED = 566;
    public static final int ERROR_HELP = 843;
    public static final int ERROR_NOT_RECOGNIZED = 456;

    public final FingerprintManager fingerprintManager;
    public final String deviceId;
    /**
     * Non-null only while a session started here has not been stopped.
     */
    public CancellationSignal cancellationSignal;

    public FingerprintAuthenticator(Context context, String deviceId) {
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.deviceId = deviceId;
    }

    public void startListening(FingerprintCallback callback) {
        // Cancels the previous session before the field is overwritten, so it is not left running
        // untracked.
        stopListening();
        if (fingerprintManager == null) {
            // A null manager is reported as ERROR_LOCKED with no message, before startListening
            // returns.
            callback.onAuthenticationError(ERROR_LOCKED, null);
            return;
        }
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // This filters out cancellations, including the one stopListening causes.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    callback.onAuthenticationError(ERROR_LOCKED, errString == null ? null : errString.toString());
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onAuthenticationError(ERROR_HELP, helpString == null ? null : helpString.toString());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onAuthenticationError(ERROR_NOT_RECOGNIZED, null);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callback.onAuthenticationSucceeded(result.getCryptoObject());
            }
        }, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Clearing the field makes a second stopListening call do nothing.
            cancellationSignal = null;
        }
    }
}
