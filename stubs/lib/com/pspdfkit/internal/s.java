/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;

import app.instant.client.InstantClient;
import app.instant.document.InstantDocumentDescriptor;
import app.instant.document.InstantProgress;
import app.instant.error.InstantException;
import app.instant.state.InstantDocument;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Syncs a document layer with its server. The stand-in has no sync engine: syncing and fetching
 * fail with an InstantException.
 */
public class s {

    private final InstantDocumentDescriptor descriptor;
    private final InstantClient client;
    private final NativeServerDocumentLayer layer;

    public s(InstantDocumentDescriptor descriptor, InstantClient client, NativeServerDocumentLayer layer) {
        this.descriptor = descriptor;
        this.client = client;
        this.layer = layer;
    }

    public Flowable<InstantProgress> a(String layerIdentifier) {
        return Flowable.error(new InstantException("Syncing is not available."));
    }

    public Single<InstantDocument> b(String outputFilePath) {
        return Single.error(new InstantException("Syncing is not available."));
    }

    public String d() {
        return layer.documentId;
    }

    /** Identifier of the document on the server: none before it was synced. */
    public String g() {
        return null;
    }

    public String h() {
        return layer.layerName;
    }

    /** Identifier of this client on the server: none before it was synced. */
    public String j() {
        return null;
    }

    public void l() {
    }
}
