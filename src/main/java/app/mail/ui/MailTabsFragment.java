/*
 * Mail tab container. It builds the inbox, sent, draft and trash tabs, or only inbox and trash for
 * mail-only users. It also sets up the toolbar, a compose button, a search menu item and an
 * offline icon on the first tab. Compose, search and draft requests travel as action ids through
 * MailActionsViewModel and return through handleListAction, which navigates via the host
 * ScreenProvider found in onAttach. The router exists only between onAttach and onDetach. Network
 * state from MailRefreshViewModel drives the offline icon.
 */
package app.mail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.tabs.TabsContainerFragment;
import com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.action.base.ActionResult;
import app.mail.tabs.draft.DraftMailBoxFragment;
import app.mail.tabs.inbox.InboxMailBoxFragment;
import app.mail.tabs.sent.SentMailBoxFragment;
import app.mail.trash.TrashMailBoxFragment;
import app.mail.viewmodel.MailRefreshViewModel;
import app.mail.viewmodel.MailRefreshViewModelFactory;
import app.menu.callback.MenuHostMarker;
import app.model.MailMessage;
import app.platform.NetworkMonitor;
import app.push.listener.MessageListener;
import app.session.prefs.UserSession;
import app.tabs.TabsBuilder;
import app.ui.common.FragmentUtils;
import app.ui.common.layout.LayoutUtils;
import app.ui.fragment.base.state.ParcelableState;
import app.ui.navigation2.ScreenProvider;
import mail.detail.actions.MailActionsViewModel;
import mail.detail.actions.MailActionsViewModelFactory;

public class MailTabsFragment extends TabsContainerFragment implements MenuHostMarker, ScreenProvider<MessageListener> {
    public MailRefreshViewModelFactory viewModel;
    public MailActionsViewModelFactory tabsPresenter;
    public UserSession prefsUserSession;
    /**
     * Found in onAttach and cleared in onDetach. newScreen and every navigation in
     * handleListAction go through it.
     */
    public ScreenProvider<MessageListener> router;

    /**
     * Set by setUpTabIcon from the first tab's custom view. showOfflineIcon and hideOfflineIcon
     * write to it.
     */
    public ImageView offlineIcon;

    /**
     * Does not navigate directly. Action 394 goes to MailActionsViewModel and comes back through
     * handleListAction, which opens compose.
     */
    private void onComposeClicked(View view) {
        getViewModel(MailActionsViewModel.class).performActionWithoutExtras(394, new MailMessage[0]);
    }

    private void onAvatarClicked(View view) {
        startActivity(AccountsActivity.createIntent(requireActivity(), null, null, null));
    }


    /**
     * Registered as a visibility callback, so the button is added when the fragment becomes
     * visible, and never for mail-only users.
     */
    private void ensureComposeButton() {
        if (!prefsUserSession.isMailOnlyUser()) {
            addComposeButton();
        }
    }

    public static MailTabsFragment newInstance() {
        return new MailTabsFragment();
    }

    public static MailTabsFragment newInstanceForTab(String tag) {
        MailTabsFragment fragment = new MailTabsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg_open_tab_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // The support action bar title is hidden, and tvToolbarTitle shows the mail title instead.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(false);

        tvToolbarTitle.setText(R.string.toolbar_title_mail);
        tvToolbarTitle.setVisibility(View.VISIBLE);
        // Only mail-only users get the avatar, matching the loadAvatar call in onResumeReady.
        if (prefsUserSession.isMailOnlyUser()) {
            ivToolbarAvatar.setVisibility(View.VISIBLE);
            ivToolbarAvatar.setOnClickListener(this::onAvatarClicked);
        }
        setUpTabIcon();
        visibilityHelper.addVisibleCallback(this::ensureComposeButton);
    }

    @Override
    public void setHeaderView(@Nullable View view) {
        // empty implementation
    }

    @Override
    public void setupTabContent() {
        tabInfoService.onFileUploaded("InboxMailBoxFragment", "", false);
    }

    public final void addComposeButton() {
        getListener();
        FloatingActionButton button = LayoutUtils.createFab(getContext());
        button.setOnClickListener(this::onComposeClicked);
        setFab(button);
    }

