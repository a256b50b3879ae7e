/*
 * Connects MainViewWrapper's two view fields to views found by id in an inflated layout, and
 * releases them later. The constructor throws if either id is missing or the view has the wrong
 * type. unbind may run once; a second call throws IllegalStateException.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrito.kiteworks.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainViewWrapper_ViewBinding implements Unbinder {
  public MainViewWrapper target;

  @UiThread
  public MainViewWrapper_ViewBinding(MainViewWrapper target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.main_screen_navigation_layout, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainViewWrapper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind fails the null check above
    // instead of touching the wrapper again.
    this.target = null;

    target.bottomNavigationView = null;
    target.fragmentContent = null;
  }
}
