package h.h.f0.annotationeditor;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentManager;

import app.annotation.Annotation;
import app.annotation.AnnotationType;
import app.document.Document;
import app.viewpager.PdfFragment;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.e0;
import com.pspdfkit.internal.gh;
import com.pspdfkit.internal.s3;
import com.pspdfkit.internal.sb;
import com.pspdfkit.internal.t3;
import com.pspdfkit.internal.th;

import java.lang.reflect.Constructor;

import io.reactivex.Maybe;

/**
 * Controls an editor fragment for annotations, as well as the creation of this editor for supported
 * annotations.
 */
public class AnnotationEditorController {
    /**
     * Listener that gets notified when the annotation editor has been dismissed.
     */
    public interface DismissListener {
        /**
         * Notifies about the end of an editing session.
         *
         * @param editorController The controller controlling the editor that has been dismissed.
         */
        void onAnnotationEditorDismissed(@NonNull AnnotationEditorController editorController, boolean saveAnnotation);
    }

    @VisibleForTesting @NonNull public s3 editorFragment;
    @NonNull
    public FragmentManager fragmentManager;
    @Nullable
    public DismissListener listener;

    public AnnotationEditorController(@NonNull s3 editorFragment, @NonNull FragmentManager fragmentManager) {
        this.editorFragment = editorFragment;
        this.fragmentManager = fragmentManager;

        // Every controller registers here, so a dismissal always reaches onEditorDismissed; the
        // fragment argument is then ignored.
        editorFragment.a((annotationEditorFragment, saveAnnotation) -> onEditorDismissed(annotationEditorFragment, saveAnnotation));
    }

    /**
     * Obtains the editor fragment attached to the fragment manager, or creates a new one.
     *
     * @param editorFragmentClass Class of the editor fragment (which must have a public empty constructor).
     * @param fragmentManager     The fragment manager to look up an existing editor in.
     * @return The existing editor fragment or a new instance of the given class.
     */
    @NonNull
    public static s3 obtainEditor(Class<? extends s3> editorFragmentClass, FragmentManager fragmentManager) {
        // Check for a currently attached fragment.
        s3 editorFragment = (s3) fragmentManager
                .findFragmentByTag("PSPDFKit.AnnotationEditor");
        // A fragment already attached under the shared tag is reused, so only one editor lives
        // under that tag.
        if (editorFragment == null) {
            // Any reflection failure becomes IllegalStateException, including a missing no-arg
            // constructor or an exception thrown by it.
            try {
                Constructor<? extends s3> constructor = editorFragmentClass
                        .getDeclaredConstructor();
                editorFragment = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not instantiate annotation editor fragment. "
                        + "Fragment requires a public empty constructor!",
                        e);
            }
        }
        return editorFragment;
    }

    /**
     * Creates an AnnotationEditorController for a specific annotation and the current {@link PdfFragment}.
     * The editor fragment will already be created and initialized if possible.
     *
     * @param annotation             The {@link Annotation} that the editor will be started for.
     * @param pdfFragment            The fragment that handles the document which contains the annotation.
     * @param onEditRecordedListener The listener for recorded edits.
     * @return An AnnotationEditorController that is ready to be shown or {@code null}, if no editor fragment can
     * be retrieved or the fragment has no document.
     */
    @Nullable
    public static AnnotationEditorController createForAnnotation(@NonNull Annotation annotation,
                                                                 @NonNull PdfFragment pdfFragment,
                                                                 @NonNull gh onEditRecordedListener) {
        d.a(annotation, "annotation", null);
        d.a(pdfFragment, "fragment", null);
        d.a(onEditRecordedListener, "onEditRecordedListener", null);

        s3 editorFragment;
        // Only these annotations get an editor; FREETEXT also needs the configuration check to
        // pass. Everything else returns null.
        if (th.l(annotation) || annotation.getType() == AnnotationType.NOTE
                || (annotation.getType() == AnnotationType.FREETEXT && e0.j().c(pdfFragment.getConfiguration()))) {
            editorFragment = obtainEditor(t3.class, pdfFragment.requireFragmentManager());
        } else {
            editorFragment = null;
        }

        // This check runs after obtainEditor, so a fragment may already have been instantiated
        // when null is returned for a missing document.
        if (editorFragment == null || pdfFragment.getDocument() == null) {
            return null;
        } else {
            AnnotationEditorController controller =
                    new AnnotationEditorController(editorFragment, pdfFragment.requireFragmentManager());
            // Initialize editor fragment.
            editorFragment.b(pdfFragment, onEditRecordedListener);
            editorFragment.a(annotation);
            return controller;
        }
    }

    /**
     * Attaches the controller to an editor fragment that already exists.
     *
     * @param pdfFragment            The fragment that handles the document which contains the annotation.
     * @param onEditRecordedListener The listener for recorded edits.
     * @return An AnnotationEditorController that is ready to be shown or {@code null}, if no editor fragment can
     * be retrieved.
     */
    @Nullable
    public static AnnotationEditorController attachToExisting(@NonNull PdfFragment pdfFragment,
                                                              @NonNull gh onEditRecordedListener) {
        d.a(onEditRecordedListener, "onEditRecordedListener", null);
        // getFragmentManager returns null while the fragment is detached, and
        // requireFragmentManager would throw then.
        if (pdfFragment.getFragmentManager() != null) {
            s3 editorFragment = (s3) pdfFragment.requireFragmentManager()
                    .findFragmentByTag("PSPDFKit.AnnotationEditor");

            // Without a document the existing fragment is left as it is and null is returned.
            if (editorFragment != null && pdfFragment.getDocument() != null) {
                // Reinitialize editor fragment.
                editorFragment.a(pdfFragment, onEditRecordedListener);

                return new AnnotationEditorController(editorFragment, pdfFragment.requireFragmentManager());
            }
        }

        return null;
    }

    private void onEditorDismissed(s3 editorFragment, boolean saveAnnotation) {
        // Dismissals that happen before setListener are dropped, not queued.
        if (this.listener != null) {
            this.listener.onAnnotationEditorDismissed(this, saveAnnotation);
        }
    }

    /**
     * Gets the {@link Annotation}s from the editor for the given document.
     */
    @NonNull
    public Maybe<Annotation> getAnnotations(@NonNull Document document) {
        d.a(document, "document", null);
        // The document must also be an sb, or this cast throws ClassCastException.
        return this.editorFragment.a((sb) document);
    }

    /**
     * Sets listener which gets notified when the editor is dismissed.
     *
     * @param listener The listener to notify or {@code null}, if no notifications are desired.
     */
    public void setListener(@Nullable DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the annotation editor, unless it is already added.
     *
     * @param animate Currently unused.
     */
    @MainThread
    public void show(boolean animate) {
        // Repeated calls do nothing once the fragment is added.
        if (editorFragment.isAdded()) {
            return;
        }
        editorFragment.show(fragmentManager, "PSPDFKit.AnnotationEditor");
        // Flushes the pending transaction now, so the fragment counts as added and an immediate
        // second show returns early.
        editorFragment.requireFragmentManager().executePendingTransactions();
    }
}
