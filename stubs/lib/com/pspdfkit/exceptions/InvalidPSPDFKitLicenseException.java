/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.exceptions;

/**
 * Thrown when a feature is used that the licence does not include.
 */
public class InvalidPSPDFKitLicenseException extends PSPDFKitException {

    public InvalidPSPDFKitLicenseException(String message) {
        super(message);
    }
}
