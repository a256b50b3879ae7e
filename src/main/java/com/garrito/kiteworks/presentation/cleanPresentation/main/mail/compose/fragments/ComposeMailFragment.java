/*
 * Runs the mail compose screen: To, CC and BCC chip inputs, subject and body fields, and an
 * attachment list, all kept in step with a ComposeMailViewModel. onCreateReady injects
 * dependencies, reads the mode from the arguments, gets the view models, points both routers at
 * this fragment and builds the attachment adapter. onViewReady, which needs those fields, then
 * sets the toolbar and observes the draft LiveData. Each draft it emits goes through onMailLoaded
 * into the views. Edits go the other way: text watchers and chip listeners push subject, body and
 * recipients back into the view model, and menuRes, set per mode, decides which options menu
 * onCreateOptionsMenu inflates.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.rx.AttachmentUploadingState;
import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.customui.views.chip.ChipInput;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.logging.AppLogger;
import app.prefs.store.MailDraftStore;
import app.session.prefs.UserSession;
import app.file.actions.ActionDispatcher;
import app.file.actions.ActionDispatcherFactory;
import mail.detail.actions.MailActionsViewModel;
import mail.detail.actions.MailActionsViewModelFactory;
import app.dialog.ConfirmationDialog;
import app.ui.fragment.base.LifecycleGuardFragment;
import sheet.items.SingleItemSheetFragment;
import app.ui.snackbar.SnackbarMessage;
import app.ui.search.source.SuggestionResults;
import app.menu.callback.MenuHostMarker;
import app.menu.sheet.BaseBottomSheetFragment;
import app.compose.HtmlConverter;
import app.compose.mail.AccessPolicy;
import app.compose.mail.MailDraft;
import app.mail.presentation.ComposeMailViewModel;
import app.mail.presentation.MailPresenter;
import app.mail.attachment.ui.AttachmentListAdapter;
import app.model.FileItem;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.model.MailRecipient;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.MailRouter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as RouterHost so that mailRouter and fileRouter, given this fragment in onCreateReady,
 * dispatch their pending actions against it.
 */
