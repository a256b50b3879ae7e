package app.view.factory;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.jk;

public final class ViewStateBundles {

    /**
     * Replaces the page index of the view state stored in the given {@link Bundle}, if present,
     * and returns the same bundle.
     */
    @NonNull
    public static Bundle withPageIndex(@NonNull Bundle state, int updatedPageIndex) {
        final jk.a viewState = (jk.a) state.getParcelable("PSPDFKit.ViewState");
        // A bundle without a stored view state comes back unchanged.
        if (viewState != null) {
            // Writes back under the same key, so the caller's bundle is modified and keeps the
            // other two fields.
            state.putParcelable("PSPDFKit.ViewState",
                    new jk.a(viewState.a, updatedPageIndex, viewState.b));
        }
        return state;
    }
}
