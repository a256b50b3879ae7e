/*
 * Home screen tab container holding tabs for recent, favorite and offline files, plus shared files
 * when the session allows file sharing. onCreateReady injects the factories and obtains a
 * fragment-scoped TransferCountViewModel and an activity-scoped AppBarViewModel. The view then
 * observes the app bar toggle, and the options menu observes the transfer count to badge its
 * transfers icon. Navigation calls are forwarded to the ScreenProvider host resolved in onAttach.
 * Camera and transfers actions launch activities whose results come back through request codes 2
 * and 100.
 */
package home.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.base.tabs.TabsContainerFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.transfers.TransfersActivity;

import app.account.repo.FileRepository;
import app.session.prefs.UserSession;
import app.logging.AppLogger;
import app.ui.textwatcher.CountBadgeDrawable;
import app.model.FolderItem;
import app.model.MainNavigationModel;
import app.mapper.FolderMapper;
import app.accounts.ui.AccountSelection;
import app.menu.callback.MenuHostMarker;
import app.tabs.TabsBuilder;
import app.home.favorites.FavoriteContentFragment;
import app.files.offline.OfflineFilesFragment;
import app.recent.ui.RecentFilesFragment;
import app.files.folder.SharedFilesFragment;
import files.content.routing.ContentRoutingCallback;
import app.ui.navigation2.ScreenProvider;
import app.share.toggle.AppBarViewModel;
import app.share.toggle.AppBarViewModelFactory;
import app.ui.common.FragmentUtils;

import java.util.List;

