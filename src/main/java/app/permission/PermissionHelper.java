/*
 * Answers Android runtime-permission questions for one activity. Grant state comes from
 * ContextCompat, while requests and rationale checks go through ActivityCompat. Grant results
 * returned to the activity are sorted here as well. Each array-returning method collects matching
 * permissions into a new array in input order, so an empty input yields an empty array, and
 * areGranted returns true.
 */
package app.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper implements PermissionChecker {

    /**
     * Held for the helper's lifetime; requestPermissions and the rationale check need the activity
     * itself, while isGranted uses only its application context.
     */
    public AppCompatActivity activity;

    public PermissionHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getUngrantedPermissions(String... permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                ungrantedPermissions.add(permission);
            }
        }

        return ungrantedPermissions.toArray(new String[0]);
    }

    @Override
    public boolean areGranted(String... permissions) {
        // Stays true only if no permission fails; the loop checks every entry without stopping
        // early, and an empty argument list returns true.
        boolean permissionsAreGranted = true;
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                permissionsAreGranted = false;
            }
        }

        return permissionsAreGranted;
    }

    @Override
    public void requestPermissions(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public String[] getPermissionsWithoutRationale(String... permissions) {
        List<String> permissionsToShowExtraRationale = new ArrayList<>();
        for (String permission : permissions) {
            // shouldShowRequestPermissionRationale is false both for a permission never requested
            // and for one the user chose not to be asked about again, so both kinds end up in this
            // list.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionsToShowExtraRationale.add(permission);
            }
        }

        return permissionsToShowExtraRationale.toArray(new String[0]);
    }

    @Override
    public String[] getDeniedPermissions(@NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        // Pairs the arrays by position as delivered to onRequestPermissionsResult; a grantResults
        // shorter than permissions throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        return deniedPermissions.toArray(new String[0]);
    }

    public boolean isGranted(String permission) {
        // Only an exact PERMISSION_GRANTED counts as granted; any other value is treated as not
        // granted.
        return ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
