/*
 * Exception type built on PSPDFKitException that carries only a message.
 */
package app.instant.error;

import com.pspdfkit.exceptions.PSPDFKitException;

public class InstantException extends PSPDFKitException {

  public InstantException(String message) {
    super(message);
  }

}
