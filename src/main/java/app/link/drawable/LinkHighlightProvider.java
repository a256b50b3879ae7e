package app.link.drawable;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.annotation.LinkAnnotation;
import app.document.Document;
import app.annotation.presenter.AnnotationPresenter;
import app.annotation.presenter.MatrixDrawable;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.m7;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides highlighted links.
 */
public class LinkHighlightProvider extends AnnotationPresenter {

    // The highlight that will be produced.
    @Nullable
	public LinkHighlightDrawable highlight;

    // Style settings used to create the highlight.
    @NonNull
	public final m7 styleSettings;

	public LinkHighlightProvider(@NonNull Context context) {
        d.a(context, "context");
        styleSettings = new m7(context);
    }

    @Nullable
    @Override
    public List<? extends MatrixDrawable> getDrawables(@Nullable Context context, @Nullable Document document, @IntRange(from = 0) int pageIndex) {
        final List<LinkHighlightDrawable> drawables = new ArrayList<>(1);
        // A highlight is returned only for the page its link annotation is on. Otherwise the list
        // is empty, not null.
        if (highlight != null && highlight.getAnnotation().getPageIndex() == pageIndex) {
            // Style is reapplied on every request, which also resets paint alpha after an earlier
            // fade.
            highlight.applyStyle(styleSettings);
            drawables.add(highlight);
        }
        return drawables;
    }

    /**
     * Setting an annotation will show its highlight. Passing in null will invalidate the highlight.
     * @param annotation a link annotation.
     */
    public void setAnnotation(@Nullable LinkAnnotation annotation) {
        // A fresh drawable is created for each call, so setting the same annotation again replays
        // the pulse.
        highlight = annotation == null ? null : new LinkHighlightDrawable(annotation);
        notifyDrawablesChanged();
    }
}
