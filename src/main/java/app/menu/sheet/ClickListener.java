/*
 * Receives the id of a clicked menu item, on top of WrapperBridge.
 */
package app.menu.sheet;

import app.lifecycle.ViewWrapper.WrapperBridge;

public interface ClickListener extends WrapperBridge {
    void onItemClick(int id);
}
