/*
 * Base fragment that forwards toolbar events to its host activity and keeps a VisibilityHelper in
 * step with its view lifecycle and user-visible hint, attaching it when the view is created and
 * detaching it when the view is destroyed.
 */
package app.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.logging.AppLogger;
import app.menu.callback.ToolbarCallback;
import app.ui.fragment.base.visibility.VisibilityHelper;

public abstract class ToolbarHostFragment extends Fragment implements ToolbarCallback {
    public final VisibilityHelper visibilityHelper = new VisibilityHelper();

    @Override
    public void onToolbarItemSelected(@NonNull Toolbar menu, int menuItem) {
        Activity activity = getActivity();
        // The host activity must implement ToolbarCallback; any other activity class gets a
        // RuntimeException naming its package.
        if (activity instanceof ToolbarCallback) {
            ((ToolbarCallback) activity).onToolbarItemSelected(menu, menuItem);
        } else {
            throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
        }
    }

    @Override
    public void onToolbarBound(@NonNull Toolbar menu) {
        Activity activity = getActivity();
        if (activity instanceof ToolbarCallback) {
            ((ToolbarCallback) activity).onToolbarBound(menu);
        } else {
            throw new RuntimeException("Can't support this activity class " + activity.getPackageName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.info(getClass().getSimpleName() + " -> created");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching dispatches any pending visibility change and then clears every registered
        // callback, so callbacks must be registered again for the next view.
        visibilityHelper.detachFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching reads the current hint and replays any dispatch that was requested while no
        // view existed.
        visibilityHelper.attachFragment(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may be called before the view exists; the helper then marks the dispatch as pending
        // and runs it on attachFragment.
        visibilityHelper.dispatchVisibility();
    }
}