    public final void setUpTabIcon() {
        // Only tab 0 gets the custom view. provideTabs puts the inbox first in both tab lists, so
        // the offline icon always sits on the inbox tab.
        TabLayout.Tab tab = tabs.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(R.layout.layout_tab_inbox);
            View customView = tab.getCustomView();
            if (customView != null) {
                offlineIcon = customView.findViewById(R.id.imageViewOfflineMode);
            }
        }
    }

    @Override
    public MessageListener newScreen() {
        return router.newScreen();
    }

    public final void hideOfflineIcon() {
        offlineIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Only results of type 1 are handled. Example: id 394 opens compose, 395 opens search, and 396
     * opens the draft screen with the model's message key under ARG_MAIL_MODEL. Any other id is
     * ignored.
     */
    public final void handleListAction(ActionResult<MailMessage> result) {
        if (result.getType() != 1) return;
        switch (result.getActionId()) {
            case 394:
                router.newScreen().navigate("compose");
                break;
            case 395:
                router.newScreen().navigate("search");
                break;
            case 396:
                Bundle args = new Bundle();
                args.putString("ARG_MAIL_MODEL",result.getModel().getMessageKey());
                router.newScreen().navigateWithArgs("draft",args);
                break;
        }
    }

    /**
     * MOBILE and WIFI hide the icon and OFFLINE shows it. Any other type leaves it unchanged.
     */
    public final void onConnectionChanged(NetworkMonitor.NetworkType type) {
        switch (type) {
            case MOBILE:
            case WIFI:
                hideOfflineIcon();
                break;
            case OFFLINE:
                showOfflineIcon();
                break;
        }
    }

    public final void showOfflineIcon() {
        offlineIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public TabsBuilder provideTabs() {
        // The deep link's key, or null when there are no arguments or no link, is passed to
        // TabsBuilder. Example: a mail-only user gets two tabs (inbox, trash), while other users
        // get four.
        ParcelableState<MailMessage> args = null;
        if (getArguments() != null)
            args = getArguments().getParcelable("arg_deep_link");
        if (prefsUserSession.isMailOnlyUser()) {
            TabsBuilder builder = new TabsBuilder(args == null ? null : args.getKey());
            builder.addTab("InboxMailBoxFragment", InboxMailBoxFragment::newInstance);
            builder.addTab("TrashMailBoxFragment", TrashMailBoxFragment::newInstance);
            return builder;
        }
        TabsBuilder builder = new TabsBuilder(args == null ? null : args.getKey());
        builder.addTab("InboxMailBoxFragment", InboxMailBoxFragment::newInstance);
        builder.addTab("SentMailBoxFragment", SentMailBoxFragment::newInstance);
        builder.addTab("DraftMailBoxFragment", DraftMailBoxFragment::newInstance);
        builder.addTab("TrashMailBoxFragment", TrashMailBoxFragment::newInstance);
        return builder;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host search must find a ScreenProvider. Without one, attach fails with a
        // RuntimeException, so every later navigation can rely on router being non-null.
        router = FragmentUtils.findHost(this, ScreenProvider.class);
        if (router == null)
            throw new RuntimeException("A parent class of MailTabsFragment should implement Router interface");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the search item that onOptionsItemSelected turns into action 395.
        inflater.inflate(R.menu.search_content_menu, menu);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the detached fragment no longer holds its host.
        router = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // Search takes the same action path as compose: id 395 returns through
            // handleListAction, which navigates to search.
            getViewModel(MailActionsViewModel.class).performActionWithoutExtras(395, new MailMessage[0]);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreatedReady(Bundle savedInstanceState) {
        super.onActivityCreatedReady(savedInstanceState);
        // Runs after onCreateReady, which has already asked MailRefreshViewModel to check the
        // connection, so the first state reaches onConnectionChanged.
        LiveData<NetworkMonitor.NetworkType> state = getViewModel(MailRefreshViewModel.class).getState();
        // Observed with this fragment's view as the lifecycle owner. The icon updates follow the
        // network state from MailRefreshViewModel.
        state.observe(getViewLifecycleOwner(), this::onConnectionChanged);
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        setHasOptionsMenu(true);

        // Must come before the next lines, which read the injected factories.
        getComponent().getSyncStatusComponent().inject(this);
        getViewModelFromActivity(viewModel, MailRefreshViewModel.class);
        // The actions view model is taken at activity scope, and its pending actions feed
        // handleListAction.
        LiveData<ActionResult<MailMessage>> eventPair = getViewModelFromActivity(tabsPresenter, MailActionsViewModel.class).getPendingAction();
        observeLiveData(eventPair, this::handleListAction);
        getViewModel(MailRefreshViewModel.class).checkConnection();
    }

    @Override
    public void onResumeReady() {
        super.onResumeReady();
        // Runs on every resume, so mail-only users get the avatar reloaded each time.
        if (prefsUserSession.isMailOnlyUser()) {
            loadAvatar();
        }
    }
}
