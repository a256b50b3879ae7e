/*
 * Constant int identifiers for the popup window enter and exit animations.
 */
package app.core;

public final class PdfAnimationIds {
    public static final int pspdf__popup_window_enter = 0x7f140000;
    public static final int pspdf__popup_window_exit = 0x7f140001;
}
