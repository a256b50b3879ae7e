/*
 * Resolves every file to ACTIVE; the argument is never read, so even null gives ACTIVE.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class AlwaysActiveRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        return QueueItem.Status.ACTIVE;
    }
}
