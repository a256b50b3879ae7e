package app.viewpager;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter that uses regular android views for displaying the content
 * and keeps the view hierarchy state of its pages.
 */
public abstract class ViewHierarchyPagerAdapter extends PagerAdapter {

    /**
     * Custom Parcelable for passing state around.
     * Only intended to be used internally for the process of saving / restoring adapter state.
     */
    public static final class SavedState implements Parcelable {

        /**
         * @param parcel The parcel with serialized view hierarchy states.
         * @param loader The classloader to use for loading parcelables.
         * @return A map of position of the page to array of view states.
         */
        @Nullable
        public static SparseArray<SparseArray<Parcelable>> readStatesMap(@NonNull final Parcel parcel, @NonNull final ClassLoader loader) {
            // Mirrors writeStatesMap: a count (-1 for null), then for each page its position
            // followed by its view-state array.
            final int mapSize = parcel.readInt();
            if (mapSize == -1) { // Array was null.
                return null;
            }
            final SparseArray<SparseArray<Parcelable>> parcelableArray = new SparseArray<>(mapSize);
            // The count is only a loop counter; the writer emits positions in ascending key order,
            // so append keeps the array sorted.
            for (int i = mapSize; i != 0; --i) {
                parcelableArray.append(parcel.readInt(), SavedState.readStateArray(parcel, loader));
            }
            return parcelableArray;
        }

        /**
         * @param parcel The parcel with the hierarchy state.
         * @param loader The classloader for loading the state.
         * @return A sparse array indexed by resource id of the Parcelable view state.
         */
        @Nullable
        public static SparseArray<Parcelable> readStateArray(@NonNull final Parcel parcel, @NonNull final ClassLoader loader) {
            // Mirrors writeStateArray: a count (-1 for null), then view id and Parcelable pairs.
            final int arraySize = parcel.readInt();
            if (arraySize == -1) { // Array was null.
                return null;
            }
            final SparseArray<Parcelable> parcelableArray = new SparseArray<>(arraySize);
            for (int i = arraySize; i != 0; --i) {
                // The loader must be able to load every saved view-state class, or reading fails.
                parcelableArray.append(parcel.readInt(), parcel.readParcelable(loader));
            }
            return parcelableArray;
        }

        /**
         * @param parcel The parcel that the data will be written to.
         * @param view Sparse array of Parcelables that holds the state of the views.
         */
        public static void writeStatesMap(@NonNull final Parcel parcel, @Nullable final SparseArray<SparseArray<Parcelable>> view, final int flags) {
            // The null sentinel must match the -1 check in readStatesMap.
            if (view == null) {
                parcel.writeInt(-1); // Indicate that the array was null.
                return;
            }
            final int mapSize = view.size();
            parcel.writeInt(mapSize);
            for (int i = 0; i != mapSize; ++i) {
                parcel.writeInt(view.keyAt(i));
                writeStateArray(parcel, view.valueAt(i), flags);
            }
        }

        /**
         * @param parcel The parcel that the data will be written to.
         * @param view Sparse array of Parcelables that holds the state of the views.
         */
        public static void writeStateArray(@NonNull final Parcel parcel, @Nullable final SparseArray<Parcelable> view, final int flags) {
            if (view == null) {
                parcel.writeInt(-1); // Indicate that the array was null.
                return;
            }
            final int mapSize = view.size();
            parcel.writeInt(mapSize);
            for (int i = 0; i != mapSize; ++i) {
                parcel.writeInt(view.keyAt(i));
                // writeParcelable stores the class name, so readParcelable can recreate each state
                // with the given loader.
                parcel.writeParcelable(view.valueAt(i), flags);
            }
        }

        @SuppressWarnings({"WeakerAccess", "unused"})
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(@NonNull final Parcel parcel) {
                // This class's loader is used because the view-state classes are not known here.
                final SparseArray<SparseArray<Parcelable>> arrayMap = readStatesMap(parcel, SavedState.class.getClassLoader());
                return new SavedState(arrayMap);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };

        @NonNull
        public final SparseArray<SparseArray<Parcelable>> savedStates;

        /**
         * @param savedStates A map of position of the page to array of view states.
         */
        public SavedState(@Nullable final SparseArray<SparseArray<Parcelable>> savedStates) {
            // A null map becomes an empty one, so this field is never null after construction.
            this.savedStates = savedStates == null ? new SparseArray<>() : savedStates;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull final Parcel parcel, final int flags) {
            writeStatesMap(parcel, savedStates, flags);
        }
    }

    /**
     * List of currently active views.
     */
    @NonNull
    public final SparseArray<View> activeViews;

    /**
     * Saved state for currently active views.
     */
    @Nullable
    public SparseArray<SparseArray<Parcelable>> savedStates;

    /**
     * @param flash Initial capacity of the active views array.
     */
    public ViewHierarchyPagerAdapter(@IntRange(from = 1) final int flash) {
        // activeViews grows past this capacity when needed.
        activeViews = new SparseArray<>(flash);
    }

    /**
     * Instantiate page view.
     *
     * @param container Parent view.
     * @param position The position of the page.
     * @return View to be displayed.
     */
    public abstract View createView(@NonNull final ViewGroup container, final int position);

    /**
     * Destroy page view.
     *
     * @param container Parent view.
     * @param position The position of the page.
     * @param view View to be destroyed.
     */
    public abstract void destroyView(@NonNull final ViewGroup container, final int position, final View view);

    /**
     * Gives the chance to save currently active views states.
     */
    @Override
    public final SavedState saveState() {
        // Save currently active views.
        for (int i = 0; i < activeViews.size(); i++) {
            // Active pages were never destroyed, so their state is captured here; the returned
            // SavedState holds the same map instance, not a copy.
            saveViewState(activeViews.keyAt(i), activeViews.valueAt(i));
        }
        return new SavedState(savedStates);
    }

    public final void saveViewState(final int position, @NonNull final View view) {
        // A fresh array per call replaces any earlier state for this position.
        final SparseArray<Parcelable> state = new SparseArray<>();
        view.saveHierarchyState(state);
        final SparseArray<SparseArray<Parcelable>> states = savedStates;
        // Before the first instantiateItem or restoreState, the map is null and the state is
        // dropped.
        if (states != null) {
            states.put(position, state);
        }
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        final View view = (View) object;
        // The state is saved after destroyView but while the view is still in the container;
        // removing it from activeViews keeps saveState from saving it again.
        destroyView(container, position, view);
        saveViewState(position, view);
        container.removeView(view);
        activeViews.remove(position);
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        // Created lazily, so saveViewState only starts keeping states once a page has been built.
        if (savedStates == null) {
            savedStates = new SparseArray<>();
        }
        final View view = createView(container, position);
        if (view == null) {
            throw new NullPointerException("CreateView must not return null. (Position: " + position + ')');
        }

        // Restore saved state if we have any.
        SparseArray<Parcelable> savedState = savedStates.get(position);
        if (savedState != null) {
            // State is restored before addView, so the view is attached already holding its saved
            // hierarchy state.
            view.restoreHierarchyState(savedState);
        }

        container.addView(view);
        activeViews.put(position, view);

        return view;
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        // Each page's object is its own view.
        return view == object;
    }

    @Override
    public final void restoreState(final Parcelable state, final ClassLoader loader) {
        // Assumes state came from saveState. The restored map is never null, and pages that are
        // already active are not re-restored.
        savedStates = ((SavedState) state).savedStates;
    }
}
