/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration.sharing;

/**
 * Content the viewer offers to share.
 */
public enum ShareFeatures {
    NOTE_EDITOR_CONTENT_SHARING
}