public class ComposeMailFragment extends LifecycleGuardFragment
        implements MenuHostMarker, BaseRouter.RouterHost {
    // MARK: - Internal Properties

    public static final String TAG = ComposeMailFragment.class.getName();

    // region Injected fields
    @Inject
    public FileRouter fileRouter;
    @Inject
    public MailRouter mailRouter;

    @Inject
    public ActionDispatcherFactory actionFactory;
    @Inject
    public MailActionsViewModelFactory mailActionsFactory;

    @Inject
    public UserSession userSession;
    // endregion

    // region View bindings
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.delivery_options)
    public View viewDeliveryOptions;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.unsecure_warning_layout)
    public LinearLayout secureOptionsWarningLayout;
    @BindView(R.id.stub_progress)
    public View loadingProgress;
    @BindView(R.id.load_full_message)
    public TextView tvLoadFullMessage;

    @BindView(R.id.layout_message)
    public ViewGroup vgMessage;
    @BindView(R.id.attachments)
    public RecyclerView rvAttachments;
    @BindView(R.id.attachment_button)
    public FloatingActionButton fabAttachments;
    @BindView(R.id.subject)
    public EditText etSubject;
    @BindView(R.id.message)
    public EditText etMessage;
    // endregion

    // region Submodules
    @BindView(R.id.chip_group_to)
    public ChipInput rciTo;
    @BindView(R.id.chip_group_cc)
    public ChipInput rciCC;
    @BindView(R.id.chip_group_bcc)
    public ChipInput rciBCC;
    /**
     * Built once in onCreateReady and not tied to a view, so the same adapter and its items are
     * set again on each new RecyclerView in onViewReady.
     */
    public AttachmentListAdapter attachmentAdapter;
    // endregion

    // region Dependencies
    @Inject
    public MailPresenter mailFactory;
    @Inject
    public MailDraftStore mailDraftStore;
    @Inject
    public HtmlConverter htmlConverter;
    // endregion

    // region Mutable state
    public ComposeMailViewModel viewModel;
    /**
     * Set only when the arguments carry a "mail_model" string. Its content comes from
     * mailDraftStore, not from parsing that string. Otherwise it stays null and
     * runAttachmentAction passes a one-element array holding null.
     */
    public MailMessage mailMessage;
    /**
     * Taken from the view model in onCreateReady and observed in onViewReady; each emitted draft
     * goes through onMailLoaded.
     */
    public LiveData<MailDraft> modelLiveData;
    public ActionDispatcher actionDispatcher;
    public MailActionsViewModel mailActionsViewModel;

    /**
     * Read from the "compose_mode" argument; it picks the toolbar title and menu and turns on the
     * draft-only Delete handling in onCreateOptionsMenu.
     */
    public ComposeMailActivity.ComposeMode composeMode;
    // endregion

    // region Menu state
    public boolean menuEnabled = true;
    /**
     * Stays 0 until setToolbarForMode assigns it; a mode that reaches the default branch leaves
     * the earlier value.
     */
    @MenuRes
    public int menuRes;
    // endregion

    @Inject
    public MailMapper mailMapper;

    @Inject
    public MailAttachmentMapper attachmentMapper;

    @Inject
    public AccessPolicy accessPolicy;

    // MARK: - Internal Functions
    public View.OnFocusChangeListener focusChangeListener =
            (view, hasFocus) ->
    {
        handleFocusChange(view, hasFocus);
    };

    /**
     * Reads the field at call time, so the chip listeners always reach the current view model;
     * before onCreateReady it returns null.
     */
    public static ComposeMailViewModel viewModelOf(ComposeMailFragment fragment) {
        return fragment.viewModel;
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            collapseAndCommitChips();
        }
    }

    // MARK: - External Functions
    public static ComposeMailFragment newInstance(ComposeMailActivity.ComposeMode mode,
                                                  String modelJSON) {
        // The argument keys must match the ones onCreateReady reads; modelJSON only controls
        // whether mailMessage is loaded from the draft store.
        ComposeMailFragment mailFragment = new ComposeMailFragment();

        Bundle args = new Bundle();
        args.putSerializable("compose_mode", mode);
        args.putString("mail_model", modelJSON);

        mailFragment.setArguments(args);
        return mailFragment;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        // Runs before the menu is inflated so that menuRes already holds the menu for this mode.
        setToolbarForMode(composeMode);
        toolbar.setNavigationIcon(R.drawable.ic_close_prime);
        onToolbarBound(toolbar);

        // Null only if onCreateReady did not reach the view model; the observer is tied to this
        // view's lifecycle, so a view made again after the back stack adds no second observer.
        if (modelLiveData != null) {
            modelLiveData.observe(getViewLifecycleOwner(), this::onMailLoaded);
        }
        // The adapter outlives the view, so the new list shows the existing items right away.
        rvAttachments.setAdapter(attachmentAdapter);

        setupChipListeners();

        etMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Focus is requested before the listener is attached, so the listener only reacts to later
        // focus changes.
        etMessage.requestFocus();
        etMessage.setOnFocusChangeListener(focusChangeListener);
        etSubject.setOnFocusChangeListener(focusChangeListener);

        // A tap anywhere in the message area moves focus and the cursor into the body and opens
        // the keyboard.
        vgMessage.setOnClickListener(this::focusMessageAndShowKeyboard);

        // Lets a long press on any chip input open the paste menu built in onCreateContextMenu.
        registerForContextMenu(rciTo);
        registerForContextMenu(rciCC);
        registerForContextMenu(rciBCC);
    }

    @Override
    public void onDestroyViewReady() {
        super.onDestroyViewReady();
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);

        // Must run first: every @Inject field used below is null until inject returns. The network
        // module callback only logs when the contact lookup fails.
        App.getInstance()
                .getDataComponent()
                .composeMailComponentBuilder()
                .setNetworkModule((fc, sc, ex) -> AppLogger.info("Cannot fetch LDAP users"))
                .build()
                .inject(this);

        setHasOptionsMenu(true);

        // Get the model of previous opened mail message
        Bundle args = getArguments();
        // Both the Bundle and the string are checked; a missing or null "mail_model" leaves
        // mailMessage null.
        if (args != null && args.getString("mail_model") != null) {
            mailMessage = this.mailMapper.toInput(mailDraftStore.getMailEntity());
        }

        // newInstance always puts this key; a mode missing here would make setToolbarForMode fail
        // when it switches on null.
        composeMode = (ComposeMailActivity.ComposeMode) getArguments().getSerializable(
                "compose_mode");

        // Comes from the injected MailPresenter factory through getViewModelFromActivity; the
        // draft LiveData and contact suggestions below both come from it.
        viewModel = getViewModelFromActivity(mailFactory,
                ComposeMailViewModel.class);
        modelLiveData = viewModel.getModelLiveData();

        // Tied to the fragment lifecycle, not the view, because onCreateReady runs once per
        // fragment instance while the view may be rebuilt.
        viewModel.getContactListState()
                .observe(this, this::handleSuggestions);

        actionDispatcher = getViewModelFromActivity(actionFactory,
                ActionDispatcher.class);

        mailActionsViewModel = getViewModelFromActivity(mailActionsFactory,
                MailActionsViewModel.class);

        // Attach the mail and file routers to this fragment
        mailRouter.setHost(this);
        fileRouter.setHost(this);

        // Mail actions, such as those started by runAttachmentAction, go to mailRouter; file
        // actions, such as previews, go to fileRouter.
        mailActionsViewModel.getPendingAction()
                .observe(this,
                        mailRouter::dispatch);

        actionDispatcher.getPendingAction()
                .observe(this,
                        fileRouter::dispatch);

        // Removing an item goes to the view model; clicking one goes to onAttachmentClicked.
        attachmentAdapter = new AttachmentListAdapter(
                getContext(),
                this::onRemoveAttachment,
                this::onAttachmentClicked);
        // Starts empty so the list has a defined state until the first draft supplies attachments.
        attachmentAdapter.setItems(Collections.emptyList());
    }

    @Override
    public void onSaveStateReady(Bundle outState) {
        // Each chip field is null-checked because unbind clears the bindings, and state can be
        // saved after the view is gone. Text still in a chip input is committed so it is not lost.
        if (rciTo != null) {
            rciTo.commitIfNotEmpty();
        }
        if (rciCC != null) {
            rciCC.commitIfNotEmpty();
        }
        if (rciBCC != null) {
            rciBCC.commitIfNotEmpty();
        }
        super.onSaveStateReady(outState);
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compose_mail, container, false);
    }

    // region Internal logic functions
    public final void pasteRecipients(ChipInput input) {
        ClipboardManager clipboard = (ClipboardManager) requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard != null
                && clipboard.getPrimaryClip() != null
                && clipboard.getPrimaryClip().getItemCount() > 0) {
            CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
            // Clips without text (e.g. a URI) have nothing to paste
            if (clipText != null) {
                String pasteData = clipText.toString();

                final String[] emails = pasteData.split(", ");

                for (String eMail : emails) {
                    input.commitEmail(eMail);
                }
            }
        }
    }

    /**
     * Turns any typed but uncommitted text in the three inputs into chips, without collapsing
     * them.
     */
    public void commitAllChips() {
        rciTo.commitIfNotEmpty();
        rciCC.commitIfNotEmpty();
        rciBCC.commitIfNotEmpty();
    }

    public final void setupChipListeners() {
        // All three inputs use the same accessPolicy flag to decide whether directory search is
        // offered.
        rciTo.setLdapSearchEnabled(accessPolicy.isTrackingOn());
        rciCC.setLdapSearchEnabled(accessPolicy.isTrackingOn());
        rciBCC.setLdapSearchEnabled(accessPolicy.isTrackingOn());

        // The three listeners differ only in which recipient list they change and which other two
        // inputs they tidy; the search and suggestion callbacks all go to the same view-model
        // methods.
        rciTo.setChipRecipientListener(new ChipInput.ChipRecipientListener() {
            @Override
            public void onSuggestionsUpdated() {
                viewModelOf(ComposeMailFragment.this)
                        .switchToLdapSearch();
            }

            @Override
            public void onFocusGained() {
                // Focus in To commits and collapses CC and BCC, so at most one chip input stays
                // expanded at a time.
                rciCC.commitIfNotEmpty();
                rciCC.collapseChips();

                rciBCC.commitIfNotEmpty();
                rciBCC.collapseChips();
            }

            @Override
            public void onTextChanged(String query) {
                viewModelOf(ComposeMailFragment.this)
                        .onSearchQueryChanged(query);
            }

            @Override
            public void onRecipientAdded(MailRecipient recipient) {
                viewModelOf(ComposeMailFragment.this)
                        .addToRecipient(recipient);
            }

            @Override
            public void onRecipientRemoved(MailRecipient recipient) {
                viewModelOf(ComposeMailFragment.this)
                        .removeToRecipient(recipient);
            }
        });

        rciCC.setChipRecipientListener(new ChipInput.ChipRecipientListener() {
            @Override
            public void onSuggestionsUpdated() {
                viewModelOf(ComposeMailFragment.this)
                        .switchToLdapSearch();
            }

            @Override
            public void onFocusGained() {
                // Here the other inputs are collapsed before their pending text is committed, the
                // reverse of the To listener's order.
                rciTo.collapseChips();
                rciTo.commitIfNotEmpty();

                rciBCC.collapseChips();
                rciBCC.commitIfNotEmpty();
            }

            @Override
            public void onTextChanged(String query) {
                viewModelOf(ComposeMailFragment.this)
                        .onSearchQueryChanged(query);
            }

            @Override
            public void onRecipientAdded(MailRecipient recipient) {
                viewModelOf(ComposeMailFragment.this)
                        .addCcRecipient(recipient);
            }

            @Override
            public void onRecipientRemoved(MailRecipient recipient) {
                viewModelOf(ComposeMailFragment.this)
                        .removeCcRecipient(recipient);
            }
        });

        rciBCC.setChipRecipientListener(new ChipInput.ChipRecipientListener() {
            @Override
            public void onSuggestionsUpdated() {
                viewModelOf(ComposeMailFragment.this)
                        .switchToLdapSearch();
            }

            @Override
            public void onFocusGained() {
                rciTo.collapseChips();
                rciTo.commitIfNotEmpty();

                rciCC.collapseChips();
                rciCC.commitIfNotEmpty();
            }

            @Override
            public void onTextChanged(String query) {
                viewModelOf(ComposeMailFragment.this)
                        .onSearchQueryChanged(query);
            }

            @Override
            public void onRecipientAdded(MailRecipient recipient) {
                viewModelOf(ComposeMailFragment.this)
                        .addBccRecipient(recipient);
            }

            @Override
            public void onRecipientRemoved(MailRecipient recipient) {
                viewModelOf(ComposeMailFragment.this)
                        .removeBccRecipient(recipient);
            }
        });
    }

    public final void setToolbarForMode(ComposeMailActivity.ComposeMode mode) {
        // DRAFT gets an empty title and the draft menu; every other listed mode uses the send
        // menu, with the title chosen per mode and left empty for the file and attachment modes.
        switch (mode) {
            case COMPOSE:
                toolbar.setTitle(R.string.toolbar_title_compose);
                menuRes = R.menu.send_mail_menu;
                break;

            case DRAFT:
                toolbar.setTitle("");
                menuRes = R.menu.draft_mail_menu;
                break;

            case FORWARD:
                toolbar.setTitle(R.string.toolbar_title_forward);
                menuRes = R.menu.send_mail_menu;
                break;

            case REPLY:
                toolbar.setTitle(R.string.toolbar_title_reply);
                menuRes = R.menu.send_mail_menu;
                break;

            case REPLY_FROM_INBOX:
                toolbar.setTitle(R.string.toolbar_title_reply);
                menuRes = R.menu.send_mail_menu;
                break;

            case REPLY_ALL:
                toolbar.setTitle(R.string.toolbar_title_reply_all);
                menuRes = R.menu.send_mail_menu;
                break;

            case REPLY_ALL_FROM_INBOX:
                toolbar.setTitle(R.string.toolbar_title_reply_all);
                menuRes = R.menu.send_mail_menu;
                break;

            case SEND_ALERT:
                toolbar.setTitle(R.string.toolbar_title_compose);
                menuRes = R.menu.send_mail_menu;
                break;
            case SEND_INNER_FILE:
            case SEND_TEMP_FILE:
            case SEND_FILE_FROM_EXTERNAL_APP:
            case SEND_MAIL_ATTACHMENT:
                toolbar.setTitle("");
                menuRes = R.menu.send_mail_menu;
                break;

            default:
                break;
        }
    }

    /**
     * Used when focus leaves the chip area, such as the subject or body gaining focus or the
     * delivery options opening, so no half-typed address is left behind.
     */
    public final void collapseAndCommitChips() {
        rciTo.collapseChips();
        rciTo.commitIfNotEmpty();

        rciCC.collapseChips();
        rciCC.commitIfNotEmpty();

        rciBCC.collapseChips();
        rciBCC.commitIfNotEmpty();
    }

    public final void onAttachmentClicked(MailAttachment item) {
        // A null state counts as not uploading. WAITING or UPLOADING shows a snackbar and does
        // nothing else. Otherwise an empty title opens the preview through the file dispatcher,
        // and a non-empty title runs the mail action through runAttachmentAction.
        final AttachmentUploadingState uploadingState = item.getUploadingState();
        if (uploadingState != null &&
                (uploadingState.getState() == AttachmentUploadingState.State.WAITING ||
                        uploadingState.getState() == AttachmentUploadingState.State.UPLOADING)) {
            showMessage2(new SnackbarMessage(
                    R.string.cannot_load_file_preview_uploading_attachment,
                    0));
        } else {
            if (TextUtils.isEmpty(item.getTitle())) {
                showAttachmentPreview(item);
            } else {
                runAttachmentAction(item);
            }
        }
    }

    public final void handleSuggestions(SuggestionResults suggestions) {
        // Empty results lead to a contacts permission request rather than clearing the inputs; any
        // other result is given to all three inputs.
        if (suggestions instanceof SuggestionResults.EmptyResults) {
            ((ComposeMailActivity) requireActivity()).requestContactsPermission();
        } else {
            rciTo.setSuggestions(suggestions);
            rciBCC.setSuggestions(suggestions);
            rciCC.setSuggestions(suggestions);
        }
    }

    public final void runAttachmentAction(MailAttachment item) {
        Bundle args = new Bundle();
        // The clicked attachment travels under "mail_attachment" together with the current
        // mailMessage, which mailRouter receives through the pending-action observer.
        args.putParcelable("mail_attachment", item);

        mailActionsViewModel.performAction(
                393,
                args,
                new MailMessage[] {mailMessage});
    }

    public final void focusMessageAndShowKeyboard(View view) {
        etMessage.requestFocus();
        Editable msg = etMessage.getText();
        // Puts the cursor at the end of the text: a 12-character body gets selection 12, and an
        // empty or null text gets 0.
        if (msg != null && msg.length() != 0) {
            etMessage.setSelection(msg.length());
        } else {
            etMessage.setSelection(0);
        }

        InputMethodManager inputMethodManager = (InputMethodManager) view
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the soft keyboard on the body field explicitly; focus alone may not show it.
        inputMethodManager.showSoftInput(etMessage, 0);
    }
    // endregion

    // region UI actions
    public final void onRemoveAttachment(MailAttachment item) {
        // The view model removes the item; the list updates only when the draft LiveData emits
        // again and reaches updateAttachments.
        getViewModel(ComposeMailViewModel.class).removeAttachment(item);
    }

    public final void showAttachmentPreview(MailAttachment attachment) {
        // The attachment is mapped to a FileItem so the file dispatcher can preview it; the extra
        // tells the preview to show no menu.
        FileItem fileItem = attachmentMapper.toUploadModel(attachment);

        Bundle extras = new Bundle();
        extras.putBoolean("arg_show_preview_has_menu", false);

        actionDispatcher.performAction(
                131,
                extras,
                new FileItem[] {fileItem});
    }

    public final void updateAttachments(List<MailAttachment> attachments) {
        if (attachments != null) {
            // A null list keeps the adapter's current items.
            attachmentAdapter.setItems(attachments);
        }

        // Disable or Enable
        requireActivity().invalidateOptionsMenu();
    }

    public final void populateMail(MailDraft mail) {
        // Enable menu
        menuEnabled = true;

        // Each chip input gets its matching list from the draft.
        rciTo.setRecipients(mail.getTo());
        rciCC.setRecipients(mail.getCc());
        rciBCC.setRecipients(mail.getBcc());

        // The "load full message" link is shown only for drafts; clicking it asks the view model
        // to merge bodies.
        if (mail.isDraft()) {
            tvLoadFullMessage.setVisibility(View.VISIBLE);
        } else {
            tvLoadFullMessage.setVisibility(View.GONE);
        }

        etSubject.setText(mail.getSubject());
        // Puts the cursor after the subject; a null subject would throw here.
        etSubject.setSelection(mail.getSubject().length());

        // The body is stored as HTML and shown as styled text. Setting it fires onMessageChanged,
        // which turns the text back into HTML and calls setBody.
        final Spanned spannedMessage = htmlConverter.htmlToSpanned(mail.getMessage());
        etMessage.setText(spannedMessage);

        menuEnabled = true;
        // Rebuilds the menu now that menuEnabled is true and the draft is known.
        requireActivity().invalidateOptionsMenu();
    }

    public final void onMailLoaded(MailDraft mail) {
        // Null emissions are ignored, leaving the views and the progress indicator as they are.
        if (mail == null) return;

        updateAttachments(mail.getRecipients());
        populateMail(mail);

        // The warning layout is hidden only when secure access is required.
        if (mail.getOptions().requiresAuth()) {
            secureOptionsWarningLayout.setVisibility(View.GONE);

        } else {
            secureOptionsWarningLayout.setVisibility(View.VISIBLE);
        }

        // The content stays hidden behind the progress view until the first draft has been
        // applied.
        scrollView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
    }

    @OnClick
    public void onAddAttachmentClicked() {
        // Opens the attachment source sheet; the chosen item is handled outside this fragment.
        SingleItemSheetFragment.newInstance(accessPolicy)
                .show(getFragmentManager(), BaseBottomSheetFragment.TAG);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each menu item's id is the id of the chip input that opened the menu (see
        // onCreateContextMenu), so it maps straight back to the input to paste into.
        switch (item.getItemId()) {
            case R.id.chip_group_to:
                pasteRecipients(rciTo);
                return true;
            case R.id.chip_group_cc:
                pasteRecipients(rciCC);
                return true;
            case R.id.chip_group_bcc:
                pasteRecipients(rciBCC);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu,
                                    View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // The long-pressed view's id becomes the item id, so onContextItemSelected knows which
        // chip input to fill.
        menu.add(
                Menu.NONE,
                v.getId(),
                Menu.NONE,
                getString(R.string.mail_context_menu_paste)
        );
    }

    /**
     * Send is disabled while uploads are pending. In DRAFT mode, with both items present and no
     * mail id yet, Delete and Send are both disabled. With a mail id but uploads still pending,
     * only Send changes, and Delete keeps its current state.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // While menuEnabled is false nothing is inflated and only the superclass runs.
        if (menuEnabled) {
            inflater.inflate(menuRes, menu);

            MenuItem menuSend = menu.findItem(R.id.action_send);
            if (menuSend != null) {
                // Send is enabled only when the view model reports no pending uploads.
                if (getViewModel(ComposeMailViewModel.class).hasPendingUploads()) {
                    menuSend.setEnabled(false);
                } else {
                    menuSend.setEnabled(true);
                }
            }

            MenuItem menuDelete = menu.findItem(R.id.action_delete);
            // This branch only runs when the inflated menu has both items, which the send menu may
            // not.
            if (composeMode == ComposeMailActivity.ComposeMode.DRAFT
                    && menuDelete != null
                    && menuSend != null) {
                if (!getViewModel(ComposeMailViewModel.class).hasMailId()) {
                    menuDelete.setEnabled(false);
                    menuSend.setEnabled(false);
                } else {
                    if (getViewModel(ComposeMailViewModel.class).hasPendingUploads()) {
                        menuSend.setEnabled(false);
                    } else {
                        menuSend.setEnabled(true);
                        menuDelete.setEnabled(true);
                    }
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }
    // endregion

    // region Binds
    @OnClick
    public void onLoadFullReplyMessage(View view) {
        getViewModel(ComposeMailViewModel.class).mergeBodies();
    }

    @OnTextChanged
    public void onMessageChanged(CharSequence s, int start, int before, int count) {
        // Works on a copy with the keyboard's composing spans removed, so a word still being typed
        // does not carry that markup into the stored HTML.
        SpannableStringBuilder builder = new SpannableStringBuilder(etMessage.getText());
        BaseInputConnection.removeComposingSpans(builder);

        final String plainStrToSet = htmlConverter.spannedToHtml(builder);

        // Called for every keystroke and for the setText in populateMail, so the view model always
        // holds the latest body as HTML.
        getViewModel(ComposeMailViewModel.class).setBody(plainStrToSet);
    }

    @OnTextChanged
    public void onSubjectChanged(CharSequence s, int start, int beforeCount, int duration) {
        // Subject is stored as plain text, unlike the body.
        getViewModel(ComposeMailViewModel.class).setSubject(s.toString());
    }

    @OnClick
    public void toggleDeliveryOptions() {
        // Chip text is committed first so no typed address is lost when the contacts screen opens.
        collapseAndCommitChips();
        ((ComposeMailActivity) requireActivity()).showContactsFragment();
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {

    }

    // endregion
}
