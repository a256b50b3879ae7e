/*
 * Callback for a fingerprint check: success carries the CryptoObject, failure an error code and
 * message.
 */
package app.mobile.client.presentation.features.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback {

	void onAuthenticationSucceeded(FingerprintManager.CryptoObject cryptoObject);
	void onAuthenticationError(int code, String error);
}
