/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import android.content.Context;

import java.io.IOException;

import app.document.ImageDocumentSource;

/**
 * Opens documents.
 */
public final class e8 {

    private e8() {
    }

    /**
     * Reads the document of the source.
     */
    public static sb a(Context context, ImageDocumentSource source) throws IOException {
        try {
            return new sb(source.getDataProvider());
        } catch (RuntimeException e) {
            throw new IOException("Could not open the document.", e);
        }
    }
}
