/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

/**
 * Told about edits made in an annotation editor, for the undo history.
 */
public interface gh {
}
