/*
 * Gives every alert the same visibility state, taken from the session's insights-sharing flag.
 */
package app.alert2.state

import app.menu.sheet.VisibilityResolver
import app.model.AlertModel
import app.model.QueueItem
import app.session.prefs.UserSession as AccountPrefsDataSource

internal class AccountPrefsStateMapper(private val accountPrefsDataSource: AccountPrefsDataSource) :
    VisibilityResolver<AlertModel> {

    /**
     * The entry is ignored: sharing on gives ACTIVE, sharing off gives REMOVED.
     */
    override fun resolveState(entry: AlertModel) =
        if (accountPrefsDataSource.isInsightsSharingOn) {
            QueueItem.Status.ACTIVE
        } else {
            QueueItem.Status.REMOVED
        }
}
