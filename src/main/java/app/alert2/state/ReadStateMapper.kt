/*
 * Maps an alert to ACTIVE only when it has been read and the mapper is enabled; a disabled mapper
 * returns REMOVED for every alert.
 */
package app.alert2.state

import app.menu.sheet.VisibilityResolver
import app.model.AlertModel
import app.model.QueueItem

internal class ReadStateMapper(private val enabled: Boolean) : VisibilityResolver<AlertModel> {

    override fun resolveState(entry: AlertModel) =
        if (entry.isRead and enabled) {
            QueueItem.Status.ACTIVE
        } else {
            QueueItem.Status.REMOVED
        }
}
