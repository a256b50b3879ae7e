/*
 * Binds a screen's views with ButterKnife and gives them shared helpers: snackbar messages, error
 * forwarding and empty menu hooks. The bridge supplies context, closing and error handling from
 * the host. bindViews must run before anything that reads rootView, and unbindViews releases the
 * binding; a layout id of -1 marks a wrapper with no view.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrito.kiteworks.R;

import app.menu.callback.ToolbarCallback;
import app.ui.snackbar.SnackbarHelper;

public abstract class ViewWrapper<Bridge extends ViewWrapper.WrapperBridge> {
    public final Bridge bridge;
    public View rootView;
    public Unbinder unbinder;

    public ViewWrapper(Bridge bridge) {
        this.bridge = bridge;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @CallSuper
    public void bindViews(View view) {
        // A -1 layout id means there is no view to bind, so binding is refused.
        if (getLayoutId() == -1) {
            throw new RuntimeException("You can't bindActions this wrapper without View");
        }
        this.rootView = view;
        unbinder = ButterKnife.bind(this, view);
    }

    public Context getContext() {
        return bridge.getContext();
    }

    public void onSaveState(@NonNull Bundle outState) {

    }

    public void onRestoreState(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Default menu hooks return false, meaning the event is not handled.
     */
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        return false;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public final View getCoordinatorView() {
        // Snackbars anchor on the coordinatorLayout child when present, else on the root; rootView
        // must be bound here.
        final View coordinator = rootView.findViewById(R.id.coordinatorLayout);
        return coordinator != null ? coordinator : rootView;
    }

    public void onError2(Throwable throwable) {
        bridge.onError3(throwable);
    }

    public void showMessageRes(@StringRes int messageRes, int length) {
        // Resolves the string resource through the bridge's context before showing it.
        final String s = getContext().getString(messageRes);

        SnackbarHelper.showSnackbar(getCoordinatorView(),
                s,
                length,
                null,
                null);
    }

    public void showMessage(String s, int length) {
        SnackbarHelper.showSnackbar(getCoordinatorView(),
                s,
                length,
                null,
                null);
    }

    @CallSuper
    public void unbindViews() {
        if (getLayoutId() == -1) {
            return;
        }

        // Only a bound wrapper has an unbinder; rootView is cleared with it, so a second call does
        // nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
            rootView = null;
        }
    }

    public interface WrapperBridge extends ToolbarCallback {
        Context getContext();

        void close();

        void onError3(Throwable throwable);
    }
}
