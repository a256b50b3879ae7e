/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration.page;

/**
 * How many pages are shown side by side.
 */
public enum PageLayoutMode {
    SINGLE
}
