/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;


import app.annotation.action.RenditionAction;
import io.reactivex.functions.Consumer;

/**
 * Applies a rendition action to the media annotation it resolved to. The stand-in plays no media,
 * so it only records that the action reached its annotation.
 */
public final class j1<T> implements Consumer<T> {

    private final l1 executor;
    private final RenditionAction action;

    public j1(l1 executor, RenditionAction action) {
        this.executor = executor;
        this.action = action;
    }

    @Override
    public void accept(T annotation) {
        android.util.Log.i("PSPDFKit.Rendition", action.getRenditionActionType() + " for " + annotation + ": no media playback");
    }
}
