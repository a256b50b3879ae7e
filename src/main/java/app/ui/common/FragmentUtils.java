/*
 * Finds a fragment's host for a given type by checking its direct parent fragment first, then its
 * activity. It returns whichever matches first, or null.
 */
package app.ui.common;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentUtils {

    /**
     * Only the immediate parent is checked, not ancestors further up. The unchecked casts are
     * guarded by clazz.isInstance. A detached fragment has a null activity, so the result can be
     * null.
     */
    @Nullable
    public static <T> T findHost(Fragment fragment, Class<T> clazz) {

        Fragment parent = fragment.getParentFragment();
        if (parent != null && clazz.isInstance(parent)) {
            return (T) parent;
        }

        FragmentActivity activity = fragment.getActivity();
        if (activity != null && clazz.isInstance(activity)) {
            return (T) activity;
        }

        return null;
    }
}
