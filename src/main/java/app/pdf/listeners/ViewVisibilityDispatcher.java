/*
 * Fans hide and show events out to every registered ViewVisibilityListener. Because it implements
 * that interface itself, it can be passed wherever a single listener is accepted. Listeners join
 * and leave through addListener and removeListener, or directly through the public listeners
 * field, which skips the d.a call.
 */
package app.pdf.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.d;
import com.pspdfkit.internal.ph;

/**
 * Dispatches view visibility events
 */
public class ViewVisibilityDispatcher implements ViewVisibilityListener{

    @NonNull
    public ph<ViewVisibilityListener> listeners = new ph<>();

    public void addListener(@NonNull ViewVisibilityListener listener) {
        d.a(listener, "listener", null);
        listeners.add(listener);
    }

    public void removeListener(@NonNull ViewVisibilityListener listener) {
        d.a(listener, "listener", null);
        listeners.remove(listener);
    }

    /**
     * Forwards the hide event to all registered listeners.
     */
    @Override
    public void onHide(@NonNull View view) {
        // Each registered listener receives the same view object.
        for(ViewVisibilityListener listener : listeners) {
            listener.onHide(view);
        }
    }

    /**
     * Forwards the show event to all registered listeners.
     */
    @Override
    public void onShow(@NonNull View view) {
        for(ViewVisibilityListener listener : listeners) {
            listener.onShow(view);
        }
    }
}
