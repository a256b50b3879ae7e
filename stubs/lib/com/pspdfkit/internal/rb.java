/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import app.document.Document;
import app.document.DocumentProvider;
import app.document.ImageDocumentSource;

/**
 * A document opened through an image document source.
 */
public class rb implements DocumentProvider {

    private final sb document;
    private final ImageDocumentSource source;

    private rb(sb document, ImageDocumentSource source) {
        this.document = document;
        this.source = source;
    }

    public static rb a(sb document) {
        return new rb(document, new ImageDocumentSource(document.getDataProvider()));
    }

    @Override
    public Document getDocument() {
        return document;
    }

    @Override
    public ImageDocumentSource getImageDocumentSource() {
        return source;
    }
}
