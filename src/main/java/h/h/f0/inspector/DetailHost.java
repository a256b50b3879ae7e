package h.h.f0.inspector;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hosts detail views for {@link PropertyView}s.
 */
public interface DetailHost {
    /**
     * Attach the current property view to the detail host.
     *
     * @param propertyView the property view to attach.
     */
    void attachPropertyView(@NonNull PropertyView propertyView);

    /**
     * Show a detail view.
     *
     * @param view        the detail view to show.
     * @param tag         the tag of this view, may be {@code null}.
     * @param transition  the transition flag.
     */
    void showDetail(@NonNull View view, @Nullable String tag, boolean transition);

    /**
     * @return detail view that may be visible to the user or {@code null} if no detail view is visible.
     */
    @Nullable
    View getVisibleDetailView();
}
