/*
 * Reads device facts: a locale built from the app's string resources, a display name from the
 * build fields, heap usage text, the gap between the visible frame top and the content view, and a
 * phone or tablet flag from a resource boolean.
 */
package app.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Window;

import com.garrito.kiteworks.R;

import app.logging.AppLogger;

import java.util.Locale;

public class DeviceUtils {

    public static Locale getLocale(Context context) {
        // The language and country come from resources, not from system settings, so the locale
        // follows the app's resource configuration.
        return new Locale(context.getString(R.string.languageCode), context.getString(R.string.countryCode));
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // This avoids repeating the maker when the model string already starts with it.
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Reports this process's Java heap from Runtime, with used memory worked out as total minus
     * free. Any failure is logged and replaced by a fixed text.
     */
    public static String getMemoryInfo() {
        try {

            Runtime runtime = Runtime.getRuntime();
            long freeSize = runtime.freeMemory();
            long totalSize = runtime.totalMemory();

            return String.format(
                    "Total: %s, Free: %s, Used: %s",
                    FileUtils.formatBytes(totalSize),
                    FileUtils.formatBytes(freeSize),
                    FileUtils.formatBytes((totalSize - freeSize))
            );
        } catch (Exception e) {
            AppLogger.logException(e);
            return "Unknown info about RAM";
        }
    }

    public static int getContentTopOffset(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // The absolute difference keeps the result non-negative whichever of the two tops is
        // greater.
        return Math.abs(contentViewTop - statusBarHeight);
    }

    public static boolean isPhone(Context context) {
        return !isTablet(context);
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.is_tablet);
    }
}
