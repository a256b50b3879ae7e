/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.undo.exceptions;

/**
 * Thrown when an edit of the undo history cannot be applied.
 */
public class RedoEditFailedException extends RuntimeException {

    public RedoEditFailedException(String message) {
        super(message);
    }
}
