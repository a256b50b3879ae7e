/*
 * Base for screen wrappers that receive tab callbacks and apply them to a shared app bar and
 * coordinator layout. Both layout fields are filled by view binding, so the callbacks depend on
 * binding having run first. The floating button is set up against the coordinator layout, the
 * toolbar inside the app bar, and header views are swapped into the app bar under a fixed id.
 */
package com.garrito.kiteworks.presentation.uicore.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.tabs.TabsListener;
import app.lifecycle.ViewWrapper;
import app.ui.common.layout.LayoutUtils;

/**
 * The Class AttachedScreenViewWrapper.
 */
public abstract class AttachedScreenViewWrapper<Bridge extends ViewWrapper.WrapperBridge> extends
		ViewWrapper<Bridge> implements TabsListener {

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Constructors
	// //////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Instantiates a new attached screen view wrapper.
	 * 
	 * @param bridge
	 *            the bridge
	 */
	public AttachedScreenViewWrapper(Bridge bridge) {
		super(bridge);
	}

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Attributes
	// //////////////////////////////////////////////////////////////////////////////////////////

	@BindView(R.id.app_bar_layout)
	public AppBarLayout appBarLayout;

	@BindView(R.id.coordinatorLayout)
	public CoordinatorLayout coordinatorLayout;

	// //////////////////////////////////////////////////////////////////////////////////////////
	// Implementation of TabsListener
	// //////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void setFab(@Nullable FloatingActionButton fab) {
		// A null fab is passed unchanged to LayoutUtils.setupFab together with the coordinator
		// layout.
		LayoutUtils.setupFab(getContext(), fab, coordinatorLayout);
	}

	@Override
	public void setToolbar(@NonNull Toolbar toolbar, int menu) {
		// The bridge is given the toolbar and menu id before LayoutUtils configures the toolbar
		// inside the app bar.
		bridge.onToolbarItemSelected(toolbar, menu);
		LayoutUtils.setupToolbar(getContext(), toolbar, appBarLayout, false);
	}

	@Override
	public void setHeaderView(@Nullable View actionBarView) {
		// Swaps whatever view sits under actionBarView_id in the app bar for the new header, which
		// may be null.
		LayoutUtils.swapViewWithAnimation(R.id.actionBarView_id, appBarLayout, actionBarView, null, null, false);
	}

}
