/*
 * Connects the gated lifecycle hooks to a LifecycleController that holds the presenter wrapper
 * built by createPresenter. Each *Ready override first calls super and then forwards to the
 * matching controller method. Options-menu callbacks go to the wrapper before the framework. The
 * fragment tracks the network type, refreshing it on create and resume and listening for changes
 * only between start and stop. It also builds callbacks for task results and errors that either
 * show a generic error or dismiss the menu.
 */
package app.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.presentation.android.App;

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
import app.task.pagination.PaginationTask;
import app.ui.fragment.base.pending.PendingCallbackQueue;

public abstract class PresenterFragment<Wrapper extends ViewWrapper> extends LifecycleGuardFragment implements
        ViewWrapper.WrapperBridge, NetworkMonitor.NetworkListener, ErrorCallback, MenuEvents {
    /**
     * Last known network type: read from NetworkMonitor in onCreateReady and onResumeReady, and
     * replaced by onNetworkChanged while the listener is registered.
     */
    public NetworkMonitor.NetworkType navigator;
    /**
     * Built at construction and named after the concrete subclass, so it exists before any
     * lifecycle hook; the wrapper itself is set later in onCreateReady.
     */
    public final LifecycleController<Wrapper> presenter = new LifecycleController<>(getClass().getName());
    /**
     * Null until onCreateReady, which builds a new queue and registers it with the controller.
     */
    public PendingCallbackQueue pendingQueue;

    /**
     * Ignores the tag and current value: it dismisses the menu and then hands the error to
     * onError3.
     */
    private void handleError(TaskTag tag, Throwable error, Object currentValue) {
        this.onMenuDismissed();
        onError3(error);
    }

    /**
     * For one-shot and pagination task classes the value must be a OneShotTaskConfig, since other
     * types fail the cast. A loading config shows the generic error and a finished one dismisses
     * the menu. Any other task class always shows the generic error.
     */
    private void handleResult(TaskTag tag, Object currentValue) {
        if (DefaultOneShotTask.class.isAssignableFrom(tag.getTaskClass())) {
            OneShotTaskConfig config = (OneShotTaskConfig) currentValue;
            if (config.isLoading()) {
                showGenericError();
            } else {
                onMenuDismissed();
            }
        }
        else if (PaginationTask.class.isAssignableFrom(tag.getTaskClass())){
            OneShotTaskConfig config = (OneShotTaskConfig) currentValue;
            if (config.isLoading()) {
                showGenericError();
            } else {
                onMenuDismissed();
            }
        }else {
            showGenericError();
        }
    }
    
    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        presenter.onViewCreated(view);
    }

    @Override
    public void onViewStateRestoredReady(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestoredReady(savedInstanceState);
        presenter.onCreateView(savedInstanceState);
    }

    /**
     * Returns a reference to handleError bound to this fragment, for use as a task-manager error
     * callback.
     */
    public app.task.manager.base.ErrorCallback<Object> createErrorHandler() {
        return this::handleError;
    }

    public StatusCallback createResultHandler() {
        return this::handleResult;
    }

    public Wrapper getPresenter() {
        return presenter.getWrapper();
    }

    public void addPresenterListener(LifecycleDelegate delegate) {
        presenter.registerDelegate(delegate);
    }

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType type) {
        navigator = type;
    }

    @Override
    public void close() {
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The wrapper sees the menu before the framework does; getPresenter needs the wrapper set
        // in onCreateReady.
        getPresenter().onCreateOptionsMenu(menu, inflater);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Short-circuits: when the wrapper consumes the item, super is not called.
        return getPresenter().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        getPresenter().onPrepareOptionsMenu(menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        // Order matters: the wrapper is set before the controller's onCreate, so that dispatch
        // reaches the new wrapper.
        navigator = App.getInstance().getCoreComponent().getNetworkMonitor().currentType();
        presenter.setWrapper(createPresenter());
        presenter.onCreate(savedInstanceState);

        // A new queue starts with ready false, so actions enqueued now are held until an onResume
        // reaches it through the controller.
        pendingQueue = new PendingCallbackQueue();
        presenter.registerDelegate(pendingQueue);
    }

    @Nullable
    @Override
    public final View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // View.NO_ID means the wrapper has no layout, and the fragment then gets no content view.
        // attachToRoot is false because the fragment manager adds the view itself.
        final int layoutId = getPresenter().getLayoutId();
        if (layoutId != View.NO_ID) {
            return inflater.inflate(layoutId, container, false);
        }
        return null;
    }

    @Override
    public void onDestroyReady() {
        super.onDestroyReady();
        // Records whether the host activity is finishing before onDestroy is dispatched, so the
        // controller has that flag during teardown.
        presenter.setFinishing(getActivity().isFinishing());
        presenter.onDestroy();
    }

    @Override
    public void onDestroyViewReady() {
        super.onDestroyViewReady();
        presenter.onDestroyView();
    }

    @Override
    public void onPauseReady() {
        super.onPauseReady();
        presenter.onPause();
    }

    @Override
    public void onResumeReady() {
        super.onResumeReady();
        // Refreshed on resume because changes that happen while stopped are not heard; the
        // listener is only added in onStartReady.
        navigator = App.getInstance().getCoreComponent().getNetworkMonitor().currentType();
        presenter.onResume();
    }

    @Override
    public void onSaveStateReady(Bundle outState) {
        super.onSaveStateReady(outState);
        presenter.onSaveState(outState);
    }

    @Override
    public void onStartReady() {
        super.onStartReady();
        presenter.onStart();
        App.getInstance().getCoreComponent().getNetworkMonitor().addListener(this);
    }

    @Override
    public void onStopReady() {
        super.onStopReady();
        presenter.onStop();
        // Removing the listener here pairs with the add in onStartReady, limiting onNetworkChanged
        // to the started period.
        App.getInstance().getCoreComponent().getNetworkMonitor().removeListener(this);
    }

    public abstract Wrapper createPresenter();
}
