/*
 * Read-only device facts: tablet form, instance id, notification and fingerprint support.
 */
package app.session;

public interface SessionFlags {
    boolean isTablet();

    String getInstanceId();

    boolean areNotificationsEnabled();

    boolean hasEnrolledFingerprints();

    boolean isFingerprintHardwareDetected();
}
