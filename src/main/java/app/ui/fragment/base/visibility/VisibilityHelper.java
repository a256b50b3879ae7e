/*
 * Tracks a fragment's user-visible hint and runs registered visible or hidden callbacks when the
 * hint changes. dispatchVisibility compares the cached visible flag with the fragment's current
 * hint. If no fragment is attached, it sets pendingDispatch so that the next attachFragment
 * replays the dispatch. Callbacks live in lazily created lists without duplicates, and
 * detachFragment dispatches once more before clearing both lists and dropping the fragment.
 */
package app.ui.fragment.base.visibility;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class VisibilityHelper {
    @Nullable
    public List<VisibleCallback> visibleCallbacks;
    @Nullable
    public List<HiddenCallback> hiddenCallbacks;

    /**
     * Hint value at the last attach or dispatch, compared against the fragment's current hint to
     * detect a change.
     */
    public boolean visible;
    /**
     * Set when a dispatch is requested with no fragment attached; it forces the next dispatch to
     * run even if the hint matches visible.
     */
    public boolean pendingDispatch;

    public Fragment fragment;

    public VisibilityHelper() {
    }

    /**
     * May return a new list when the given one is null, so callers must store the result.
     * Duplicates are detected with equals.
     */
    @CheckResult
    public final <T> List<T> addUnique(T callback, List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (!list.contains(callback)) {
            list.add(callback);
        }

        return list;
    }

    public void addHiddenCallback(HiddenCallback callback) {
        registerHiddenCallback(callback, true);
    }

    public void addVisibleCallback(VisibleCallback callback) {
        registerVisibleCallback(callback, true);
    }

    /**
     * Runs the callback at once if currently hidden. With multicallback false it is stored only
     * while visible: hidden now means it runs now and is not kept, while visible now means it is
     * kept for the next hide.
     */
    public final void registerHiddenCallback(HiddenCallback callback, boolean multicallback) {
        if (!visible) {
            callback.run();
        }

        if (multicallback || visible) {
            hiddenCallbacks = addUnique(callback, hiddenCallbacks);
        }
    }

    /**
     * Mirror of registerHiddenCallback: runs at once if visible, and with multicallback false it
     * is stored only while hidden.
     */
    public final void registerVisibleCallback(VisibleCallback callback, boolean multicallback) {
        if (visible) {
            callback.run();
        }

        if (multicallback || !visible) {
            visibleCallbacks = addUnique(callback, visibleCallbacks);
        }
    }

    public void attachFragment(@NonNull Fragment fragment) {
        this.fragment = fragment;
        // visible is taken from the current hint before the replay, so a pending dispatch runs the
        // callbacks for the current state. For example, with the hint true, the visible callbacks
        // run.
        this.visible = fragment.getUserVisibleHint();

        if (pendingDispatch) {
            dispatchVisibility();
            pendingDispatch = false;
        }
    }

    public void detachFragment() {
        // Dispatches before clearing so a hint change since the last dispatch still reaches its
        // callbacks.
        dispatchVisibility();

        if (visibleCallbacks != null) {
            visibleCallbacks.clear();
        }

        if (hiddenCallbacks != null) {
            hiddenCallbacks.clear();
        }

        fragment = null;
    }

    public boolean isVisibleToUser() {
        return this.visible;
    }

    public void dispatchVisibility() {
        if (fragment == null) {
            pendingDispatch = true;
            return;
        }

        // For example, visible false with the hint now true runs each visible callback and sets
        // visible to true; an unchanged hint with nothing pending does nothing.
        if (visible != fragment.getUserVisibleHint() || pendingDispatch) {
            if (pendingDispatch) {
                pendingDispatch = false;
            }

            if (fragment.getUserVisibleHint()) {
                if (visibleCallbacks != null && !visibleCallbacks.isEmpty()) {
                    for (VisibleCallback callback : visibleCallbacks) {
                        callback.run();
                    }
                }
            } else {
                if (hiddenCallbacks != null && !hiddenCallbacks.isEmpty()) {
                    for (HiddenCallback callback : hiddenCallbacks) {
                        callback.run();
                    }
                }
            }

            // Updated after the callbacks run, so a callback calling isVisibleToUser still sees
            // the old state.
            visible = fragment.getUserVisibleHint();
        }
    }

    public interface HiddenCallback {
        void run();
    }

    public interface VisibleCallback {
        void run();
    }
}
