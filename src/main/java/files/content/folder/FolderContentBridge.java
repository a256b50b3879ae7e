/*
 * Bridge type that FolderContentFragment implements and SearchContentWrapper calls; it adds
 * nothing to ContentBridge.
 */
package files.content.folder;

import app.files.content.fragment.ContentBridge;

public interface FolderContentBridge extends ContentBridge {
}
