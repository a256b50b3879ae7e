/*
 * Shows mail messages as a horizontal carousel that snaps one page at a time. The page the user
 * settles on drives the rest: it marks the mail as handled, notifies the host activity and
 * rebuilds the toolbar menu. The fragment is created with the arguments box_type, mail_id and
 * mode, where mode picks the list view model: 33 uses search and 35 or 36 use the list loader.
 * onCreateReady injects fields, builds view models and seeds the adapter with the starting mail,
 * and onViewReady then attaches that adapter to the RecyclerView. onActivityCreatedReady observes
 * pending actions, which MailRouter dispatches back into onPrimary and onSecondary, and observes
 * paging state, which replaces the carousel items in onMailsLoaded.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.carousel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import javax.inject.Inject;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.prefs.store.MailDraftStore;
import app.session.prefs.UserSession;
import app.mail.counters.MailFolderUtils;
import app.dialog.ConfirmationDialog;
import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.MenuItemListener;
import app.menu.callback.MenuHostMarker;
import app.main.inject.UploadResultListener;
import app.swipe.MailSelectionList;
import app.mail.ui.MailListPresenter;
import app.mail.slider.list.MailListLoader;
import app.mail.slider.list.MailListPager;
import app.mail.slider.list.MailListItem;
import app.mail.viewmodel.MailSearchViewModel;
import app.mail.viewmodel.MailSearchViewModelFactory;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.MailRouter;
import app.model.FileMetaData;
import app.model.FolderItem;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.model.MainNavigationModel;
import app.mapper.MailMapper;
import app.ui.fragment.base.LifecycleGuardFragment;
import app.ui.navigation2.ScreenProvider;
import app.push.listener.MessageListener;
import app.ui.menu.mail.MailMenu;
import sheet.items.ExpandableSheetFragment;
import sheet.items.ItemSheetFragment;
import app.paging.PagedViewModel;
import app.ui.snackbar.SnackbarMessage;
import app.action.base.ActionResult;
import mail.detail.actions.MailActionsViewModel;
import mail.detail.actions.MailActionsViewModelFactory;
import app.folder.action.viewmodel.TabViewModel;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.ui.common.FragmentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the router host and both listener interfaces so that the injected MailRouter can call
 * back into this fragment once it dispatches a pending action.
 */
