/*
 * Turns OpenInApp entries into intents aimed at one activity each. Each intent copies a template
 * intent and adds URI grant and new-task flags. createLabeledIntents returns one LabeledIntent per
 * app with its label and icon, while createSingleIntent targets just the first app in the set.
 */
package app.openin

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager

class ShareIntentFactory(private val packageManager: PackageManager) {

    private fun buildComponentIntent(resolveInfo: OpenInApp, intent: Intent): Intent {
        // Copies the template so the caller's intent is never changed. Setting an explicit
        // component then pins the copy to that app's activity.
        val result = Intent(intent)
        result.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
        result.component = ComponentName(
                resolveInfo.resolveInfo.activityInfo.applicationInfo.packageName,
                resolveInfo.resolveInfo.activityInfo.name)
        return result
    }

    fun createLabeledIntents(resolvedInfoList: Set<OpenInApp>, templateIntent: Intent): MutableList<LabeledIntent> {
        val labeledIntents = ArrayList<LabeledIntent>()
        for (resolveInfo in resolvedInfoList) {
            val componentIntent = buildComponentIntent(resolveInfo, templateIntent)
            componentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            componentIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // For ACTION_SEND, the Uri moves from data to EXTRA_STREAM, and both data and type are
            // cleared.
            if (Intent.ACTION_SEND == templateIntent.action) {
                componentIntent.putExtra(Intent.EXTRA_STREAM, templateIntent.data)
                componentIntent.setDataAndType(null, null)
            }

            labeledIntents.add(LabeledIntent(
                    componentIntent,
                    resolveInfo.resolveInfo.activityInfo.packageName,
                    resolveInfo.resolveInfo.loadLabel(packageManager),
                    resolveInfo.resolveInfo.icon))
        }
        return labeledIntents
    }

    fun createSingleIntent(resolvedInfoList: Set<OpenInApp>, templateIntent: Intent): Intent {
        // Throws NoSuchElementException on an empty set, and which app counts as first depends on
        // the set's iteration order.
        val resolveInfo = resolvedInfoList.iterator().next()
        val componentIntent = buildComponentIntent(resolveInfo, templateIntent)

        componentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        componentIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        componentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        componentIntent.action = templateIntent.action

        return componentIntent
    }
}
