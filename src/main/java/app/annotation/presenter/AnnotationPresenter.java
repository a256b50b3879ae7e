package app.annotation.presenter;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.document.Document;

/**
 * Supplies drawables shown over a page.
 */
public abstract class AnnotationPresenter {

    @Nullable
    public abstract List<? extends MatrixDrawable> getDrawables(@NonNull Context context, @NonNull Document document, @IntRange(from = 0) int pageIndex);

    /**
     * Called when the drawables changed. A host that shows them overrides this to redraw.
     */
    public void notifyDrawablesChanged() {
    }
}
