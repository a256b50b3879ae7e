package app.pdf.listeners;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * View visibility listener is able to respond to view hide/show events
 */
public interface ViewVisibilityListener {

    /**
     * Called when the view should be hidden.
     */
    void onHide(@NonNull View view);

    /**
     * Called when the view should be shown.
     */
    void onShow(@NonNull View view);
}
