/*
 * Creates the component, injects it and runs onComponentInjected before calling the parent's
 * onCreateReady, so injected fields are already set when that parent step calls createPresenter.
 */
package app.ui.fragment.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.lifecycle.ViewWrapper;

public abstract class ComponentFragment<Wrapper extends ViewWrapper, Component> extends PresenterFragment<Wrapper> {
    /**
     * Set once per onCreateReady from createComponent and passed to injectComponent.
     */
    public Component injectedComponent;

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        injectedComponent = createComponent();
        injectComponent(injectedComponent);
        onComponentInjected();

        super.onCreateReady(savedInstanceState);
    }

    public abstract Component createComponent();

    public abstract void injectComponent(Component component);

    @CallSuper
    public void onComponentInjected() {

    }
}
