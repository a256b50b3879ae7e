/*
 * Activity base that creates and injects its dependency component before ControllerActivity's
 * create flow runs.
 */
package com.garrito.kiteworks.presentation.uicore.activities.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;

import app.lifecycle.ViewWrapper;
import app.menu.callback.ErrorCallback;
import app.menu.callback.MenuEvents;

/**
 * A generic controller activity to be used with dependency injection.
 */
@Deprecated
public abstract class InjectedControllerActivity<Wrapper extends ViewWrapper, Component> extends
        ControllerActivity<Wrapper> implements ViewWrapper.WrapperBridge, ErrorCallback, MenuEvents {

    public Component component;

    public abstract void injectComponent(Component component);

    public abstract Component createComponent();

    @CallSuper
    public void onComponentReady() {
        // Can be overriden
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        // Injection must finish before super.onAuthorizedCreate, because that call invokes
        // createPresenter, which may rely on injected fields. onComponentReady runs in between.
        component = createComponent();
        injectComponent(component);
        onComponentReady();
        super.onAuthorizedCreate(savedInstanceState);
    }
}
