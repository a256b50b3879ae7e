/* Stand-in for the unserved PDF SDK (com.pspdfkit, scrambled h.h names): plain code with only the members the app calls. */
package h.h.f0.g5.form;

/**
 * An item drawn on the pages of the viewer.
 */
public class ToolbarItem {
}
