/*
 * Maps an alert to ACTIVE only when it is not archived and the mapper is enabled; otherwise,
 * including when disabled, it maps to REMOVED.
 */
package app.alert2.state

import app.menu.sheet.VisibilityResolver
import app.model.AlertModel
import app.model.QueueItem

internal class NotArchivedStateMapper(private val enabled: Boolean) : VisibilityResolver<AlertModel> {

    override fun resolveState(entry: AlertModel) =
        if (!entry.isArchived and enabled) {
            QueueItem.Status.ACTIVE
        } else {
            QueueItem.Status.REMOVED
        }
}
