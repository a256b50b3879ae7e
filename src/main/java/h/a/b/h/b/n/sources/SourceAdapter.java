/*
 * Item list adapter whose addSource registers a SourceItemDelegate under view type 1007, with the
 * given callbacks receiving source clicks.
 */
package h.a.b.h.b.n.sources;

import android.content.Context;

import app.folder.listener.FolderContentCallbacks;
import adapter.list.ItemListAdapter;

public class SourceAdapter extends ItemListAdapter {

    public SourceAdapter(Context context) {
        super(context);
    }

    public void addSource(FolderContentCallbacks listener) {
        registerFactory(new SourceItemDelegate(1007, listener));
    }

}
