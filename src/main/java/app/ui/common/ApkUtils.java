/*
 * Reads this app's own PackageInfo, looked up by its package name with flags 0, and takes the
 * version from it; a lookup failure is logged and turned into an empty name or a code of 0 instead
 * of an exception.
 */
package app.ui.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.logging.AppLogger;

/**
 * Reads the installed package's version name and code.
 */
public class ApkUtils {

    public final Context context;

    public ApkUtils(Context context) {
        this.context = context;
    }

    /**
     * Instance form of getVersionName for callers that hold an ApkUtils bound to a Context.
     */
    public String getPackageVersionName() {
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(e);
            return null;
        }
    }
}
