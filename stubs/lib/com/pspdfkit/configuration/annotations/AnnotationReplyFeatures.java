/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration.annotations;

/**
 * What the user may do with annotation replies.
 */
public enum AnnotationReplyFeatures {
    READ_ONLY
}
