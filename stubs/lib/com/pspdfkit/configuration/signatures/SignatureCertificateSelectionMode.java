/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.configuration.signatures;

/**
 * When the user is asked for a signing certificate.
 */
public enum SignatureCertificateSelectionMode {
    IF_AVAILABLE
}
