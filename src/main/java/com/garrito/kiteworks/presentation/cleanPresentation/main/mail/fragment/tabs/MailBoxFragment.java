/*
 * Abstract tab page that shows one mailbox as a paged list whose rows can be swiped or tapped.
 * onCreateReady injects dependencies, builds the adapter, obtains both view models and subscribes
 * to the list view model. onViewReady then wires the RecyclerView and pull-to-refresh, and defers
 * the first load until the tab is visible. Paging state flows from MailListViewModel into
 * showMails, and load status drives the refresh spinner and the error view. Scrolling past the end
 * asks the same view model for the next page. Subclasses supply only the box type, which fixes the
 * adapter, the view model's box and the tap behaviour.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.tabs.TabPage;
import app.tabs.TabsHost;
import app.tabs.TabsListener;
import app.menu.callback.MenuHostMarker;
import app.main.inject.UploadResultListener;
import app.swipe.EmptyStateMailList;
import app.swipe.MailClickListener;
import app.swipe.SwipeBackgroundItem;
import app.mail.viewmodel.MailListViewModel;
import app.mail.viewmodel.MailListViewModelFactory;
import app.model.MailMessage;
import app.mapper.MailMapper;
import app.paging.LoadStatus;
import app.paging.PagedViewModel;
import app.ui.fragment.base.LifecycleGuardFragment;
import mail.detail.actions.MailActionsViewModel;
import mail.detail.actions.MailActionsViewModelFactory;
import adapter.list.ItemListAdapter;
import app.selection.item.SelectableItem;
import adapter.swipe.SwipeController;
import app.ui.navigation2.ScreenProvider;
import app.push.listener.MessageListener;
import app.prefs.store.MailDraftStore;
import app.ui.common.FragmentUtils;

import java.util.List;

import javax.inject.Inject;

public abstract class MailBoxFragment extends LifecycleGuardFragment implements
        TabPage, MenuHostMarker, TabsHost, ItemListAdapter.LoadMoreListener, MailClickListener {

    @BindView(android.R.id.list)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onCreateReady before observeViewModel subscribes mailAdapter::setConnectionState,
     * so it exists before any observer or setupRecyclerView uses it.
     */
    public EmptyStateMailList mailAdapter;
    @Inject
    public MailActionsViewModelFactory mailNavigator;
    @Inject
    public MailListViewModelFactory viewModelFactory;

    /**
     * router and tabInfoService are set in onAttach and cleared in onDetach, so they are usable
     * only while the fragment is attached.
     */
    public ScreenProvider<MessageListener> router;
    public UploadResultListener tabInfoService;
    @Inject
    public MailDraftStore recentMailsStore;
    @Inject
    public MailMapper mailSettings;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mail_box, container, false);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        setupRecyclerView();
        setupSwipeRefresh();
        // Initial load is handed to visibilityHelper, not run inline, and runs only after the list
        // and refresh views are wired, once the tab is visible.
        visibilityHelper.addVisibleCallback(this::loadInitialData);
    }

    /**
     * Called from onCreateReady and observeViewModel before the view exists, so an implementation
     * must not depend on the view.
     */
    public abstract BoxType getBoxType();

    /**
     * Does nothing while the adapter reports an active selection, so the items currently shown
     * stay in place.
     */
    private void loadInitialData() {
        if (mailAdapter.isSelectionActive()) {
            return;
        }
        getViewModel(MailListViewModel.class).loadInitial();
    }

    /**
     * The box type is set before any subscription, so the view model knows which box to page when
     * the observers are attached.
     */
    public final void observeViewModel() {
        MailListViewModel mailListViewModel = getViewModel(MailListViewModel.class);
        mailListViewModel.setBoxType(getBoxType());
        mailListViewModel.observePagingState()
                .observe(this, this::onMailsLoaded);
        mailListViewModel.getLoadStatus()
                .observe(this, this::onLoadingStateChanged);
        mailListViewModel.getState()
                .observe(this, mailAdapter::setConnectionState);
    }

    /**
     * Null states are ignored; otherwise the items and the loading-more flag go to the adapter,
     * and a refreshing state also scrolls back to the top.
     */
    private void onMailsLoaded(PagedViewModel.PagedState pagedState) {
        if (pagedState != null) {
            showMails(pagedState.getItems(), pagedState.isLoading(), pagedState.isRefreshing());
        }
    }

    private void onLoadingStateChanged(LoadStatus loadState) {
        if (loadState == null) {
            return;
        }
        // 0: loading started, 1: loading finished, 2: loading failed
        switch (loadState.getCode()) {
            case 0:
                swipeRefreshLayout.setRefreshing(true);
                break;
            case 1:
                swipeRefreshLayout.setRefreshing(false);
                break;
            // On failure the adapter shows the general error title and hint, and the spinner is
            // stopped just as in case 1.
            case 2:
                mailAdapter.showError(
                        getString(R.string.error_general_error_title),
                        getString(R.string.error_general_error_hint)
                );
                swipeRefreshLayout.setRefreshing(false);
                break;
            // Any other code leaves the spinner unchanged.
            default:
                break;
        }
    }

    public final void setupRecyclerView() {
        recyclerView.setAdapter(mailAdapter);
        // Swiping a row is routed to onItemClicked with that row's item and adapter position.
        SwipeController swipeController = new SwipeController(
                this::onItemClicked,
                true
        );
        swipeController.attachToRecyclerView(recyclerView);
    }

    public final void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public TabsListener getListener() {
        // Delegates to the listener of the host that FragmentUtils.findHost returns for TabsHost.
        return FragmentUtils.findHost(this, TabsHost.class).getListener();
    }

    /**
     * Swipe handler: the row is removed from the adapter before the action is sent, so the list
     * changes without waiting for a reload. The action code follows the mail's own box: TRASH
     * sends 388, DRAFT sends 402 and any other box sends 1, each with a one-element array.
     * Overrides must call super, or the row is neither removed nor acted on.
     */
    @CallSuper
    public void onItemClicked(SelectableItem item, int position) {
        // The cast assumes every adapter item is a MailMessage; any other SelectableItem would
        // throw ClassCastException.
        MailMessage mail = (MailMessage) item;
        mailAdapter.removeItem(position);
        switch (mail.getBox()) {
            case TRASH:
                getViewModel(MailActionsViewModel.class).performActionWithoutExtras(
                        388,
                        new MailMessage[]{mail});
                break;
            case DRAFT:
                getViewModel(MailActionsViewModel.class).performActionWithoutExtras(
                        402,
                        new MailMessage[]{mail});
                break;
            default:
                getViewModel(MailActionsViewModel.class).performActionWithoutExtras(
                        1,
                        new MailMessage[]{mail});
                break;
        }
    }

    /**
     * Pull-to-refresh handler; the spinner is then driven by the load status codes, not by this
     * method.
     */
    @CallSuper
    public void onRefresh() {
        getViewModel(MailListViewModel.class).refresh();
    }

    public final void showMails(List<? extends SelectableItem> mails, boolean isLoadingMore,
            boolean isRefreshing) {
        mailAdapter.setItems(mails, isLoadingMore);
        // Only a refresh scrolls to the top, so appending a page keeps the user's scroll position.
        if (isRefreshing) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Tap handler: the tapped mail is mapped and saved to recentMailsStore in every box. Unlike
     * onItemClicked, the branch uses the fragment's box type, not the mail's. In the draft box the
     * tap becomes action 396; otherwise the details screen opens with mail_id, box_type and mode
     * 35.
     */
    @Override
    public void onItemClick(MailMessage mailItem) {
        recentMailsStore.saveMailEntity(mailSettings.toOutput(mailItem));

        if (getBoxType() == BoxType.DRAFT) {
            getViewModel(MailActionsViewModel.class).performActionWithoutExtras(396, new MailMessage[]{mailItem});
        } else {
            // tabInfoService and router are null after onDetach, so a tap arriving then throws
            // NullPointerException.
            tabInfoService.onFileUploaded(getKey(), mailItem.getMessageKey(), false);

            Bundle args = new Bundle();
            args.putString("mail_id", mailItem.getMessageKey());
            args.putSerializable("box_type", getBoxType());
            args.putInt("mode", 35);
            router.newScreen().navigateWithArgs("details", args);
        }
    }

    @Override
    public void onLoadMore() {
        getViewModel(MailListViewModel.class).loadNextPage();
    }

    /**
     * Both callbacks are resolved on attach and fail fast. A context that is not an
     * UploadResultListener is rethrown as RuntimeException, and so is a missing ScreenProvider
     * host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            tabInfoService = (UploadResultListener) context;
        } catch (ClassCastException e) {
            throw new RuntimeException("Activity should implement interface TabInfoService!");
        }
        router = FragmentUtils.findHost(this, ScreenProvider.class);
        if (router == null) {
            throw new RuntimeException("A parent class of MailTabsFragment should implement Router interface");
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment keeps no reference to the activity or host
        // once detached.
        tabInfoService = null;
        router = null;
        super.onDetach();
    }

    /**
     * Order matters: injection must come before the view models are created from the injected
     * factories. The adapter must exist before observeViewModel binds
     * mailAdapter::setConnectionState. The returned view models are ignored here and fetched later
     * through getViewModel.
     */
    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);
        getComponent().mailComponent().inject(this);

        SwipeBackgroundItem constraints = new SwipeBackgroundItem();
        mailAdapter = new EmptyStateMailList(getContext(), getBoxType(), this, constraints);
        // The fragment itself receives load-more callbacks, which call loadNextPage.
        mailAdapter.setLoadMoreListener(this);
        getViewModelFromActivity(mailNavigator, MailActionsViewModel.class);
        getViewModelFromFragment(viewModelFactory, MailListViewModel.class);
        observeViewModel();
    }
}
