/*
 * Runs rendition actions against the document shown in a DocumentView. It resolves the action's
 * target on the current document and handles the result on the Android main thread.
 */
package com.pspdfkit.internal;

import com.pspdfkit.internal.views.document.DocumentView;

import app.annotation.action.Action;
import app.annotation.action.ActionTarget;
import app.annotation.action.RenditionAction;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class l1 implements y0 {

    private final DocumentView a;

    public l1(DocumentView documentView) {
        this.a = documentView;
    }

    // Gives the result callbacks access to the document view.
    public static final DocumentView a(l1 executor) {
        return executor.a;
    }

    @Override // com.pspdfkit.internal.y0
    public boolean executeAction(Action action, ActionTarget target) {
        // The cast assumes callers only pass rendition actions. Any other type throws
        // ClassCastException.
        RenditionAction renditionAction = (RenditionAction) action;
        sb document = a.getDocument();
        // With no document loaded, nothing is subscribed and the action counts as not run.
        if (document == null) {
            return false;
        }
        renditionAction.resolveTarget(document).observeOn(AndroidSchedulers.mainThread()).subscribe(new j1<>(this, renditionAction), k1.a);
        // Returns true once resolution is scheduled, before any result arrives.
        return true;
    }
}
