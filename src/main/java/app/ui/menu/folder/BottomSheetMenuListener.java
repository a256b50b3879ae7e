package app.ui.menu.folder;

import app.menu.sheet.ClickListener;

/**
 * Listener of events fired on a BottomSheetMenu.
 */
public interface BottomSheetMenuListener extends ClickListener {

    /**
     * Called on action menu clicked.
     */
    void onMenuActionFired();
}
