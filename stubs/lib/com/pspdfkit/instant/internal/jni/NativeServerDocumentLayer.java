/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.instant.internal.jni;

/**
 * A document layer on the sync server: the document's id and the layer's name.
 */
public class NativeServerDocumentLayer {

    public final String documentId;
    public final String layerName;

    public NativeServerDocumentLayer(String documentId, String layerName) {
        this.documentId = documentId;
        this.layerName = layerName;
    }
}
