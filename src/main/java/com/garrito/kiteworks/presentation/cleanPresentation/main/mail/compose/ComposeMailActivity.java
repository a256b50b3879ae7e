/*
 * Hosts the mail compose screen. Static factories build intents that carry a ComposeMode and its
 * inputs as extras. onAuthorizedCreate injects dependencies, creates the view models, reads the
 * mode and adds ComposeMailFragment. The activity observes LiveData from ComposeMailViewModel:
 * action errors become action messages, dialog events and error events become ConfirmationDialogs,
 * and command events end the screen with a result. Dialogs are told apart by request codes 1 to 4,
 * which onPositive, onNegative and onNeutral map back to view-model calls, while picker, camera
 * and media results reach the view model through handleActivityResult.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.service.mail.BoxType;
import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.fragments.ComposeMailFragment;
import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.task.core.TaskTag;
import app.menu.callback.MenuHostMarker;
import app.menu.sheet.MenuItemListener;
import app.compose.DialogType;
import app.compose.mail.AccessPolicy;
import app.compose.mail.FileUris;
import app.mail.presentation.ComposeMailViewModel;
import app.mail.presentation.MailPresenter;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.MailRouter;
import app.model.FileItem;
import app.model.MailAttachment;
import app.model.MainNavigationModel;
import app.folder.action.viewmodel.ActionMessage;
import app.dialog.ConfirmationDialog;
import app.prefs.store.MailDraftStore;
import app.camera.mode.CameraMediaItem;
import app.mail.compose.settings.ComposeSettingsFragment;
import mail.detail.actions.MailActionsViewModel;
import mail.detail.actions.MailActionsViewModelFactory;
import app.file.actions.ActionDispatcher;
import app.file.actions.ActionDispatcherFactory;
import app.ui.snackbar.SnackbarMessage;
import app.ui.common.KeyboardVisibilityHelper;
import app.ui.common.FilePicker;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class ComposeMailActivity extends AuthorizedActivity
    implements MenuItemListener<AccessPolicy>, MenuHostMarker, BaseRouter.RouterHost,
    ConfirmationDialog.OnPositiveListener, ConfirmationDialog.OnNegativeListener,
    ConfirmationDialog.OnNeutralListener {

    /**
     * Stored as a Serializable extra under "key_compose_mode" and read back in onAuthorizedCreate.
     * It is passed to ComposeMailFragment and ComposeMailViewModel, and it chooses the button
     * texts in showSaveDraftDialog.
     */
    public enum ComposeMode {
        COMPOSE,
        DRAFT,
        FORWARD,
        REPLY,
        REPLY_ALL,
        REPLY_FROM_INBOX,
        REPLY_ALL_FROM_INBOX,
        REPLY_FROM_SENT,
        SEND_INNER_FILE,
        SEND_FILE_FROM_EXTERNAL_APP,
        SEND_MAIL_ATTACHMENT,
        SEND_TEMP_FILE,
        SEND_ALERT,
    }

    /**
     * Every factory below targets this activity and sets "key_compose_mode". The other extras they
     * add are the ones observeViewModel passes to setupComposeMode.
     */
    public static Intent newComposeIntent(Context context) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra("key_compose_mode", ComposeMode.COMPOSE);
        return intent;
    }

    public static Intent newDraftIntent(Context context, String mailId) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra("mail_id", mailId);
        intent.putExtra("key_compose_mode", ComposeMode.DRAFT);
        return intent;
    }

    public static Intent newForwardIntent(Context context, String mailId) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra("mail_id", mailId);
        intent.putExtra("key_compose_mode", ComposeMode.FORWARD);
        return intent;
    }

    /**
     * A BoxType of INBOX gives REPLY_ALL_FROM_INBOX; any other value, null included, gives
     * REPLY_ALL.
     */
    public static Intent newReplyAllIntent(Context context, String mailId, BoxType boxType) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra("mail_id", mailId);
        intent.putExtra("key_compose_mode", (boxType == BoxType.INBOX) ? ComposeMode.REPLY_ALL_FROM_INBOX : ComposeMode.REPLY_ALL);
        return intent;
    }

    /**
     * Same rule as newReplyAllIntent: INBOX picks REPLY_FROM_INBOX, and anything else picks REPLY.
     */
    public static Intent newReplyIntent(Context context, String mailId, BoxType boxType) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra("mail_id", mailId);
        intent.putExtra("key_compose_mode", (boxType == BoxType.INBOX) ? ComposeMode.REPLY_FROM_INBOX : ComposeMode.REPLY);
        return intent;
    }

    public static Intent newSendAlertIntent(Context context, String message, String header) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putExtra("key_compose_mode", ComposeMode.SEND_ALERT);
        intent.putExtra("key_body", message);
        intent.putExtra("key_subject", header);
        return intent;
    }

    /**
     * The varargs array is wrapped in an ArrayList because putParcelableArrayListExtra only takes
     * an ArrayList.
     */
    public static Intent newSendAttachmentIntent(Context context, String mailId, MailAttachment... attachments) {
        final Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putParcelableArrayListExtra("key_attachments", new ArrayList<>(Arrays.asList(attachments)));
        intent.putExtra("mail_id", mailId);
        intent.putExtra("key_compose_mode", ComposeMode.SEND_MAIL_ATTACHMENT);
        return intent;
    }

    /**
     * Changes and returns the caller's intent rather than a new one, so its existing extras travel
     * along. Any text in EXTRA_TEXT is copied to "key_body", the extra that observeViewModel
     * passes to setupComposeMode.
     */
    public static Intent newSendExternalFileIntent(Context context, Intent baseIntent, ArrayList<Uri> extras) {
        baseIntent.setClass(context, ComposeMailActivity.class);
        baseIntent.putParcelableArrayListExtra("key_external_uris", extras);
        baseIntent.putExtra("key_body", baseIntent.getStringExtra(Intent.EXTRA_TEXT));
        baseIntent.putExtra("key_compose_mode", ComposeMode.SEND_FILE_FROM_EXTERNAL_APP);
        return baseIntent;
    }

    public static Intent newSendInnerFileIntent(Context context, FileItem... files) {
        Intent intent = new Intent(context, ComposeMailActivity.class);
        intent.putParcelableArrayListExtra("key_files", new ArrayList<>(Arrays.asList(files)));
        intent.putExtra("key_compose_mode", ComposeMode.SEND_INNER_FILE);
        return intent;
    }

    /**
     * Like newSendExternalFileIntent, it reuses the caller's intent, but it copies no text into
     * "key_body".
     */
    public static Intent newSendTempFileIntent(Context context, Intent baseIntent, ArrayList<Uri> extras) {
        baseIntent.setClass(context, ComposeMailActivity.class);
        baseIntent.putParcelableArrayListExtra("key_external_uris", extras);
        baseIntent.putExtra("key_compose_mode", ComposeMode.SEND_TEMP_FILE);
        return baseIntent;
    }

    /**
     * Passed to createViewModel in onAuthorizedCreate to make the ComposeMailViewModel.
     */
    @Inject
    public MailPresenter mailFactory;

    /**
     * Carries the original and current compose models across recreation. onAuthorizedSaveState
     * writes them, and observeViewModel reads them back when a saved state exists.
     */
    @Inject
    public MailDraftStore stateStore;

    /**
     * Makes the ActionDispatcher whose pending actions go to dialogCallbacks.
     */
    @Inject
    public ActionDispatcherFactory attachmentFactory;

    /**
     * Makes the MailActionsViewModel whose pending actions go to draftCallbacks.
     */
    @Inject
    public MailActionsViewModelFactory draftFactory;

    /**
     * Null until onAuthorizedCreate reads it from the intent. showSaveDraftDialog and
     * onComposeFinished branch on it.
     */
    public ComposeMode composeMode;

    /**
     * Receives the ActionDispatcher's pending actions, with this activity set as its host.
     */
    @Inject
    public FileRouter dialogCallbacks;

    /**
     * Receives the MailActionsViewModel's pending actions, with this activity set as its host.
     */
    @Inject
    public MailRouter draftCallbacks;

    /**
     * Shows the action error; clicking it opens MainActivity at the message's folder entry.
     */
    private void registerItemClick(final ActionMessage message) {
        showActionMessage(message, view -> openItem(message, view));
    }

    /**
     * Only the three listed DialogType values open a dialog; any other value is ignored.
     */
    private void handleDialogAction(DialogType type) {
        switch (type) {
            case DIALOG_UPLOADING:
                showUploadingDialog();
                break;
            case DIALOG_SAVE_DRAFT:
                showSaveDraftDialog();
                break;
            case DIALOG_SAVE_IF_OFFLINE:
                showSaveIfOfflineDialog();
                break;
        }

    }

    private void openItem(final ActionMessage message, final View view) {
        final Intent intent = MainActivity.newIntentForFiles(this, message.getFolderEntryModel());
        startActivity(intent);
    }

    /**
     * Only the throwable is used; the tag and metadata are dropped.
     */
    private void handleError(TaskTag tag, Throwable throwable, Object metadata) {
        onError3(throwable);
    }

    /**
     * Uses request code 3. Its OK button reaches onPositive, which calls fetchDraftDetails.
     */
    public final void showDeleteDraftDialog() {
        final ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
            3, getString(R.string.dialog_mail_delete_draft),
            getString(R.string.dialog_mail_delete_draft_question), getString(R.string.simple_dialog_button_ok));
        builder.setNegativeText(getString(R.string.simple_dialog_button_cancel));
        builder.show(getSupportFragmentManager());
    }

    /**
     * Uses request code 2, shared with showSaveDraftDialog. The discard button goes to onNegative,
     * which cancels the compose and finishes. onPositive has no case for 2, so the cancel button
     * triggers nothing in this class beyond super.
     */
    public final void showSaveIfOfflineDialog() {
        final ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
            2, getString(R.string.dialog_mail_message_if_offline),
            getString(R.string.cancelbutton));
        builder.setNegativeText(getString(R.string.dialog_mail_discard_changes));
        builder.show(getSupportFragmentManager());
    }

    public final void showSaveDraftDialog() {
        final ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
            2, getString(R.string.dialog_mail_message),
            getString(R.string.cancelbutton));

        // Plain COMPOSE gets the save-draft and discard texts. Every other mode, draft and replies
        // included, gets the save-changes and discard-changes texts. The neutral button leads to
        // onNeutral case 2, which calls saveDraft.
        switch (composeMode) {
            case COMPOSE:
                builder.setNeutralText(getString(R.string.dialog_mail_save_draft));
                builder.setNegativeText(getString(R.string.dialog_mail_discard));
                break;
            default:
                builder.setNeutralText(getString(R.string.dialog_mail_save_changes));
                builder.setNegativeText(getString(R.string.dialog_mail_discard_changes));
                break;
        }

        builder.show(getSupportFragmentManager());
    }

    /**
     * Uses request code 1. Its OK button goes to onPositive, which cancels the compose and
     * finishes.
     */
    public final void showUploadingDialog() {
        final ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
            1, getString(R.string.sendMail_hasAttachmentsInUpload_title),
            getString(R.string.sendMail_hasAttachmentsInUpload_message), getString(R.string.simple_dialog_button_ok));
        builder.setNegativeText(getString(R.string.simple_dialog_button_cancel));
        builder.show(getSupportFragmentManager());
    }

    public final void showComposeFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        final ComposeMailFragment fragment = (ComposeMailFragment) manager.findFragmentByTag(ComposeMailFragment.TAG);

        // The fragment is added only when none carries the tag, so a fragment restored after
        // recreation is not joined by a second copy.
        if (fragment == null) {
            final String id = getIntent().getStringExtra("mail_id");
            final ComposeMailFragment newFragment = ComposeMailFragment.newInstance(composeMode, id);
            manager.beginTransaction()
                .add(R.id.fragment_content, newFragment, ComposeMailFragment.TAG)
                .commit();
        }
    }

    /**
     * The observers for action errors, command events and error events are attached before
     * setupComposeMode, and the dialog observer after it. Extras are read both from the intent
     * argument and from getIntent(); these are the same intent when the call comes from
     * onAuthorizedCreate.
     */
    public final void observeViewModel(ComposeMailViewModel model, Intent intent, Bundle savedInstanceState, ComposeMailActivity.ComposeMode composeMode) {
        model.getActionErrors().observe(this, this::registerItemClick);
        model.getCommandEvents().observe(this, this::onComposeFinished);
        model.getErrorEvents().observe(this, this::showUploadExclusionDialog);

        // After recreation, the models saved by onAuthorizedSaveState are put back before
        // setupComposeMode runs. On a first start this step is skipped.
        if (savedInstanceState != null) {
            model.setModels(stateStore.getSavedComposeMail(), stateStore.getComposeMail());
        }

        // Runs on every create, restored or not. Extras that are absent from the intent arrive as
        // null.
        model.setupComposeMode(composeMode, intent.getStringExtra("mail_id"), intent.getParcelableArrayListExtra("key_files"),
            getIntent().getParcelableArrayListExtra("key_external_uris"), intent.getParcelableArrayListExtra("key_attachments"),
            getIntent().getStringExtra("key_body"), getIntent().getStringExtra("key_subject"));

        model.getDialogEvents().observe(this, this::handleDialogAction);
    }

    /**
     * Only a denied READ_CONTACTS stops contact loading; other denied permissions get just the
     * base handling.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
        super.onPermissionsDenied(requestCode, perms);
        for (String permission : perms) {
            if (permission.equals(android.Manifest.permission.READ_CONTACTS)) {
                getViewModel(ComposeMailViewModel.class).disableContactsLoad();
            }
        }
    }

    @Override
    public void onMenuItemClick(int itemId, Bundle tag, @NonNull AccessPolicy... listeners) {
        // Each launcher's request code must match a case in handleActivityResult: 2002 for the
        // picker, 2 for the camera, 41 for the media chooser, FilePicker.REQUEST_CODE for device
        // files.
        switch (itemId) {
            case 50332178:
                startActivityForResult(ContentPickerActivity.getPickerIntent(this, 11), 2002);
                break;
            case 50332179:
                FilePicker.start(this, false);
                break;
            case 50332180:
                startActivityForResult(TakeMediaActivity.createComposeMailIntent(this, null, null, false), 2);
                break;
            case 50332181:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/* video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                startActivityForResult(intent, 41);
                break;
        }
    }

    /**
     * The step value goes back to the caller under "result_bundle" with RESULT_OK. In
     * SEND_FILE_FROM_EXTERNAL_APP mode, MainActivity is also started with navigation mode 6 before
     * this activity finishes.
     */
    public final void onComposeFinished(Integer step) {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("result_bundle", step);
        setResult(RESULT_OK, resultIntent);
        if (composeMode == ComposeMode.SEND_FILE_FROM_EXTERNAL_APP) {
            final MainNavigationModel navigationModel = MainNavigationModel.ModelFactory.create(builder -> {
                builder.setMainNavigationMode(6);
                return null;
            });

            final Intent intent = MainActivity.newIntentWithState(this, navigationModel);
            startActivity(intent);
        }
        finish();
    }

    public void requestContactsPermission() {
        checkAndRequestPermissions(android.Manifest.permission.READ_CONTACTS);
    }

    /**
     * Replaces the compose fragment and adds the change to the back stack. onBackPressed then
     * finds the compose fragment not visible and lets super pop back to it.
     */
    public void showContactsFragment() {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_content, ComposeSettingsFragment.newInstance(), ComposeSettingsFragment.TAG)
            .addToBackStack(null)
            .commit();
    }

    /**
     * Uses request code 4. The URIs travel in the dialog's args so that onNegative can add them
     * after Continue. The Continue text is set only when the array is not empty.
     */
    public final void showUploadExclusionDialog(FileUris fileUris) {
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
            4, getString(R.string.externalUpload_upload_files),
            getString(R.string.externalUpload_upload_files_excluded_message), getString(R.string.cancelbutton));

        if (fileUris.getUris().length > 0) {
            builder.setNegativeText(getString(R.string.dialog_button_continue));
        }

        Bundle params = new Bundle();
        params.putParcelableArray("key_filtered_attachments", fileUris.getUris());
        builder.setArgs(params);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                // A camera result is used only with RESULT_OK and a data URI. The thumbnail path
                // comes from the CameraMediaItem extra, and the options menu is rebuilt
                // afterwards.
                if (resultCode == RESULT_OK && (data.getData()) != null) {
                    final CameraMediaItem item = data.getParcelableExtra("extra_media_entry_model");
                    getViewModel(ComposeMailViewModel.class).onAttachmentSelected(data.getData(), item.getThumbnailPath());
                    invalidateOptionsMenu();
                }
                break;
            case 2002:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen FileItems under "result_selected_items", and
                    // they are added as file items rather than as URIs.
                    final ArrayList<FileItem> result = data.getParcelableArrayListExtra("result_selected_items");
                    final ComposeMailViewModel model = getViewModel(ComposeMailViewModel.class);
                    model.addFileItems(result);
                }
                break;
            case FilePicker.REQUEST_CODE:
            case 41:
                // parseResult returns null when there is nothing to add. A cancel that carries a
                // "message" extra shows that text as a snackbar. The media chooser's result has
                // the same form as the device file picker's.
                final Uri[] resultsUris = FilePicker.parseResult(FilePicker.REQUEST_CODE, resultCode, data);
                if (resultsUris != null) {
                    final ComposeMailViewModel model = getViewModel(ComposeMailViewModel.class);
                    // Passes false here, while onNegative passes true for the URIs that the
                    // exclusion dialog filtered.
                    model.addAttachmentUris(false, resultsUris);
                } else if (resultCode == RESULT_CANCELED && data != null) {
                    final String reason = data.getStringExtra("message");
                    if (reason != null) {
                        showMessage(new SnackbarMessage(reason, 0));
                    }
                }
                break;
        }
    }

    /**
     * Injection must come first, because the factories and routers used below are injected fields.
     * Network errors from the component are sent to handleError.
     */
    @Override
    public void onAuthorizedCreate(@Nullable Bundle savedInstanceState) {
        App.getInstance().getDataComponent()
            .composeMailComponentBuilder()
            .setNetworkModule((tag, throwable, metadata) -> handleError(tag, throwable, metadata))
            .build()
            .inject(this);
        super.onAuthorizedCreate(savedInstanceState);
        setContentView(R.layout.activity_compose);

        final ActionDispatcher dispatcher = createViewModel(attachmentFactory, ActionDispatcher.class);
        dispatcher.getPendingAction().observe(this, dialogCallbacks::dispatch);
        dialogCallbacks.setHost(this);

        final MailActionsViewModel draftActions = createViewModel(draftFactory, MailActionsViewModel.class);
        draftActions.getPendingAction().observe(this, draftCallbacks::dispatch);
        draftCallbacks.setHost(this);

        // composeMode is read before observeViewModel and showComposeFragment, since both pass it
        // on.
        composeMode = (ComposeMode) getIntent().getSerializableExtra("key_compose_mode");
        final ComposeMailViewModel model = createViewModel(mailFactory, ComposeMailViewModel.class);
        observeViewModel(model, getIntent(), savedInstanceState, composeMode);
        showComposeFragment();
    }

    /**
     * While the compose fragment is visible, back calls requestClose on the view model instead of
     * letting the activity leave, and the keyboard is hidden as well.
     */
    @Override
    public void onBackPressed() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment fragment = manager.findFragmentByTag(ComposeMailFragment.TAG);
        if (fragment != null && fragment.isVisible()) {
            getViewModel(ComposeMailViewModel.class).requestClose();
            KeyboardVisibilityHelper.hideKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_delete:
                showDeleteDraftDialog();
                break;
            case R.id.action_send:
                final ComposeMailFragment fragment = (ComposeMailFragment) getSupportFragmentManager().findFragmentByTag(ComposeMailFragment.TAG);
                // The fragment's chips are committed before sendMail. Without the fragment,
                // sendMail runs alone.
                if (fragment != null) {
                    fragment.commitAllChips();
                }
                getViewModel(ComposeMailViewModel.class).sendMail();
                break;
            default:
                break;
        }

        KeyboardVisibilityHelper.hideKeyboard(this);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Code 1 is the uploading dialog, whose OK cancels the compose and finishes. Code 3 is the
     * delete-draft dialog, whose OK calls fetchDraftDetails. Other codes do nothing here beyond
     * super.
     */
    @Override
    public void onPositive(int requestCode, Bundle params) {
        super.onPositive(requestCode, params);
        switch (requestCode) {
            case 1:
                getViewModel(ComposeMailViewModel.class).cancelCompose();
                finish();
                break;
            case 3:
                getViewModel(ComposeMailViewModel.class).fetchDraftDetails();
                break;
        }
    }

    /**
     * Both models are written before super, so observeViewModel can restore them after recreation.
     */
    @Override
    public void onAuthorizedSaveState(Bundle outState) {
        stateStore.saveComposeMail(getViewModel(ComposeMailViewModel.class).getOriginalModel());
        stateStore.saveComposeMailDraft(getViewModel(ComposeMailViewModel.class).getCurrentModel());
        super.onAuthorizedSaveState(outState);
    }

    /**
     * Code 2 is the discard button of the save-draft or offline dialog, which cancels and
     * finishes. Code 4 is Continue in the exclusion dialog.
     */
    @Override
    public void onNegative(int requestCode, Bundle params) {
        super.onNegative(requestCode, params);
        switch (requestCode) {
            case 2:
                getViewModel(ComposeMailViewModel.class).cancelCompose();
                finish();
                break;
            case 4:
                final Parcelable[] parcelables = params.getParcelableArray("key_filtered_attachments");
                // getParcelableArray gives a Parcelable[], and Arrays.copyOf turns it into a Uri[]
                // of the same length. An element that is not a Uri would throw
                // ArrayStoreException.
                final Uri[] filteredUris = Arrays.copyOf(parcelables, parcelables.length, Uri[].class);
                getViewModel(ComposeMailViewModel.class).addAttachmentUris(true, filteredUris);
                break;
        }
    }

    /**
     * Only the save-draft dialog sets a neutral text, so case 2 is reached from it and calls
     * saveDraft.
     */
    @Override
    public void onNeutral(int requestCode, Bundle params) {
        super.onNeutral(requestCode, params);
        switch (requestCode) {
            case 2:
                getViewModel(ComposeMailViewModel.class).saveDraft();
                break;
        }
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {

    }
}
