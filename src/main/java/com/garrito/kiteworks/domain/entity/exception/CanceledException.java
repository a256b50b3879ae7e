/*
 * Signals a canceled operation as an IOException so I/O error paths catch it.
 */
package com.garrito.kiteworks.domain.entity.exception;

import java.io.IOException;

public class CanceledException extends IOException {
    public CanceledException(String message) {
        super(message);
    }
}
