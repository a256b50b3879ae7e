/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import app.annotation.FileAnnotation;
import app.document.files.FileData;

/**
 * The embedded file a file annotation points to, by its resource key.
 */
public class t4 {

    public final FileAnnotation annotation;
    public final String resourceKey;

    public t4(FileAnnotation annotation, String resourceKey) {
        this.annotation = annotation;
        this.resourceKey = resourceKey;
    }

    /**
     * The stand-in reads no embedded files, so there is no file data.
     */
    public FileData i() {
        return null;
    }
}
