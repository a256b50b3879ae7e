package app.main.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Names of theme resources, to compare an activity's theme against a known one.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The entry name of the activity's theme (its own, else the application's), or null.
     */
    public static String getCurrentTheme(Activity activity) {
        try {
            int themeResId = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            return getThemeName(activity, themeResId);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The entry name of a style resource, or null when there is no such resource.
     */
    public static String getThemeName(Context context, int themeResId) {
        try {
            return context.getResources().getResourceEntryName(themeResId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
