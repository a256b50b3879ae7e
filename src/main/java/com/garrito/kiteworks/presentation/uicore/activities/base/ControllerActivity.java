/*
 * Activity base that builds a ViewWrapper through createPresenter and forwards each authorized
 * lifecycle step, activity result and options menu call to it through a LifecycleController.
 * onAuthorizedCreate sets the wrapper before anything else touches it and inflates the wrapper's
 * layout when one is given. It then registers a PendingCallbackQueue as an extra delegate. Task
 * callbacks made by createErrorCallback and createResultCallback route back into this activity to
 * dismiss menus, report errors or show a progress dialog.
 */
package com.garrito.kiteworks.presentation.uicore.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;

import app.lifecycle.LifecycleController;
import app.lifecycle.LifecycleDelegate;
import app.lifecycle.ViewWrapper;
import app.menu.callback.ErrorCallback;
import app.menu.callback.MenuEvents;
import app.platform.NetworkMonitor;
import app.task.core.TaskTag;
import app.task.manager.base.StatusCallback;
import app.task.oneshot.DefaultOneShotTask;
import app.task.oneshot.OneShotTask.OneShotTaskConfig;
import app.ui.fragment.base.pending.PendingCallbackQueue;

/**
 * Base activity that hands its lifecycle and options menu callbacks to a {@link ViewWrapper}.
 */
@Deprecated
public abstract class ControllerActivity<Wrapper extends ViewWrapper> extends AuthorizedActivity implements
        ErrorCallback, MenuEvents, ViewWrapper.WrapperBridge, NetworkMonitor.NetworkListener {

    /**
     * Named after the runtime subclass, so each concrete activity gets its own controller name.
     */
    public final LifecycleController<Wrapper> presenter =
            new LifecycleController<>(getClass().getName());

    public PendingCallbackQueue pendingCallbacks;

    @NonNull
    public abstract Wrapper createPresenter();

    @Override
    public Context getContext() {

        return ControllerActivity.this;
    }

    /**
     * Returns the task manager's ErrorCallback, written with its full package name because the
     * menu package's ErrorCallback is also imported.
     */
    public app.task.manager.base.ErrorCallback createErrorCallback() {
        return this::handleError;
    }

    public StatusCallback createDefaultResultCallback() {
        return createResultCallback(true);
    }

    /**
     * showProgressOnDefault is captured and passed to showProgressDialog when a one-shot task
     * reports that it is loading.
     */
    public StatusCallback createResultCallback(boolean showProgressOnDefault) {
        return (name, data) -> handleResult(showProgressOnDefault, name, data);
    }

    public Wrapper getPresenter() {
        return presenter.getWrapper();
    }

    public void addCallback(final LifecycleDelegate delegate) {
        presenter.registerDelegate(delegate);
    }

    @Override
    public void close() {
        onBackPressed();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);
        presenter.setWrapper(createPresenter());
        // A layout id of -1 means the wrapper supplies no layout; in that case no content view is
        // set and onViewCreated is skipped.
        final int layout = getPresenter().getLayoutId();
        final boolean hasLayout = layout != -1;
        if (hasLayout) setContentView(layout);
        presenter.onCreate(savedInstanceState);
        // Runs after setContentView, so the root content view already holds the wrapper's layout.
        if (hasLayout) presenter.onViewCreated(findViewById(android.R.id.content));
        presenter.onCreateView(savedInstanceState);
        // The queue is created and registered only after the wrapper's create callbacks have run.
        pendingCallbacks = new PendingCallbackQueue();
        presenter.registerDelegate(pendingCallbacks);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The wrapper is asked first; the superclass handles the item only when the wrapper
        // returns false.
        return presenter.getWrapper().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean inflateOptionsMenu(Menu menu) {
        final Wrapper presenter = this.presenter.getWrapper();
        // When no wrapper is set yet, the call falls through to the superclass.
        return (presenter != null && presenter.onCreateOptionsMenu(menu, getMenuInflater())) ||
                super.inflateOptionsMenu(menu);
    }

    @Override
    public void onAuthorizedDestroy() {
        super.onAuthorizedDestroy();
        presenter.onDestroyView();
        // setFinishing runs between onDestroyView and onDestroy, so onDestroy can see whether the
        // activity is finishing.
        presenter.setFinishing(isFinishing());
        presenter.onDestroy();
    }

    @Override
    public void onAuthorizedPause() {
        super.onAuthorizedPause();
        presenter.onPause();
    }

    @Override
    public boolean prepareOptionsMenu(Menu menu) {
        final Wrapper presenter = this.presenter.getWrapper();
        return (presenter != null && presenter.onPrepareOptionsMenu(menu)) || super.prepareOptionsMenu(menu);
    }

    @Override
    public void onAuthorizedResume() {
        super.onAuthorizedResume();
        presenter.onResume();
    }

    @Override
    public void onAuthorizedSaveState(Bundle outState) {
        super.onAuthorizedSaveState(outState);
        presenter.onSaveState(outState);
    }

    @Override
    public void onAuthorizedStart() {
        super.onAuthorizedStart();
        presenter.onStart();
    }

    @Override
    public void onAuthorizedStop() {
        super.onAuthorizedStop();
        presenter.onStop();
    }

    private void handleError(final TaskTag invokeClass, final Throwable exception,
                             final Object data) {
        onMenuDismissed();
        onError3(exception);
    }

    private void handleResult(boolean showProgressOnDefault, final TaskTag invokeClass,
                              final Object data) {
        // Only tasks whose class is DefaultOneShotTask or a subclass have their data cast to
        // OneShotTaskConfig. Any other task, or a one-shot task that is not loading, just
        // dismisses the menu.
        if (DefaultOneShotTask.class.isAssignableFrom(invokeClass.getTaskClass())) {
            final OneShotTaskConfig config = (OneShotTaskConfig) data;
            if (config.isLoading()) showProgressDialog(null, showProgressOnDefault);
            else onMenuDismissed();
        } else onMenuDismissed();
    }
}
