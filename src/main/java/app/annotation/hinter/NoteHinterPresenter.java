/*
 * Builds and caches the small icon drawables that mark annotations on a page, and signals redraws
 * when annotations are created, removed or reordered. getDrawables does the work. For each
 * annotation on the requested page that passes th.l, it reuses the cached hinter for that same
 * annotation object or creates one whose class depends on the annotation type. It then releases
 * cached hinters that are no longer present and stores the new list in hintersByPage. The listener
 * callbacks only call notifyDrawablesChanged and never touch the cache. The style and icon are
 * loaded once, in the constructor.
 */
package app.annotation.hinter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.pspdfkit.internal.th;

import app.annotation.Annotation;
import app.annotation.AnnotationProvider;
import app.annotation.AnnotationType;
import app.annotation.MarkupAnnotation;
import app.annotation.presenter.AnnotationPresenter;
import app.annotation.presenter.MatrixDrawable;
import app.document.Document;

import java.util.ArrayList;
import java.util.List;

public class NoteHinterPresenter extends AnnotationPresenter implements AnnotationProvider.AnnotationListener {

    @NonNull public final NoteHinterStyle style;
    @Nullable public final Drawable icon;
    /**
     * Hinters last returned for each page index. In the shown code this field is written only
     * inside the synchronized getDrawables, so reuse and release always see one consistent list.
     */
    @NonNull public final SparseArrayCompat<List<AnnotationHinterDrawable>> hintersByPage = new SparseArrayCompat<>();

    public NoteHinterPresenter(@NonNull Context context) {
        style = new NoteHinterStyle(context);
        // May be null if the drawable can't be loaded; getDrawables then returns an empty list for
        // every page.
        icon = ContextCompat.getDrawable(context, style.iconResId);
    }

    @NonNull
    @Override
    public synchronized List<? extends MatrixDrawable> getDrawables(@NonNull Context context, @NonNull Document document, @IntRange(from = 0) int pageIndex) {
        List<AnnotationHinterDrawable> newDrawables = new ArrayList<>();

        if (icon == null) {
            // If icon is null we can't draw any hinters.
            return newDrawables;
        }

        // Null for a page not seen before; findHinter then returns null, so every hinter on that
        // page is newly created.
        List<AnnotationHinterDrawable> list = hintersByPage.get(pageIndex);

        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
            if (!th.l(annotation)) {
                continue;
            }

            // Matching is by object identity, so the same annotation instance keeps its hinter and
            // only has its anchor recomputed.
            AnnotationHinterDrawable matrixDrawable = findHinter(list, annotation);
            if (matrixDrawable == null) {

                // Ink, polygon and polyline are tested before the MarkupAnnotation check, so they
                // always get the multiline hinter. A type that matches no branch gets no hinter
                // and is left out of the result.
                if (annotation.getType() == AnnotationType.INK
                        || annotation.getType() == AnnotationType.POLYGON
                        || annotation.getType() == AnnotationType.POLYLINE) {
                    matrixDrawable = new NoteMultilineHinterDrawable(icon, annotation, style);
                } else if (annotation instanceof MarkupAnnotation) {
                    matrixDrawable = new AnnotationPropertyOverlay(icon, annotation, style);
                } else if (annotation.getType() == AnnotationType.LINE) {
                    matrixDrawable = new LineHinterDrawable(icon, annotation, style);
                } else if (annotation.getType() == AnnotationType.SQUARE || annotation.getType() == AnnotationType.CIRCLE) {
                    matrixDrawable = new RightCenterDrawableOverlay(icon, annotation, style);
                } else if (annotation.getType() == AnnotationType.STAMP) {
                    matrixDrawable = new RightCenterBadgeOverlay(icon, annotation, style);
                }
            } else {
                matrixDrawable.refreshAnchor();
            }

            if (matrixDrawable != null) {
                newDrawables.add(matrixDrawable);
            }
        }

        // Hinters still in use are taken out of the old list first. Example: cached [A, B] and new
        // [A, C] leave [B], so only B is released and A keeps its listeners.
        if (list != null) {
            // release drawables that are not used anymore
            list.removeAll(newDrawables);
            for (AnnotationHinterDrawable oldHinter : list) {
                oldHinter.release();
            }
        }

        // A copy is stored so the list returned to the caller and the cached list are separate
        // objects.
        hintersByPage.put(pageIndex, new ArrayList<>(newDrawables));

        return newDrawables;
    }

    @Nullable
    public final AnnotationHinterDrawable findHinter(@Nullable List<AnnotationHinterDrawable> list, @NonNull Annotation annotation) {
        if (list == null) {
            return null;
        }
        for (AnnotationHinterDrawable drawable : list) {
            if (drawable.annotation == annotation) {
                return drawable;
            }
        }
        return null;
    }

    /**
     * Requests a redraw only for annotations that pass th.l, the same filter getDrawables applies.
     */
    public final void refreshForAnnotation(@NonNull Annotation annotation) {
        if (th.l(annotation)) {
            notifyDrawablesChanged();
        }
    }

    @Override
    public void onAnnotationCreated(@NonNull Annotation annotation) {
        refreshForAnnotation(annotation);
    }

    @Override
    public void onAnnotationUpdated(@NonNull Annotation annotation) {
    }

    @Override
    public void onAnnotationRemoved(@NonNull Annotation annotation) {
        refreshForAnnotation(annotation);
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) {
        // Always requests a redraw, with no th.l filter, because this callback names no single
        // annotation.
        notifyDrawablesChanged();
    }
}
