/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

import app.annotation.Annotation;
import app.document.OutlineElement;

/**
 * Shows a document's outline and annotation list, and says which entry was tapped.
 */
public class PdfOutlineView extends FrameLayout {

    /** An outline entry was tapped. */
    public interface f_2 {
        void a(PdfOutlineView view, OutlineElement element);
    }

    /** An entry of the annotation list was tapped. */
    public interface e_2 {
        void b(PdfOutlineView view, Annotation annotation);
    }

    public PdfOutlineView(Context context) {
        super(context);
    }
}
