package app.permission;

import androidx.annotation.NonNull;

/**
 * Checks and requests runtime permissions for one screen. Each query takes permission names as
 * varargs and answers name by name, so an empty argument list gives an empty array, or true from
 * areGranted. getDeniedPermissions expects the two arrays from onRequestPermissionsResult, paired
 * by index.
 */
public interface PermissionChecker {

    /**
     * @param permissions List of permissions to check.
     * @return Array with ungranted permissions from the list of permissions.
     * The array could be empty.
     */
    String[] getUngrantedPermissions(String... permissions);

    /**
     * @param permissions List of permissions to check.
     * @return true if all permissions are granted, false otherwise.
     */
    boolean areGranted(String... permissions);

    /**
     * Request permissions.
     *
     * @param requestCode Request code that will be returned in {@link AppCompatActivity#onRequestPermissionsResult}
     * @param permissions Permissions array to request.
     */
    void requestPermissions(int requestCode, String... permissions);

    /**
     * Filters permissions from the provided list and returns the list of permissions
     * for which the user will not be able to show rationale.
     *
     * @param permissions List of permissions to check.
     * @return Array of permissions from the provided list of permissions which should
     * be shown with extra rationale. If user will not be able to grant permission directly
     * in the dialog after request, but only via Settings.
     */
    String[] getPermissionsWithoutRationale(String... permissions);

    /**
     * Returns the list of permissions that were not granted by user.
     *
     * @param permissions received from onRequestPermissionsResult.
     * @param grantResults received from onRequestPermissionsResult.
     * @return Array of denied permissions.
     */
    String[] getDeniedPermissions(@NonNull String[] permissions, @NonNull int[] grantResults);

}
