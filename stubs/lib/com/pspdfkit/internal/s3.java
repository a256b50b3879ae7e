/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.annotation.Annotation;
import app.viewpager.PdfFragment;
import io.reactivex.Maybe;

/**
 * A dialog that edits an annotation. It remembers the annotation's page and object number, so the
 * annotation can be found again in the document after the dialog was recreated.
 */
public abstract class s3 extends AppCompatDialogFragment {

    public interface DismissListener {
        void onDismissed(s3 editor, boolean saveAnnotation);
    }

    private static final String PAGE_INDEX = "PSPDFKit.AnnotationEditor.pageIndex";
    private static final String OBJECT_NUMBER = "PSPDFKit.AnnotationEditor.objectNumber";

    public DismissListener dismissListener;
    public PdfFragment fragment;
    public gh onEditRecordedListener;

    public void a(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Binds a new editor to the fragment.
     */
    public void b(PdfFragment fragment, gh onEditRecordedListener) {
        a(fragment, onEditRecordedListener);
    }

    /**
     * Binds an existing editor again, e.g. after recreation.
     */
    public void a(PdfFragment fragment, gh onEditRecordedListener) {
        this.fragment = fragment;
        this.onEditRecordedListener = onEditRecordedListener;
    }

    public void a(Annotation annotation) {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt(PAGE_INDEX, annotation.getPageIndex());
        args.putInt(OBJECT_NUMBER, annotation.getObjectNumber());
        setArguments(args);
    }

    /**
     * The edited annotation, looked up in the document.
     */
    public Maybe<Annotation> a(sb document) {
        android.os.Bundle args = getArguments();
        if (args == null) {
            return Maybe.empty();
        }
        return document.getAnnotationProvider().getAnnotationAsync(args.getInt(PAGE_INDEX), args.getInt(OBJECT_NUMBER));
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(this, true);
        }
    }
}
