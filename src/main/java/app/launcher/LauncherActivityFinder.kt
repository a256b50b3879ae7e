/*
 * Finds this app's launcher activity by querying MAIN activities in the LAUNCHER category, then
 * broadcasts a badge count update that carries the count, the package name and that activity's
 * class name.
 */
package app.launcher

import android.content.Context
import android.content.Intent

class LauncherActivityFinder {

    private fun findLauncherActivityName(context: Context): String? {
        val launcherIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // Package names are compared ignoring case; with no match the result is null.
        val launcherActivity = context.packageManager
                .queryIntentActivities(launcherIntent, 0)
                .firstOrNull { it.activityInfo.applicationInfo.packageName.equals(context.packageName, ignoreCase = true) }

        return launcherActivity?.activityInfo?.name
    }

    fun updateBadgeCount(context: Context, count: Int) {
        // Without a launcher activity no broadcast is sent at all.
        val launcherClassName = findLauncherActivityName(context) ?: return
        Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", count)
            putExtra("badge_count_package_name", context.packageName)
            putExtra("badge_count_class_name", launcherClassName)
        }.also { sendBroadcast ->
            context.sendBroadcast(sendBroadcast)
        }
    }
}
