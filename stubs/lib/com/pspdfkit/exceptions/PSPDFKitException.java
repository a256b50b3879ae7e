/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.exceptions;

/**
 * An error of the PDF viewer.
 */
public class PSPDFKitException extends RuntimeException {

    public PSPDFKitException(String message) {
        super(message);
    }

}
