/*
 * Classifies a sort order against two reference orders fixed at construction. A value equal to
 * first is REMOVED, and one equal to second is ACTIVE. Any other value is DISABLED when
 * allowDisabled is set, or REMOVED when it is not.
 */
package app.folder.filter.session;

import androidx.annotation.NonNull;
import app.events.FileSortOrder;
import app.menu.sheet.VisibilityResolver;
import app.model.QueueItem;

public class ReferenceMatchRule implements VisibilityResolver<FileSortOrder> {
    public final FileSortOrder first;
    public final FileSortOrder second;
    public final boolean allowDisabled;

    public ReferenceMatchRule(@NonNull FileSortOrder first, @NonNull FileSortOrder second, boolean allowDisabled) {
        this.first = first;
        this.second = second;
        this.allowDisabled = allowDisabled;
    }

    @Override
    public QueueItem.Status resolveState(FileSortOrder fileItem) {
        // first is tested before second, so if both references are equal, a matching value is
        // REMOVED rather than ACTIVE.
        if (fileItem.equals(first)) return QueueItem.Status.REMOVED;
        if (fileItem.equals(second)) return QueueItem.Status.ACTIVE;
        return this.allowDisabled ? QueueItem.Status.DISABLED : QueueItem.Status.REMOVED;
    }
}
