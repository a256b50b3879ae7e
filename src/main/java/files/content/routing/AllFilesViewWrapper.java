/*
 * Attached-screen view wrapper for an AllFilesView bridge, whose only customization is inflating
 * the fragment_all_files layout.
 */
package files.content.routing;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.base.AttachedScreenViewWrapper;

public class AllFilesViewWrapper extends AttachedScreenViewWrapper<AllFilesView> {

    public AllFilesViewWrapper(AllFilesView bridge) {
        super(bridge);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_files;
    }
}