public class HomeTabsFragment extends TabsContainerFragment
        implements MenuHostMarker, ContentRoutingCallback {

    /**
     * Filled in onCreateOptionsMenu; setTransfersBadgeCount dereferences it, which is why the
     * count observer is only registered there.
     */
    public Menu optionsMenu;

    public AppBarViewModelFactory tabsSource;

    /**
     * Factory used in onCreateReady to build tabsCoordinator.
     */
    public TransferCountViewModelFactory folderProvider;

    /**
     * Fragment-scoped model whose transfer count drives the menu badge.
     */
    public TransferCountViewModel tabsCoordinator;
    /**
     * Activity-scoped, so any fragment of the same activity sharing this model can toggle this app
     * bar's activated state.
     */
    public AppBarViewModel appBarState;

    /**
     * Decides whether the shared tab exists and supplies the camera's fallback destination folder.
     */
    public UserSession folderAccess;

    public FileRepository folderRepository;

    public FolderMapper folderMapper;

    /**
     * Resolved in onAttach, so it is available before any navigate call reaches this fragment.
     */
    public ScreenProvider homeNavigator;

    public static HomeTabsFragment newInstance() {
        return new HomeTabsFragment();
    }

    /**
     * Unlike newInstance, which leaves the arguments null, this stores the requested tab under
     * "arg_open_tab_tag".
     */
    public static HomeTabsFragment newInstanceWithTab(String tabTag) {
        HomeTabsFragment fragment = new HomeTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_open_tab_tag", tabTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        setupToolbar();

        // The observer is tied to this fragment's view lifecycle.
        appBarState.observeToggle().observe(getViewLifecycleOwner(), this::setAppBarActivated);
    }

    @Override
    public void setupTabContent() {
        // Called at tab setup and again after the camera activity returns OK with request code 2.
        tabInfoService.onFileUploaded("RecentFilesFragment", "", false);
    }

    private void onAvatarClicked(View view) {
        AccountSelection args = new AccountSelection();
        startActivity(AccountsActivity.createIntent(requireActivity(), args, null, null));
    }

    public final void setAppBarActivated(boolean activated) {
        // The toggle can fire while appBarLayout is not bound, hence the null check.
        if (appBarLayout != null) {
            appBarLayout.setActivated(activated);
        }
    }

    private void onTransfersCountChanged(Integer count) {
        // The Integer is unboxed on the way in, so a null count would throw a
        // NullPointerException.
        setTransfersBadgeCount(getContext(), count);
    }

    public final void setTransfersBadgeCount(Context context, int count) {
        if (optionsMenu.findItem(R.id.action_transfers) != null) {
            // The cast requires the transfers item's icon to be a layer list that contains a layer
            // with id ic_transfers_count.
            LayerDrawable icon = (LayerDrawable) optionsMenu.findItem(R.id.action_transfers).getIcon();

            Drawable badge = icon.findDrawableByLayerId(R.id.ic_transfers_count);

            CountBadgeDrawable badgeDrawable;
            // An existing badge layer is reused, so only the first update replaces the layer the
            // icon was inflated with.
            if (badge instanceof CountBadgeDrawable) {
                badgeDrawable = (CountBadgeDrawable) badge;
            } else {
                badgeDrawable = new CountBadgeDrawable(context);
            }

            badgeDrawable.setCount(count);

            // mutate() gives this icon its own drawable state, so swapping the layer does not
            // alter other users of the same icon resource.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_transfers_count, badgeDrawable);
        }
    }

    public final void setupToolbar() {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        ivToolbarAvatar.setVisibility(View.VISIBLE);

        ivToolbarAvatar.setOnClickListener(this::onAvatarClicked);

        // The cast requires an AppCompatActivity host; the built-in title is hidden so that only
        // tvToolbarTitle shows the title.
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayShowTitleEnabled(false);

        tvToolbarTitle.setText(R.string.homeContent_toolbarTitle);
    }

    @Override
    public void navigateWithArgs(@NonNull String tab, @Nullable Bundle arguments) {
        // newScreen on the host returns its router, so tab navigation runs in the host's child
        // container.
        homeNavigator.newScreen().navigateWithArgs(tab, arguments);
    }

    @Override
    public void navigate(@NonNull String tab) {
        homeNavigator.newScreen().navigate(tab);
    }

    @Override
    public TabsBuilder provideTabs() {
        TabsBuilder tabsBuilder = new TabsBuilder();

        tabsBuilder.addTab("RecentFilesFragment", () -> RecentFilesFragment.newInstance(false, true));
        tabsBuilder.addTab("FavoriteContentFragment", () -> FavoriteContentFragment.newInstance(false, true));
        tabsBuilder.addTab("OfflineFilesFragment", OfflineFilesFragment::newInstance);

        // The shared tab is added only when file sharing is enabled for the session; the other
        // three are always present.
        if (folderAccess.isFileSharingEnabled()) {
            tabsBuilder.addTab("SharedFilesFragment", SharedFilesFragment.Companion::create);
        }

        return tabsBuilder;
    }

    @Override
    public void setHeaderView(@Nullable View headerView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are acted on. Code 100 comes from the transfers action and code 2 from
        // the camera action.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data.getExtras() != null) {
                    // For example, if transfers returns a "folder" extra while hosted in
                    // MainActivity, that folder is sent to handleNavigationMode with navigation
                    // mode 3.
                    if (data.getExtras().get("folder") != null &&
                            getActivity() instanceof MainActivity) {

                        FolderItem folder = (FolderItem) data.getExtras().get("folder");

                        MainNavigationModel navigationArgs = MainNavigationModel.ModelFactory.create(builder -> {
                            builder.setFolderEntryModel(folder);
                            builder.setMainNavigationMode(3);
                            // The builder callback must return a value, and null is what it
                            // returns.
                            return null;
                        });

                        ((MainActivity) getActivity()).handleNavigationMode(navigationArgs);
                    }
                }
            } else if (requestCode == 2) {
                setupTabContent();
            }

            // Logged for every OK result, whichever request code it had.
            AppLogger.warn("requestCode -> " + requestCode + "resultCode -> " + resultCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        homeNavigator = FragmentUtils.findHost(this, ScreenProvider.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_tabs_menu, menu);
        this.optionsMenu = menu;

        // Removing observers first keeps a re-created menu from adding a second count observer.
        // This observer is bound to the fragment's lifecycle, not the view's.
        tabsCoordinator.getTransferCount().removeObservers(this);
        tabsCoordinator.getTransferCount().observe(this, this::onTransfersCountChanged);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_camera:
                FolderEntity folderEntity;

                // The camera destination is the repository's first folder if any exist, otherwise
                // the session's current folder.
                List<FolderEntity> folders = folderRepository.getFolders();
                if (folders.size() > 0) {
                    folderEntity = folders.get(0);
                } else {
                    folderEntity = folderAccess.getCurrentFolder();
                }

                if (folderEntity != null) {
                    FolderItem folder = folderMapper.toOutput(folderEntity);

                    startActivityForResult(TakeMediaActivity.createHomeIntent(requireActivity(), folder,
                            folderEntity.getId(), folderEntity.getName(),
                            folderEntity.isEnterprise()), 2);
                } else {
                    // With no destination, the camera opens without a folder and uses the "select
                    // destination" text as the folder name.
                    startActivityForResult(TakeMediaActivity.createHomeIntent(requireActivity(), null,
                            null, getString(R.string.camera_screen_select_destination), false),
                            2);
                }
                break;
            case R.id.action_transfers:

                Intent intent = TransfersActivity.createIntent(requireActivity());

                startActivityForResult(intent, 100);

                break;
        }

        // The base result is returned even for the two actions handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked, so optionsMenu and the badge
        // observer would never be set up.
        setHasOptionsMenu(true);

        // Injection must come before the two lookups below, which need the injected factories.
        getComponent().getSyncStatusComponent().inject(this);

        tabsCoordinator = getViewModelFromFragment(folderProvider, TransferCountViewModel.class);
        appBarState = getViewModelFromActivity(tabsSource, AppBarViewModel.class);
    }

    @Override
    public void onResumeReady() {
        super.onResumeReady();

        // The avatar is reloaded on every resume, which picks up account changes made in
        // AccountsActivity.
        loadAvatar();
    }

    @Override
    public void onFolderChanged(@Nullable FolderItem folderItem) {

    }
}
