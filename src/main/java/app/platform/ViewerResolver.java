/*
 * Finds the activities that can handle an intent and keeps those whose package is on the session's
 * white list. It returns them as OpenInApp entries, or as a failure that tells whether no app
 * exists at all or every app was filtered out.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.openin.OpenInApp;
import app.session.prefs.UserSession;
import app.util.result.Result;

/**
 * The apps that can view an intent, kept to the account's app white list ("*" allows every app).
 */
public class ViewerResolver implements IntentResolver {

    public final Context context;
    public final UserSession userSession;

    public ViewerResolver(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override
    public Result<Set<OpenInApp>, ViewerResolution> resolve(Intent intent, String mimeType) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> viewers = packageManager.queryIntentActivities(intent, 0);
        if (viewers.isEmpty()) {
            return Result.failure(ViewerResolution.NO_APP_TO_VIEW_FILE);
        }
        // The white list is read again from the session on each call, so a change to it applies on
        // the next resolve.
        List<String> whiteList = Arrays.asList(userSession.getWhiteList());
        Set<OpenInApp> apps = new LinkedHashSet<>();
        // Entries keep the order the package manager returned. The LinkedHashSet drops a viewer
        // only when its OpenInApp equals an earlier one.
        for (ResolveInfo viewer : viewers) {
            String packageName = viewer.activityInfo.packageName;
            // For example, a white list of {"com.a"} with viewers com.a and com.b keeps only
            // com.a, while a list holding "*" keeps both.
            if (whiteList.contains("*") || whiteList.contains(packageName)) {
                apps.add(new OpenInApp(viewer, String.valueOf(viewer.loadLabel(packageManager))));
            }
        }
        // Reached when viewers exist but none passed the list, which is reported apart from the
        // case of no viewer at all.
        if (apps.isEmpty()) {
            return Result.failure(ViewerResolution.EVERY_APP_TO_VIEW_FILE_IS_DENIED);
        }
        return Result.success(apps);
    }
}
