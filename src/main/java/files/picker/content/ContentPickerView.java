/*
 * Joins the folder content view and selection listener contracts and adds a request to rebuild the
 * options menu.
 */
package files.picker.content;

import app.folder.content.presenter.FolderContentView;
import files.picker.SelectionListener;

public interface ContentPickerView extends FolderContentView, SelectionListener{
    void invalidateOptionsMenu();
}
