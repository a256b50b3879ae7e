/*
 * Lifecycle-aware navigator that keeps its own list of ScreenEntry records beside the
 * FragmentManager back stack. It defers showing screens while the owner is not started.
 * navigateWithArgs always records an entry. When stopped, that entry is marked inactive, and on
 * ON_START flushPending shows each inactive entry in list order through the subclass's present.
 * onBackPressed and resetToRoot change the entry list together with the back stack, and the top
 * fragment may intercept back if it is a BackHandler.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.ui.navigation.BackHandler;
import app.ui.navigation.Navigator;
import app.ui.navigation.ScreenEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MVVMRouter implements Navigator, GenericLifecycleObserver {

    public final FragmentManager fragmentManager;
    public
    @IdRes
    int containerId;

    @Nullable public List<ScreenEntry> entries;
    public boolean started = false;

    public MVVMRouter(final LifecycleOwner lifecycleOwner,
            final FragmentManager fragmentManager,
            final @IdRes int containerId) {

        this.fragmentManager = fragmentManager;
        this.containerId = containerId;

        // Registering here lets the owner's ON_START and ON_STOP events drive the started flag
        // through onStateChanged.
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void addFragment(final Fragment fragment, final String tag) {

        // Each added fragment goes on the back stack under its tag, so a back press can pop it.
        // commit is asynchronous, so the fragment appears after this method returns.
        fragmentManager
                .beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void replaceFragment(final Fragment fragment, final String tag) {

        fragmentManager
                .beginTransaction()
                .replace(containerId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public boolean onBackPressed() {

        // do not pop the last leaf
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            return false;
        }

        // Only the top entry's tag is looked up. If entries is null or empty, current is null and
        // the pop goes ahead without asking any fragment.
        final ScreenEntry entry = currentEntry();
        final Fragment current =
                entry != null ? fragmentManager.findFragmentByTag(entry.getTag()) : null;

        if (current instanceof BackHandler) {
            if (((BackHandler) current).canHandleBack()) {
                return true; // current intercepted back
            }
        }

        // The entry is dropped before popping so the list top matches the fragment that becomes
        // visible; a null entry leaves the list unchanged.
        removeEntry(entry);
        fragmentManager.popBackStack();
        return true; // back pressed
    }

    public boolean hasHistory() {
        // Both the entry list and the back stack must hold more than one item. For example, two
        // entries but a back stack count of 1 gives false.
        return entries != null && entries.size() > 1 && fragmentManager.getBackStackEntryCount() > 1;
    }

    /**
     * Resets the navigation history to the root screen.
     *
     * @return {@code true} if the history was cleared, {@code false} if we were already at root
     */
    public boolean resetToRoot() {
        if (!hasHistory()) {
            return false;
        }

        // popBackStackImmediate applies each pop at once, so the count drops on every pass and the
        // loop ends at one remaining back stack entry.
        while (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        }

        // Replace all entries with a single root entry
        entries.clear();
        // The list ends with exactly one entry tagged "root" with no arguments, whatever tag the
        // fragment left on the stack has.
        addEntry(new ScreenEntry("root", null));
        return true;
    }

    @Nullable
    public final ScreenEntry currentEntry() {
        // The most recently added entry is the current screen.
        return entries != null && !entries.isEmpty()
                ? entries.get(entries.size() - 1)
                : null;
    }

    @Override
    public void navigate(@NonNull final String route) {
        navigateWithArgs(route, null);
    }

    @Override
    public void navigateWithArgs(@NonNull final String route, @Nullable final Bundle args) {
        // The entry is recorded before the started check, so a navigation made while stopped is
        // kept for flushPending rather than lost.
        final ScreenEntry entry = new ScreenEntry(route, args);
        addEntry(entry);

        if (!started) {
            // State is unavailable
            entry.setActive(false);
            return;
        }

        // State is available, can present now
        present(route, args);
    }

    // Add entry to the underlying list
    public final void addEntry(final ScreenEntry entry) {
        if (entries == null) {
            // A copy-on-write list lets flushPending loop over a snapshot. Entries added during
            // that loop, for example by present, cause no ConcurrentModificationException and are
            // not visited by it.
            entries = new CopyOnWriteArrayList<>();
        }
        entries.add(entry);
    }

    public final void removeEntry(final ScreenEntry entry) {
        if (entries != null) {
            entries.remove(entry);
        }
    }

    /**
     * Shows the screen for route. It is called from navigateWithArgs when started, and from
     * flushPending for deferred entries.
     */
    public abstract void present(@NonNull final String route, @Nullable final Bundle args);

    public final void flushPending() {
        // started is set first, so a navigation triggered from inside present is shown at once
        // instead of being deferred again.
        started = true;
        if (entries != null) {
            for (ScreenEntry entry : entries) {
                // Each deferred entry is marked active before it is presented, so a later flush
                // does not present it again.
                if (!entry.isActive()) {
                    entry.setActive(true);
                    present(entry.getTag(), entry.getArguments());
                }
            }
        }
    }

    @Override
    public void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {

        switch (event) {
        case ON_START:
            // ON_STOP only clears the flag. Navigations made while stopped are queued as inactive
            // entries until the next ON_START flushes them.
            started = true;
            flushPending();
            break;
        case ON_STOP:
            started = false;
            break;
        default:
            break;
        }
    }
}
