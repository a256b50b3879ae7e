/*
 * Marks a mail entry ACTIVE when the API version supports VERSION_18 and REMOVED otherwise; the
 * entry itself is never inspected.
 */
package app.filter.message

import app.menu.sheet.VisibilityResolver
import api.core.request.params.ApiVersion
import app.model.MailMessage as MailEntryModel
import app.model.QueueItem

class ApiVersionFilter(private val apiVersion: ApiVersion) : VisibilityResolver<MailEntryModel> {
    override fun resolveState(entry: MailEntryModel): QueueItem.Status =
        if (apiVersion.supports(ApiVersion.VERSION_18)) QueueItem.Status.ACTIVE else QueueItem.Status.REMOVED
}
