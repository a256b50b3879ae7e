/*
 * Presenter for the root sources list. The constructor makes itself the adapter's load-more
 * listener and registers the bridge as a source. initContent installs the root toolbar and removes
 * the floating button. The menu's search item calls onResult with null, where FolderContentWrapper
 * passes its current folder.
 */
package files.content.folder;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import h.a.b.h.b.n.sources.SourceAdapter;
import app.ui.common.layout.LayoutUtils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base.BaseContentWrapper;

public class SearchContentWrapper extends BaseContentWrapper<SourceAdapter, FolderContentBridge> {

  public SearchContentWrapper(FolderContentBridge bridge, SourceAdapter adapter) {
    super(bridge, adapter);
    adapter.setLoadMoreListener(this);
    adapter.addSource(bridge);
  }

  @Override
  public void initContent() {
    Toolbar toolbar = LayoutUtils.createToolbar(getContext(), getContext().getString(R.string.folder_content_navigation_kite_root));
    toolbar.setTitle(R.string.folder_content_navigation_kite_root);
    bridge.getListener().setToolbar(toolbar, 0);
    // Passing null removes any add button, because this list offers none.
    bridge.getListener().setFab(null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.search_content_menu, menu);
    return super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_search:
        bridge.onResult(null);
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
