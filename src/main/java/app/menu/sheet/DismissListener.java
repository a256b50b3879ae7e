/*
 * Optional host callback, told when a bottom sheet is dismissed.
 */
package app.menu.sheet;

public interface DismissListener {
    void onSheetDismissed();
}