public class MailSliderDetailsFragment extends LifecycleGuardFragment
    implements ConfirmationDialog.OnPositiveListener,
    MenuHostMarker,
    MenuItemListener<MailMessage>,
    BaseRouter.RouterHost,
    BaseRouter.PrimaryListener<MailMessage>,
    BaseRouter.SecondaryListener<MailMessage> {
  /**
   * Supplies the company name that wraps every list item and the isMailOnlyUser flag that hides
   * reply actions.
   */
  @Inject public UserSession sessionInfo;

  /**
   * Resolved only in createViewModel, for modes 35 and 36, to build a fragment-scoped
   * MailListLoader.
   */
  @Inject public dagger.Lazy<MailListPager> attachmentViewModelFactory;

  /**
   * Resolved only for mode 33, to build an activity-scoped MailSearchViewModel.
   */
  @Inject public dagger.Lazy<MailSearchViewModelFactory> mailboxViewModelFactory;

  @Inject public MailActionsViewModelFactory mailActionsViewModelFactory;
  @Inject public ActionViewModelFactory detailsViewModelProvider;
  /**
   * Receives every pending action from MailActionsViewModel; its host and both listeners are set
   * to this fragment in onCreateReady.
   */
  @Inject
  public MailRouter mailLifecycleHelper;
  /**
   * Passed to the attachment bottom sheet so that it can build that sheet's entries.
   */
  @Inject public MailMenu attachmentActionsProvider;
  @Inject public MailMapper mailModelFactory;
  @Inject public MailDraftStore mailEntityProvider;
  /**
   * Found among the host fragments in onAttach and cleared in onDetach; used to go back when the
   * list empties and to open the tracking screen.
   */
  public ScreenProvider<MessageListener> mailRouter;
  /**
   * Owns the items and the current selection; created in initPager, so it exists before the view
   * is bound.
   */
  public MailSelectionList adapter;
  public LinearLayoutManager layoutManager;
  /**
   * The attached activity, notified with a box tag and message key each time scrolling settles on
   * a page.
   */
  public UploadResultListener tabInfoService;
  public @BindView(R.id.recyclerView) RecyclerView recyclerView;
  /**
   * The mail the carousel opens on; its box is overwritten from the box_type argument in
   * initPager.
   */
  public MailMessage mailModel;
  public @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
  public @BindView(R.id.toolbar) Toolbar toolbar;

  /**
   * Runs action 397 on the item's mail; the result comes back through onPrimary, which may switch
   * the tab state to a folder.
   */
  private void fetchMailDetails(MailListItem item) {
    getViewModel(MailActionsViewModel.class)
        .performActionWithoutExtras(397, item.getMail());
  }

  /**
   * Selects the item only while nothing is selected (index below zero), so a later callback never
   * takes the selection away from an earlier choice.
   */
  private void selectFirstMail(MailListItem item) {
    if (this.adapter.getSelectedIndex() < 0) {
      this.adapter.setSelectedItem(item);
    }
  }

  /**
   * The next page does not arrive here; it comes through the observed paging state into
   * onMailsLoaded.
   */
  private void reloadModel() {
    getMailViewModel().loadNextPage();
  }

  /**
   * Stops the spinner at once, then reopens the selected mail unless there is no selection or the
   * item already reports isSelected.
   */
  private void onSwipeRefresh() {
    swipeRefresh.setRefreshing(false);
    MailListItem item = this.adapter.getSelectedItem();
    if (item == null) {
      return;
    }
    if (item.isSelected()) {
      return;
    }
    getMailViewModel().openMail(item.getMail());
  }

  /**
   * The arguments must hold box_type and mail_id, or onCreateReady throws, and mode must be 33, 35
   * or 36, or view model lookup throws.
   */
  public static Fragment newInstance(@NonNull Bundle arguments) {
    Fragment fragment = new MailSliderDetailsFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);
    this.toolbar.setTitle("");
    onToolbarItemSelected(this.toolbar, 6);
    setupRecyclerView();
  }

  /**
   * Builds the adapter with two attachment callbacks (download, action sheet) and two item
   * callbacks, then seeds it with one item made from the starting mail. That item is passed the
   * loading flag true, selected and applied at once, so the opening mail is handled before any
   * page arrives. applySelectedMail needs the view models, which is why createViewModel runs
   * first.
   */
  public final void initPager() {
    this.adapter = new MailSelectionList(getContext(), (MailAttachment mailMetaAttachment) ->
        requestAttachmentDownload(mailMetaAttachment ),
        (MailAttachment mailMetaAttachment) ->
        showAttachmentActions(mailMetaAttachment ), (MailListItem item) ->
        fetchMailDetails(item), (MailListItem item) ->
        selectFirstMail(item));
    this.adapter.setLoadMoreListener(() -> reloadModel());

    this.adapter.setFooterEnabled(false);

    // Arguments cannot be null here, because onCreateReady has already checked that they hold
    // box_type.
    BoxType boxType = (BoxType) getArguments().getSerializable("box_type");
    this.mailModel.setBox(boxType);

    MailListItem item = new MailListItem(this.sessionInfo.getCompanyName(), mailModel);
    this.adapter.setItems(Collections.singletonList(item), true);
    this.adapter.setSelectedItem(item);
    applySelectedMail(item);
  }

  /**
   * Orientation 0 is LinearLayoutManager.HORIZONTAL, and the PagerSnapHelper makes each scroll end
   * with exactly one mail aligned as the page.
   */
  public final void setupRecyclerView() {
    this.recyclerView.setAdapter(this.adapter);
    this.layoutManager = new LinearLayoutManager(getContext(), 0, false);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Acts only once scrolling stops, so the intermediate pages of a fling are not selected.
        // The first visible page becomes the selection, the activity is told which box tag and
        // message key are shown, the mail is applied, and the menu is rebuilt for the new box.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          int index = layoutManager.findFirstVisibleItemPosition();
          MailSliderDetailsFragment.this.adapter.selectItemAt(index);

          MailListItem item = adapter.getSelectedItem();
          tabInfoService.onFileUploaded(getBoxFragmentTagFor(item.getMail().getBox()),
              item.getMail().getMessageKey(), false);
          applySelectedMail(item);
          requireActivity().invalidateOptionsMenu();
        }
      }
    });

    SnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(recyclerView);

    swipeRefresh.setOnRefreshListener(() -> onSwipeRefresh());
  }

  /**
   * The list view model always sees the result first. Only action 397 with a folder extra goes
   * further, switching navigation to mode 3 on that folder; with no extras nothing else happens.
   */
  @Override public void onPrimary(ActionResult<? extends MailMessage> result) {
    getMailViewModel().onMailListChanged(result);
    int actionId = result.getActionId();
    if (actionId == 397) {
      if (result.getExtras() == null) {
        return;
      }
      FolderItem folder = (FolderItem) result.getExtras().getParcelable("folder");
      MainNavigationModel state = MainNavigationModel.ModelFactory.create(stateBuilder -> {
        stateBuilder.setFolderEntryModel(folder);
        stateBuilder.setMainNavigationMode(3);
        return null;
      });
      getViewModel(TabViewModel.class).setTabState(state);
    }
  }

  @Override
  public void onMenuItemClick(int menuItemId, Bundle actionBundle, @NonNull MailMessage... models) {
    getViewModel(MailActionsViewModel.class).performAction(menuItemId, actionBundle, models);
  }

  /**
   * Every selection is reported to the list view model. Only an INBOX mail that is not in the
   * current folder is then flagged and sent action 385 with progress hidden; a SENT or TRASH mail
   * stops after the report.
   */
  public final void applySelectedMail(MailListItem item) {
    getMailViewModel().onMailClicked(item);
    if (item.getMail().getBox() == BoxType.INBOX) {
      if (item.isInCurrentFolder()) return;
      item.setFlagged(true);
      Bundle args = new Bundle();
      args.putBoolean("progress_enabled", false);
      getViewModel(MailActionsViewModel.class)
          .performAction(385, args, item.getMail());
    }
  }

  /**
   * Any box other than SENT or TRASH, INBOX included, maps to the inbox tag.
   */
  public final String getBoxFragmentTagFor(@NonNull BoxType type) {
    switch (type) {
      case SENT:
        return "SentMailBoxFragment";
      case TRASH:
        return "TrashMailBoxFragment";
      default:
        return "InboxMailBoxFragment";
    }
  }

  /**
   * Uses the currently selected mail, not a mail looked up from the attachment; with no selection
   * the tap is ignored.
   */
  public final void showAttachmentActions(MailAttachment attachment) {
    MailListItem item = this.adapter.getSelectedItem();
    if (item == null) return;
    MailMessage mail = item.getMail();

    Bundle args = new Bundle();
    args.putParcelable("mail_attachment", attachment);
    ExpandableSheetFragment.newInstance(attachmentActionsProvider, mail, args)
        .show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
  }

  /**
   * Sends action 393 for the selected mail with the attachment as an extra; with no selection
   * nothing is sent.
   */
  public final void requestAttachmentDownload(MailAttachment attachment) {
    MailListItem item = this.adapter.getSelectedItem();
    if (item == null) return;
    MailMessage mail = item.getMail();

    Bundle args = new Bundle();
    args.putParcelable("mail_attachment", attachment);
    getViewModel(MailActionsViewModel.class).performAction(393, args, mail);
  }

  /**
   * In mode 36 the whole update is dropped when it lacks the selected mail, even an empty one. For
   * example, if the selected mail was removed from the loaded page, the carousel keeps its old
   * items instead of closing.
   */
  public final void onMailsLoaded(@Nullable PagedViewModel.PagedState<MailMessage> pagingState) {
    if (pagingState == null) return;
    // In mode 36 the list is only applied while it still contains the selected mail
    if (getArguments().getInt("mode") == 36) {
      if (this.adapter.getSelectedItem() != null) {
        boolean successFinded = false;
        for (MailMessage model : pagingState.getItems()) {
          if (model.equals(this.adapter.getSelectedItem().getMail())) {
            successFinded = true;
          }
        }
        if (!successFinded) return;
      }
    }
    // An empty list closes the screen by sending back through a new screen from the router.
    if (pagingState.getItems().isEmpty()) {
      this.mailRouter.newScreen().onBackPressed();
      return;
    }

    List<MailListItem> items = new ArrayList<>();
    for (MailMessage mail : pagingState.getItems()) {
      items.add(new MailListItem(this.sessionInfo.getCompanyName(), mail));
    }
    this.adapter.setItems(items, pagingState.isLoading());

    // A scroll still running is left alone. When idle, the carousel returns to the selected index
    // after the items are replaced; with no selection, the last fully visible page is selected
    // instead, if there is one.
    if (this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
      int index = this.adapter.getSelectedIndex();
      if (index >= 0) {
        this.layoutManager.scrollToPosition(index);
      } else {
        index = ((LinearLayoutManager) this.recyclerView.getLayoutManager())
            .findLastCompletelyVisibleItemPosition();
        if (index != RecyclerView.NO_POSITION) {
          this.adapter.selectItemAt(index);
        }
      }
    }
  }

  /**
   * Returns an existing view model, so createViewModel must have run for the same mode; any other
   * mode throws.
   */
  public final MailListPresenter getMailViewModel() {
    int mode = getArguments().getInt("mode");
    switch (mode) {
      case 33:
        return getViewModel(MailSearchViewModel.class);
      case 35:
      case 36:
        return getViewModel(MailListLoader.class);
    }
    throw new RuntimeException("Can't support this viewModel type " + mode);
  }

  /**
   * Mode 33 shares the search view model with the activity, while 35 and 36 build a loader owned
   * by this fragment. The loader's box comes from box_type, falling back to the starting mail's
   * box when that value is null; mailModel is therefore set before this runs.
   */
  public final MailListPresenter createViewModel() {
    final int mode = getArguments().getInt("mode");
    switch (mode) {
      case 33:
        return getViewModelFromActivity(mailboxViewModelFactory.get(), MailSearchViewModel.class);
      case 35:
      case 36:
        BoxType boxType = (BoxType) getArguments().getSerializable("box_type");
        MailListLoader listViewModel =
            getViewModelFromFragment(attachmentViewModelFactory.get(), MailListLoader.class);
        if (boxType != null) {
          listViewModel.setBoxType(boxType);
        } else {
          listViewModel.setBoxType(mailModel.getBox());
        }
        return listViewModel;
    }
    throw new RuntimeException("Can't support this viewModel type " + mode);
  }

  /**
   * Handles three results. 389 turns the picked folder into the confirmation extras for action
   * 389. 333 shows a success snackbar when result_bundle is 12 or 11 and always hides progress.
   * 1236 forwards the returned file metadata as action 400.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (389 == requestCode && Activity.RESULT_OK == resultCode) {
      if (data == null || data.getExtras() == null) return;
      FolderItem folder =
          (FolderItem) data.getExtras().getParcelable("result_selected_folder");
      Bundle actionBundle = new Bundle();
      actionBundle.putParcelable(
          "folder", folder);
      getViewModel(MailActionsViewModel.class)
          .confirmActionWithExtras(requestCode, actionBundle);
    } else if (requestCode == 333 &&
        resultCode == Activity.RESULT_OK &&
        data != null &&
        data.getExtras() != null) {
      if (data.getIntExtra("result_bundle", -1)
          == 12) {
        showMessage2(new SnackbarMessage(R.string.sendMail_success_saveDraft,
            4));
      } else if (data.getIntExtra("result_bundle", -1)
          == 11) {
        showMessage2(new SnackbarMessage(R.string.sendMail_success,
            4));
      }
      hideProgress();
    } else if (requestCode == 1236 && resultCode == Activity.RESULT_OK) {
      FileMetaData messageMetaData =
          (FileMetaData) data.getParcelableExtra("result_data");
      Bundle extras = new Bundle();
      extras.putParcelable(
          "arg_mail_open_in_meta_data", messageMetaData);
      getViewModel(MailActionsViewModel.class).performAction(400, extras);
    }
  }

  /**
   * Fails fast if the activity does not implement UploadResultListener or if no host
   * ScreenProvider is found, since both are used later without null checks.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);

    try {
      tabInfoService = (UploadResultListener) context;
    } catch (ClassCastException e){
      throw new RuntimeException("Activity should implement interface TabInfoService!");
    }

    this.mailRouter = FragmentUtils.findHost(this, ScreenProvider.class);
    if (this.mailRouter == null) {
      throw new RuntimeException(
          "A parent class of MailTabsFragment should implement Router interface");
    }
  }

  /**
   * With no selection both reply items are hidden. Reply and reply-all share the same rule: both
   * are hidden for a mail that has a folder id and name, or for a mail-only user. TRASH also hides
   * delete, and any other box keeps the inflated defaults.
   */
  @Override public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_mail_details_pager, menu);

    if (this.adapter.getSelectedItem() == null) {
      menu.findItem(R.id.action_replay).setVisible(false);
      menu.findItem(R.id.action_replayAll).setVisible(false);
      return;
    }
    MailMessage mail = this.adapter.getSelectedItem().getMail();
    BoxType boxType = mail.getBox();

    boolean specialReplyFolder = MailFolderUtils.hasFolderIdAndName(mail);
    boolean registeredUser = this.sessionInfo.isMailOnlyUser();

    boolean replyEnabled = !specialReplyFolder && !registeredUser;
    boolean replyAllEnabled = !specialReplyFolder && !registeredUser;

    switch (boxType) {
      case INBOX:
      case SENT:
        menu.findItem(R.id.action_replay).setVisible(replyEnabled);
        menu.findItem(R.id.action_replayAll).setVisible(replyAllEnabled);
        break;
      case TRASH:
        menu.findItem(R.id.action_replay).setVisible(false);
        menu.findItem(R.id.action_replayAll).setVisible(false);
        menu.findItem(R.id.action_delete).setVisible(false);
        break;
    }
  }

  /**
   * Drops the host references taken in onAttach.
   */
  @Override public void onDetach() {
    this.mailRouter = null;
    tabInfoService = null;
    super.onDetach();
  }

  /**
   * With no selection every item, home included, returns false. Delete sends action 388 for TRASH
   * and action 1 otherwise. Home hides progress, navigates up and then falls through to the
   * superclass. More opens a box-specific sheet and returns false for any box without one.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    MailListItem selectedItem = adapter.getSelectedItem();
    if (selectedItem == null) {
      return false;
    }
    MailMessage mail = selectedItem.getMail();
    switch (item.getItemId()) {
      case android.R.id.home: {
        hideProgress();
        requireActivity().onNavigateUp();
        break;
      }
      case R.id.action_delete:
        switch (mail.getBox()) {
          case TRASH:
            getViewModel(MailActionsViewModel.class).performActionWithoutExtras(388, mail);
            break;
          default:
            getViewModel(MailActionsViewModel.class).performActionWithoutExtras(1, mail);
            break;
        }
        return true;
      case R.id.action_replay:
        getViewModel(MailActionsViewModel.class).performActionWithoutExtras(391, mail);
        return true;
      case R.id.action_replayAll:
        getViewModel(MailActionsViewModel.class).performActionWithoutExtras(392, mail);
        return true;
      case R.id.action_menu_more:
        DialogFragment dialog;
        switch (mail.getBox()) {
          case INBOX:
            dialog = ItemSheetFragment.newOptionsSheet(mail, this.sessionInfo);
            break;
          case SENT:
            dialog = ItemSheetFragment.newChoiceSheet(mail, this.sessionInfo);
            break;
          case TRASH:
            dialog = ItemSheetFragment.newPickerSheet(mail, this.sessionInfo);
            break;
          default:
            return false;
        }
        dialog.show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Both observers are tied to this fragment's lifecycle. Pending actions go to the router and
   * paging updates go to onMailsLoaded.
   */
  @Override public void onActivityCreatedReady(@Nullable Bundle state) {
    super.onActivityCreatedReady(state);
    getViewModel(MailActionsViewModel.class).getPendingAction()
        .observe(this, this.mailLifecycleHelper::dispatch);
    getMailViewModel().observePagingState()
        .observe(this, pagingState ->
            onMailsLoaded(pagingState));
  }

  /**
   * Only action 403 is handled: it opens track_email with the message key of the result's mail.
   */
  @Override public void onSecondary(ActionResult<? extends MailMessage> result) {
    int actionId = result.getActionId();
    if (actionId == 403) {
      Bundle args = new Bundle();
      args.putString("ARG_MAIL_MODEL", result.getModel().getMessageKey());
      mailRouter.newScreen().navigateWithArgs("track_email", args);
    }
  }

  /**
   * Injection runs before super, so fields are set for the base class. The router is wired before
   * any action can fire and the arguments are checked before use. The starting mail is loaded
   * before createViewModel, which may read its box, and the view models exist before initPager
   * applies the first mail.
   */
  @Override public void onCreateReady(@Nullable Bundle savedState) {
    getComponent().mailComponent().inject(this);
    super.onCreateReady(savedState);
    this.mailLifecycleHelper.setHost(this);
    this.mailLifecycleHelper.setPrimaryListener(this);
    this.mailLifecycleHelper.setSecondaryListener(this);

    final Bundle arguments = getArguments();
    if (arguments == null || !arguments.containsKey("box_type")
        || !arguments.containsKey("mail_id")) {
      throw new RuntimeException("Fragment requires arguments EXTRA_BOX_TYPE and EXTRA_MAIL_MODEL");
    }
    this.mailModel = this.mailModelFactory.toInput(this.mailEntityProvider.getMailEntity());

    getViewModelFromActivity(this.mailActionsViewModelFactory, MailActionsViewModel.class);
    getViewModelFromActivity(this.detailsViewModelProvider, TabViewModel.class);
    createViewModel();
    initPager();
    setHasOptionsMenu(true);
  }

  @Override public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle state) {
    return inflater.inflate(R.layout.fragment_mails_carousel, container, false);
  }

  /**
   * Actions 1, 387 and 388 are confirmed with the dialog data unchanged. Action 389 first marks
   * the data as user-confirmed for saving attachments, and any other code is ignored.
   */
  @Override public void onPositive(int requestCode, Bundle data) {
    switch (requestCode) {
      case 1:
      case 387:
      case 388:
        getViewModel(MailActionsViewModel.class)
            .confirmActionWithExtras(requestCode, data);
        break;
      case 389:
        data.putBoolean(
            "mail_user_confirmed_saving_attachements", true);
        getViewModel(MailActionsViewModel.class)
            .confirmActionWithExtras(requestCode, data);
        return;
    }
  }

  /**
   * Shows the dialog in the child fragment manager, so it is tied to this fragment.
   */
  @Override public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
    builder.build().showDialog(getChildFragmentManager());
  }
}
