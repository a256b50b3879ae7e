/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration.page;

/**
 * Direction the pages are scrolled in.
 */
public enum PageScrollDirection {
    HORIZONTAL,
    VERTICAL
}
