/*
 * Abstract fragment that shows tab screens in a non-swipeable ViewPager under a toolbar and app
 * bar. onViewReady builds the pager adapter from the subclass's provideTabs, links the pager to
 * the tab layout and adds a tab-selection listener. It then binds the toolbar, lets the subclass
 * fill tab content, and finally opens a tab named in the arguments. The hosting activity must
 * implement UploadResultListener: it is stored in onAttach, told each selected tab's tag, and
 * released in onDetach. loadAvatar shows the session user's avatar in the toolbar, with a letter
 * tile as fallback.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.base.tabs;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.AttachedTabsLayout;
import com.garrito.kiteworks.presentation.customui.views.NonSwipeViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.session.UserSession;
import app.main.inject.UploadResultListener;
import app.menu.callback.MenuHostMarker;
import app.tabs.TabPagerAdapter;
import app.tabs.TabsBuilder;
import app.tabs.TabsHost;
import app.tabs.TabsListener;
import app.model.SessionProfile;
import app.ui.fragment.base.LifecycleGuardFragment;
import app.ui.common.LetterTileBitmapFactory;
import app.ui.common.layout.LayoutUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TabsContainerFragment extends LifecycleGuardFragment implements TabsHost, TabsListener, MenuHostMarker {

    @BindView(R.id.tabs_layout) public AttachedTabsLayout tabs;
    @BindView(R.id.app_bar_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.toolbarForTab_id) public Toolbar toolbar;
    @BindView(R.id.toolbar_avatar) public ImageView ivToolbarAvatar;
    @BindView(R.id.toolbar_title) public TextView tvToolbarTitle;
    @BindView(R.id.coordinatorLayout) public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.viewPager) public NonSwipeViewPager viewPager;

    public UserSession session;
    public TabPagerAdapter pagerAdapter;
    public UploadResultListener tabInfoService;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    public abstract TabsBuilder provideTabs();

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // The adapter must exist before setAdapter and setupTabs, because setupWithViewPager
        // builds the tabs from the pager's adapter.
        setupPagerAdapter();

        // Five pages on each side of the current one stay alive, so moving between nearby tabs
        // does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(pagerAdapter);
        // With swiping off, the page changes only through the tab layout or selectTab.
        viewPager.setPagingEnabled(false);

        setupTabs();

        addTabListener();

        onToolbarBound(toolbar);

        setupTabContent();

        // This runs last so the tabs and pages it selects from already exist.
        selectTabFromArguments();
    }

    public void loadAvatar() {
        LetterTileBitmapFactory tileBitmapFactory = new LetterTileBitmapFactory(requireContext());
        // The letter tile made from the user's name is shown both when the image URI is empty and
        // when loading fails.
        BitmapDrawable avatarPlaceholder = new BitmapDrawable(tileBitmapFactory.createLetterBitmap(session.getUser().getName()));

        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .extraForDownloader(new SessionProfile(session, session.getUser().getProfileImage(), session.getUser().getUserId()))
                .cacheInMemory(true)
                .showImageForEmptyUri(avatarPlaceholder)
                .showImageOnFail(avatarPlaceholder)
                .displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer())
                .cacheOnDisk(true)
                .build();

        // The load key is the account server joined with the user id, for example "s" and "42"
        // give "s42". The loader uses it as the image's URI and cache key.
        final String key = session.getAccount().getAccountServer() + session.getUser().getUserId();
        ImageLoader.getInstance().displayImage(key, ivToolbarAvatar, options);
    }

    @Override
    public void setToolbar(final Toolbar toolbar, int title) {
        onToolbarItemSelected(toolbar, title);
        LayoutUtils.setupToolbar(requireContext(), toolbar, appBarLayout, true);
    }

    @Override
    public void setFab(@Nullable FloatingActionButton fab) {
        LayoutUtils.setupFab(getContext(), fab, coordinatorLayout);
    }

    public void expandAppBar() {
        appBarLayout.setExpanded(true, true);
    }

    public void selectTab(String tag, boolean smooth) {
        // A tag's index is its position in the adapter's tab-map key order, so this relies on that
        // order matching the page order. An unknown or null tag gives -1, and then nothing
        // changes.
        List<String> tabTags = new ArrayList<>(pagerAdapter.getTabs().keySet());
        int index = tabTags.indexOf(tag);

        if (index > -1) {
            viewPager.setCurrentItem(index, smooth);
        }
    }

    public abstract void setupTabContent();

    public void addTabListener() {
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                expandAppBar();
                // Every tab must carry a tag, or toString throws. The tab's tag is reported to the
                // hosting activity with an empty second argument and false.
                tabInfoService.onFileUploaded(tab.getTag().toString(), "", false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void selectTabFromArguments() {
        if (getArguments() != null && !getArguments().isEmpty()) {
            // If the key is absent, tag is null, which selectTab ignores.
            final String tag = getArguments().getString("arg_open_tab_tag");
            selectTab(tag, false);
            // Arguments are cleared so this selection is applied once and not again when the view
            // is recreated.
            getArguments().clear();
        }
    }

    public final void setupTabs() {
        tabs.setupWithViewPager(viewPager);
        tabs.setTabIndicatorFullWidth(false);
    }

    public final void setupPagerAdapter() {
        pagerAdapter = new TabPagerAdapter(getContext(), getChildFragmentManager());

        TabsBuilder providerTabs = provideTabs();
        // Tabs are added to the pager adapter in the builder map's iteration order, which fixes
        // their page positions.
        for (Map.Entry<String, TabPagerAdapter.TabFactory> tab : providerTabs.getTabs().entrySet()) {
            pagerAdapter.addTab(tab.getKey(), tab.getValue());
        }
    }

    @Override
    public TabsListener getListener() {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement UploadResultListener; any other host fails here, and the
            // ClassCastException is rethrown as a RuntimeException.
            tabInfoService = (UploadResultListener) context;
        } catch (final ClassCastException e) {
            throw new RuntimeException("Activity should implement interface TabInfoService!");
        }
    }

    @Override
    public void onDetach() {
        // The listener is dropped before detaching so the fragment holds no reference to the old
        // activity.
        tabInfoService = null;
        super.onDetach();
    }
}
