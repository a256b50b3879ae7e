package app.mobile.client.presentation.features.fingerprint;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintSupport {

	/**
	 * check if the fingerprint Hardware is available and at least one finger is enrolled
	 *
	 * @return true if the HW is availble and fingers are enrolled
	 */
	public static boolean isFingerprintAvailable(@NonNull Context context) {
		// Below API 23 this returns false without asking the fingerprint service.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			final FingerprintManagerCompat fpm = FingerprintManagerCompat.from(context);
			return fpm.isHardwareDetected() && fpm.hasEnrolledFingerprints();
		}
		return false;
	}

	/**
	 * Unlike isFingerprintAvailable, these two call FingerprintManagerCompat with no API-level
	 * check of their own. Each call also creates a new manager.
	 */
	public static boolean hasEnrolledFingerprints2(Context context) {
		return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
	}

	public static boolean isHardwareDetected2(Context context) {
		return FingerprintManagerCompat.from(context).isHardwareDetected();
	}
}
