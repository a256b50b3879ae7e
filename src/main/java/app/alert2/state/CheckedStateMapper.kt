/*
 * Gives every filter action the same state, fixed by the constructor flag.
 */
package app.alert2.state

import app.alerts.filter.menu.AlertFilterFragment
import app.menu.sheet.VisibilityResolver
import app.model.QueueItem

internal class CheckedStateMapper(private val enabled: Boolean) :
    VisibilityResolver<AlertFilterFragment.AlertFilterCheckedAction> {

    /**
     * The action is ignored: enabled gives CHECKED, otherwise ACTIVE.
     */
    override fun resolveState(checkedAction: AlertFilterFragment.AlertFilterCheckedAction) =
        if (enabled) {
            QueueItem.Status.CHECKED
        } else {
            QueueItem.Status.ACTIVE
        }
}
