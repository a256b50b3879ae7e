/*
 * Hides an entry for watermarked access policies: they resolve to REMOVED, and every other policy
 * resolves to ACTIVE.
 */
package app.filter.message;

import app.compose.mail.AccessPolicy;
import app.menu.sheet.VisibilityResolver;
import app.model.QueueItem;

public class DeletedMessageFilter implements VisibilityResolver<AccessPolicy> {

    @Override
    public QueueItem.Status resolveState(AccessPolicy item) {
        return item.isWatermarked() ? QueueItem.Status.REMOVED : QueueItem.Status.ACTIVE;
    }
}
