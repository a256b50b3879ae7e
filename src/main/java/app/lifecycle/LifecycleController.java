/*
 * Fans each lifecycle callback out to the registered delegates, in registration order, after
 * running its own inherited handling, and drives the view wrapper's binding and state around those
 * calls. The controller is itself a delegate, so one controller can be registered in another.
 * setWrapper must come before onViewCreated, onCreateView, onSaveState and onDestroyView, which
 * use the wrapper without a null check. onDestroy ends the cycle: it unregisters and clears every
 * delegate and drops the wrapper.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class LifecycleController<Wrapper extends ViewWrapper> extends LifecycleDelegate {

    public final String className;
    /**
     * Registration order is dispatch order; the same delegate added twice receives each callback
     * twice.
     */
    public final List<LifecycleDelegate> delegates;
    public Wrapper wrapper;

    public LifecycleController(String className) {
        this.className = className;
        this.delegates = new ArrayList<>();
    }

    public void registerDelegate(LifecycleDelegate delegate) {
        // Marks the delegate registered under this controller's class name, so its checkRegistered
        // passes.
        delegate.attach(className, true);
        delegates.add(delegate);
    }

    public Wrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(@NonNull Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (LifecycleDelegate delegate : delegates) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView) {
        // Views are bound before delegates run, so delegates can rely on the wrapper's bound
        // views.
        wrapper.bindViews(rootView);
        for (LifecycleDelegate delegate : delegates) {
            delegate.onViewCreated(rootView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (LifecycleDelegate delegate : delegates) {
            delegate.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //@formatter:off
        for (LifecycleDelegate delegate : delegates) {
            delegate.onDestroy();
            // Each delegate gets onDestroy while still registered, then is marked unregistered, so
            // later checkRegistered calls on it throw.
            delegate.attach(className, false);
        }
        //@formatter:on
        delegates.clear();
        // After this the controller holds no delegates and needs a new wrapper before any view
        // callback.
        wrapper = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        for (LifecycleDelegate delegate : delegates) {
            delegate.onStart();
        }
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The wrapper restores its state before the delegates, matching onSaveState, where it also
        // goes first.
        wrapper.onRestoreState(savedInstanceState);

        for (LifecycleDelegate delegate : delegates) {
            delegate.onCreateView(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (LifecycleDelegate delegate : delegates) {
            delegate.onResume();
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);

        wrapper.onSaveState(outState);

        for (LifecycleDelegate delegate : delegates) {
            delegate.onSaveState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (LifecycleDelegate delegate : delegates) {
            delegate.onPause();
        }
    }

    @Override
    public String toString() {
        return "Controller{" +
                "className='" + className + '\'' +
                ", delegatorsList=" + delegates +
                '}';
    }

    @Override
    public void onStop() {
        super.onStop();
        for (LifecycleDelegate delegate : delegates) {
            delegate.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (LifecycleDelegate delegate : delegates) {
            delegate.onDestroyView();
        }
        // Delegates release their view work first; unbinding afterwards keeps the views valid
        // while they do.
        wrapper.unbindViews();
    }

    @Override
    public void setFinishing(boolean finishing) {
        super.setFinishing(finishing);
        for (LifecycleDelegate delegate : delegates) {
            delegate.setFinishing(finishing);
        }
    }
}
