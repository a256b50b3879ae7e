package h.h.f0.inspector;

/**
 * Utilities for dealing with custom {@link PropertyView}s.
 */
public final class PropertyViewHelper {

    public static void onAttach(PropertyView view) {

    }

    public static void onDetach(PropertyView view) {
    }

    /**
     * Always returns false, whatever view is passed, even null.
     */
    public static boolean canRestoreState(PropertyView view) {
        return false;
    }

}
