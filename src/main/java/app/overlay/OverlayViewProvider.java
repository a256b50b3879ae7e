/*
 * Abstract base that supplies overlay views per page. Subclasses build views in createOverlayViews
 * and may override the page shown, hidden and recycled hooks, which do nothing here. The
 * constructor throws InvalidPSPDFKitLicenseException when the e0 check fails. Observers are kept
 * in a list, each at most once, under a lock on that list.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.d;
import com.pspdfkit.internal.e0;

import app.viewpager.PageSelection;
import app.document.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class OverlayViewProvider implements PageSelection {

    public static final Set<Integer> defaultPages;

    static {
        // null, so getPages returns null unless getDefaultPages is overridden.
        defaultPages = null;
    }

    public final List<Observer2> observers;

    @Nullable
    @Override
    public final Set<Integer> getPages() {
        return getDefaultPages();
    }

    @Nullable
    public Set<Integer> getDefaultPages() {
        return defaultPages;
    }

    public OverlayViewProvider() {
        observers = new ArrayList<>();
        // The observer list is created before this check, which may throw.
        if (!e0.j().e()) {
            throw new InvalidPSPDFKitLicenseException("Using the OverlayViewProvider requires the annotations component.");
        }
    }

    @Nullable
    public abstract List<View> createOverlayViews(@NonNull Context context, @NonNull Document document, @IntRange(from = 0) int pageIndex);

    public void onPageShown(@IntRange(from = 0) int pageIndex, @NonNull List<View> addedViews) {

    }

    public void onPageHidden(@IntRange(from = 0) int pageIndex, @NonNull List<View> removedViews) {

    }

    public void onPageRecycled(@IntRange(from = 0) int pageIndex, @NonNull List<View> recycledViews) {

    }

    public void addObserver(@NonNull Observer2 overlayViewProviderObserver) {
        d.a(overlayViewProviderObserver, "overlayViewProviderObserver", null);
        synchronized (observers) {
            // The contains check under the lock keeps each observer in the list once, even when
            // calls race.
            if (!observers.contains(overlayViewProviderObserver)) {
                observers.add(overlayViewProviderObserver);
            }
        }
    }

    public void removeObserver(@NonNull Observer2 overlayViewProviderObserver) {
        d.a(overlayViewProviderObserver, "overlayViewProviderObserver", null);
        synchronized (observers) {
            // Removing an observer that is not in the list leaves it unchanged.
            observers.remove(overlayViewProviderObserver);
        }
    }

    /**
     * Declares no methods, so observers receive no callbacks through it.
     */
    public interface Observer2 {

    }
}
