/*
 * Fetches a CoreComponent lazily from the App singleton and uses it to gate the fragment
 * lifecycle. onCreate runs onCreateReady only once that component exists, and then sets created.
 * Each other callback forwards to its *Ready hook only when the component is present and created
 * is true. The overrides marked final keep subclasses on the hooks. Setup hooks run after the
 * framework's super call, and stop and destroy hooks run before it.
 */
package app.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.presentation.android.App;

import app.di.component.CoreComponent;
import app.ui.mvvm.MvvmFragment;

/**
 * Forwards lifecycle callbacks to the *Ready hooks only once the data component is available.
 */
public abstract class LifecycleGuardFragment extends MvvmFragment {
    /**
     * Stays null until App returns a non-null data component, so ensureComponent retries on every
     * callback until one arrives.
     */
    public CoreComponent component;
    /**
     * Set only after onCreateReady returns; if the component was missing at onCreate this stays
     * false for the fragment's life, so no later hook fires even if the component appears
     * afterwards.
     */
    public boolean created;

    public CoreComponent getComponent() {
        return component;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ensureComponent() && created) {
            onActivityCreatedReady(savedInstanceState);
        }
    }

    @CallSuper
    public void onActivityCreatedReady(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ensureComponent()) {

            // onCreateReady is the only hook that does not also require created, because this call
            // is what sets it.
            onCreateReady(savedInstanceState);
            created = true;
        }
    }

    @CallSuper
    public void onCreateReady(@Nullable Bundle bundle) {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ensureComponent() && created) {
            return createContentView(inflater, container, savedInstanceState);
        }

        // When not ready, an empty View is returned instead of null; onViewCreated still gets a
        // view, and its own gate then skips onViewReady.
        return new View(getContext());
    }

    @Nullable
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Default of null gives the fragment no view; subclasses supply the real layout.
        return null;
    }

    @Override
    public void onDestroy() {
        // Teardown hooks run before super.onDestroy so subclasses release their state while the
        // fragment has not yet finished destroying.
        if (ensureComponent() && created) {
            onDestroyReady();
        }

        super.onDestroy();
    }

    @CallSuper
    public void onDestroyReady() {
    }

    @Override
    public void onDestroyView() {
        if (ensureComponent() && created) {
            onDestroyViewReady();
        }

        super.onDestroyView();
    }

    @CallSuper
    public void onDestroyViewReady() {
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ensureComponent() && created) {
            onPauseReady();
        }
    }

    @CallSuper
    public void onPauseReady() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (ensureComponent() && created) {
            onResumeReady();
        }
    }

    @CallSuper
    public void onResumeReady() {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ensureComponent() && created) {
            onSaveStateReady(outState);
        }
    }

    @CallSuper
    public void onSaveStateReady(Bundle outState) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (ensureComponent() && created) {
            onStartReady();
        }
    }

    @CallSuper
    public void onStartReady() {
    }

    @Override
    public final void onStop() {
        // As with destroy, the stop hook runs before super.onStop, the reverse of the start and
        // resume order.
        if (ensureComponent() && created) {
            onStopReady();
        }
        super.onStop();
    }

    @CallSuper
    public void onStopReady() {
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ensureComponent() && created) {
            onViewReady(view, savedInstanceState);
        }
    }

    @CallSuper
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (ensureComponent() && created) {
            onViewStateRestoredReady(savedInstanceState);
        }
    }

    @CallSuper
    public void onViewStateRestoredReady(Bundle savedInstanceState) {
    }

    /**
     * Returns true once a component is cached; a null result from App leaves the field null so the
     * next call asks again.
     */
    public boolean ensureComponent() {
        if (component == null) {
            component = App.getInstance().getDataComponent();
        }

        return component != null;
    }

}
