package h.h.f0.inspector;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Interface for a view shown in the property inspector.
 */
public interface PropertyView {

    /**
     * @return A view associated with this {@link PropertyView}
     */
    @NonNull
    View getView();

    /**
     * Binds a {@link DetailHost} to this {@link PropertyView}.
     *
     * @param detailHost The {@link DetailHost} to bind.
     */
    void bindController(@NonNull DetailHost detailHost);

    /**
     * Unbinds the {@link DetailHost} from this {@link PropertyView}.
     */
    void unbindController();

    /**
     * @return The minimum height for this PropertyView.
     */
    int getPropertyInspectorMinHeight();

    /**
     * @return The maximum height for this PropertyView.
     */
    int getPropertyInspectorMaxHeight();

    /**
     * @return The suggested height for this PropertyView.
     */
    int getSuggestedHeight();

    /**
     * Called when this view becomes visible on the screen.
     */
    void onShown();

    /**
     * Called when this view becomes hidden on the screen.
     */
    void onHidden();

    /**
     * @return {@code true} if this view is allowed to restore its state, {@code false} otherwise.
     */
    boolean isViewStateRestorationEnabled();

}
