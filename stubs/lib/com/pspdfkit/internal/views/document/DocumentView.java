/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal.views.document;

import android.content.Context;
import android.widget.FrameLayout;

import com.pspdfkit.internal.sb;

/**
 * The view that shows a document's pages.
 */
public class DocumentView extends FrameLayout {

    private final sb document = null;

    public DocumentView(Context context) {
        super(context);
    }

    public sb getDocument() {
        return document;
    }
}
