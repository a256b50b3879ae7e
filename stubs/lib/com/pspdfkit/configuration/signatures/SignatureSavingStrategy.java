/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration.signatures;

/**
 * When a drawn signature is kept for later use.
 */
public enum SignatureSavingStrategy {
    SAVE_IF_SELECTED
}
