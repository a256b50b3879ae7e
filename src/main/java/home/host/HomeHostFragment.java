/*
 * Hosts the home screen's nested navigation. onCreateReady injects dependencies and builds a
 * HomeMVVMRouter over the child fragment manager, the home_host_content container and the
 * TabViewModel returned by getViewModel. The router then serves back presses, tab navigation and
 * ScreenProvider requests. A deep link arriving before the fragment is added is parked in the
 * arguments under "arg_deep_link", and consumeDeepLink replays it from onActivityCreatedReady.
 * router is null until onCreateReady has run, so every delegating method depends on that call
 * coming first.
 */
package home.host;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.fragments.navigation.HomeMVVMRouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.FolderItem;
import app.ui.navigation.BackHandler;
import app.tabs.TabsHost;
import app.tabs.TabsListener;
import files.content.routing.ContentRoutingCallback;
import app.ui.fragment.base.LifecycleGuardFragment;
import app.ui.fragment.base.state.ParcelableState;
import app.ui.navigation2.ScreenProvider;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.folder.action.viewmodel.TabViewModel;

public class HomeHostFragment extends LifecycleGuardFragment
        implements BackHandler, ContentRoutingCallback, TabsHost, TabsListener, ScreenProvider {

    /**
     * Assigned from outside through HomeHostMembersInjector.injectViewModel, and it has to be set
     * before onCreateReady passes it to getViewModelFromActivity.
     */
    public ActionViewModelFactory viewModel;

    /**
     * Created in onCreateReady; it is the single navigation object that canHandleBack, navigate,
     * isBlocking and newScreen all share.
     */
    public HomeMVVMRouter router;

    /**
     * The empty argument bundle lets onCreateReady treat a fresh instance as "go to root" and
     * gives openDeepLink a bundle to park a link in.
     */
    public static HomeHostFragment newInstance() {
        HomeHostFragment fragment = new HomeHostFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
    }

    @Override
    public boolean canHandleBack() {
        // Back is consumed exactly when the router reports it handled the press.
        return router.onBackPressed();
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater,
                                  @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {

        // A null parent with attachToRoot false returns the inflated root unattached, so the base
        // fragment decides where it goes.
        return inflater.inflate(R.layout.fragment_home_host, null, false);
    }

    @Override
    public void setHeaderView(@Nullable View view) {

    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);

        // Injection has to precede the next lines, which read the injected factory.
        getComponent().getContactsComponent().inject(this);

        getViewModelFromActivity(viewModel, TabViewModel.class);

        router = new HomeMVVMRouter(this,
                getChildFragmentManager(),
                R.id.home_host_content,
                getViewModel(TabViewModel.class));

        // Root navigation happens only on first creation with untouched arguments. If a deep link
        // was parked first, the bundle is non-empty, so this is skipped and consumeDeepLink
        // navigates to root with the tab instead.
        if (savedInstanceState == null && getArguments() != null && getArguments().isEmpty()) {
            router.navigate("root");
        }
    }

    @Override
    public void onActivityCreatedReady(Bundle bundle) {
        super.onActivityCreatedReady(bundle);

        consumeDeepLink();
    }

    @Override
    public void setFab(@Nullable FloatingActionButton fab) {

    }

    @Override
    public void setToolbar(@NonNull Toolbar toolbar, int hint) {
        // Toolbar setup is routed into the inherited onToolbarItemSelected with the same toolbar
        // and hint.
        onToolbarItemSelected(toolbar, hint);
    }

    @Override
    public TabsListener getListener() {
        return this;
    }

    @Override
    public void navigateWithArgs(@NonNull String tab, @Nullable Bundle arguments) {
        router.navigateWithArgs(tab, arguments);
    }

    @Override
    public void navigate(@NonNull String tab) {
        router.navigate(tab);
    }

    @Override
    public boolean isBlocking() {
        return router.resetToRoot();
    }

    @Override
    public void onFolderChanged(@Nullable FolderItem folderItem) {

    }

    @Override
    public HomeMVVMRouter newScreen() {
        // The same router instance is returned on every call; HomeTabsFragment navigates through
        // it.
        return router;
    }

    public void openDeepLink(@NonNull ParcelableState<Parcelable> state) {
        // Once added, the link becomes a root navigation carrying the state's key as "home_tab".
        // Before that, it is stored in the arguments so consumeDeepLink can find it later.
        if (isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("home_tab", state.getKey());
            router.navigateWithArgs("root", bundle);
        } else {
            Bundle bundle = getArguments();
            bundle.putParcelable("arg_deep_link", state);
        }
    }

    public final void consumeDeepLink() {
        Bundle arguments = getArguments();

        if (arguments == null) return;

        ParcelableState<Parcelable> deepLinkState = arguments.getParcelable("arg_deep_link");

        if (deepLinkState == null) return;

        // The key is removed before opening, so a later onActivityCreatedReady on the same
        // arguments does not replay the link.
        arguments.remove("arg_deep_link");

        openDeepLink(deepLinkState);
    }
}
