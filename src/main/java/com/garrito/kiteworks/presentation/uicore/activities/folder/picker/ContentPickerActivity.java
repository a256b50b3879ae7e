/*
 * Hosts a folder picker screen whose state lives in a ContentPickerViewModel. onAuthorizedCreate
 * injects dependencies, builds the view model from the intent's picker type and action, attaches a
 * ContentPickerRouter and binds LiveData streams to the buttons and the summary text. Button
 * clicks, back presses and folder changes flow into the view model, and its events come back
 * through handleResult, which either finishes with a result or opens a replace confirmation. The
 * answer to that confirmation returns through onResult under request code 1, the same code
 * handleResult gives the dialog, so the two must stay in step. Routing callbacks go to the router,
 * and the picker type is added to navigation arguments.
 */
package com.garrito.kiteworks.presentation.uicore.activities.folder.picker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;
import com.garrito.kiteworks.presentation.uicore.fragments.navigation.ContentPickerRouter;

import app.analytics2.AnalyticsTracker;
import app.error.dialog.ErrorDialogFactory;
import app.dialog.ConfirmationDialog;
import app.action.base.ActionResult;
import app.folder.action.viewmodel.ActionMessage;
import app.main.inject.UploadResultListener;
import app.mapper.FolderMapper;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.session.prefs.UserSession;
import app.ui.snackbar.SnackbarMessage;
import app.workspace.picker.ContentPickerViewModel;
import app.workspace.picker.ContentPickerViewModelFactory;
import files.content.routing.ContentRoutingCallback;

public class ContentPickerActivity extends AuthorizedActivity implements
        ContentRoutingCallback,
        ConfirmationDialog.OnResultListener,
        UploadResultListener {

    /**
     * Keys for the intent extras that configure the picker; the factory methods and
     * onAuthorizedCreate must use the same constants.
     */
    private static final String PICKER_TYPE_EXTRA = "pickerType";
    private static final String PICKER_ACTION_EXTRA = "pickerAction";
    private static final String START_FROM_PARENT_FOLDER_EXTRA = "start from parent folder";
    private static final String NAVIGATE_TO_SOURCE_EXTRA = "navigate_to_source";
    private static final String SOURCE_ENTRY_EXTRA = "source_entry";

    /**
     * Injected in onAuthorizedCreate; pickerResultHandler is the factory passed to
     * createViewModel, so injection must finish before the view model is created.
     */
    @Inject public ContentPickerViewModelFactory pickerResultHandler;
    @Inject public ErrorDialogFactory entryAdapter;
    @Inject public FolderMapper selectionManager;
    @Inject public UserSession itemSelector;
    @Inject public AnalyticsTracker folderNavigator;

    @BindView(R.id.workspace_picker_selected_files) public TextView tvSelectedFiles;
    @BindView(R.id.workspace_picker_cancel) public Button cancel;

    @BindView(R.id.workspace_picker_second_action_button) public Button btnSecondAction;
    @BindView(R.id.workspace_picker_action_button) public Button btnAction;

    /**
     * Stays 0 when the intent carries no picker type extra, and is added to every navigateWithArgs
     * bundle under "picker_type".
     */
    public int pickerType;
    public ContentPickerViewModel pickerViewModel;
    public ContentPickerRouter router;

    /**
     * Builds a picker intent with picker type 2 and no source entry, so on first creation
     * selectFolder receives a null entry and navigateToSource false.
     */
    public static Intent getPickerIntent(final Context source, final int pickerAction) {
        Intent intent = new Intent(source, ContentPickerActivity.class);
        intent.putExtra(PICKER_TYPE_EXTRA, 2);
        intent.putExtra(PICKER_ACTION_EXTRA, pickerAction);
        return intent;
    }

    /**
     * Builds a picker intent with picker type 1 and the start-from-parent flag set; sourceEntry
     * and navigateToSource are handed unchanged to the view model's selectFolder on first
     * creation.
     */
    public static Intent getPickerIntentFromSource(final Context source, final int pickerAction,
                                                   WorkspaceItem sourceEntry,
                                                   boolean navigateToSource) {
        Intent intent = new Intent(source, ContentPickerActivity.class);
        intent.putExtra(PICKER_TYPE_EXTRA, 1);
        intent.putExtra(PICKER_ACTION_EXTRA, pickerAction);
        intent.putExtra(START_FROM_PARENT_FOLDER_EXTRA, true);
        intent.putExtra(SOURCE_ENTRY_EXTRA, sourceEntry);
        intent.putExtra(NAVIGATE_TO_SOURCE_EXTRA, navigateToSource);
        return intent;
    }

    /**
     * Upload results reach this screen but the body does nothing with them.
     */
    @Override
    public void onFileUploaded(String fileName, String parentFriendlyID, boolean success) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // ACTIVITY STUFF
    ///////////////////////////////////////////////////////////////////////////
    @Override public void onAuthorizedCreate(final Bundle unauthorizedCreateData) {
        super.onAuthorizedCreate(unauthorizedCreateData);
        setContentView(R.layout.activity_picker_layout);

        // Builds the picker component around this activity's fragment manager and injects the
        // fields above; the storage and network module lambdas given here have empty bodies.
        getAppComponent()
                .pickerComponentBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStorageModule((preferences, point) -> {
                })
                .setNetworkModule((preferences, fragmentManager, point) -> {
                })
                .build()
                .inject(this);

        // The type is read only when present, so a missing extra leaves pickerType at its default
        // 0 rather than the -1 fallback.
        if (getIntent().hasExtra(PICKER_TYPE_EXTRA)) {
            pickerType = getIntent().getIntExtra(PICKER_TYPE_EXTRA, -1);
        }

        // A missing action extra reaches the view model as -1.
        int pickerAction = getIntent().getIntExtra(PICKER_ACTION_EXTRA, -1);
        pickerViewModel = createViewModel(pickerResultHandler, ContentPickerViewModel.class);
        pickerViewModel.setPickerType(pickerType);
        pickerViewModel.setOperation(pickerAction);
        // The router is built with the support fragment manager and R.id.coordinatorLayout and
        // handed to the view model, so the view model and the routing callbacks below share one
        // instance.
        router = new ContentPickerRouter(this,
                getSupportFragmentManager(),
                R.id.coordinatorLayout);
        pickerViewModel.setRouter(router);

        // Each stream is observed with this activity as lifecycle owner; the loading flag drives
        // the second button's visibility, and action errors are shown through handleSourceClick.
        pickerViewModel.getLoadingVisible().observe(this,
                this::setSecondActionVisible);
        pickerViewModel.getCanAddFolder().observe(this,
                this::setSecondActionEnabled);
        pickerViewModel.getTitleText().observe(this,
                this::setActionText);
        pickerViewModel.getCanSubmit().observe(this,
                this::setActionEnabled);
        pickerViewModel.getEvents().observe(this,
                this::handleResult);
        pickerViewModel.getSelectionSummary().observe(this,
                this::setSelectedFilesText);
        pickerViewModel.getActionErrors().observe(this,
                this::handleSourceClick);
        // Initial folder selection runs only when the bundle is null; with a non-null bundle no
        // selectFolder call is made here.
        if (unauthorizedCreateData == null) {
            WorkspaceItem sourceEntry = getIntent()
                    .getParcelableExtra(SOURCE_ENTRY_EXTRA);
            boolean navigateToSource = getIntent()
                    .getBooleanExtra(NAVIGATE_TO_SOURCE_EXTRA, false);
            // sourceEntry is null when the intent came from getPickerIntent.
            pickerViewModel.selectFolder(sourceEntry, navigateToSource);
        }
    }

    private void setSecondActionEnabled(Boolean secondActionEnabled) {
        btnSecondAction.setEnabled(secondActionEnabled);
    }

    private void setActionText(String actionText) {
        btnAction.setText(actionText);
    }

    private void setActionEnabled(Boolean actionEnabled) {
        btnAction.setEnabled(actionEnabled);
    }

    private void setSelectedFilesText(String selectedText) {
        tvSelectedFiles.setText(selectedText);
    }

    /**
     * Gives showActionMessage a callback that, when invoked with a view, opens MainActivity on the
     * folder model carried by the message.
     */
    private void handleSourceClick(final ActionMessage sourceOpenPayload) {
        showActionMessage(sourceOpenPayload,
                view->   openMainActivity(sourceOpenPayload, view));
    }

    /**
     * The view argument is unused and only matches the callback's shape.
     */
    private void openMainActivity(final ActionMessage sourceOpenPayload,
                                  final View ignored) {
        startActivity(MainActivity.newIntentForFiles(this, sourceOpenPayload.getFolderEntryModel()));
    }

    /**
     * Super is not called, so back does not finish the activity by itself; the only effect here is
     * the view model's loadRootIfNeeded.
     */
    @Override public void onBackPressed() {
        pickerViewModel.loadRootIfNeeded();
    }

    /**
     * Cancel finishes without calling setResult, so the caller gets the last result set, which by
     * default is RESULT_CANCELED.
     */
    @OnClick(R.id.workspace_picker_cancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.workspace_picker_action_button)
    public void onFirstActionClicked() {
        pickerViewModel.submit();
    }

    /**
     * The second button only reports folder creation to the view model through logCreateFolder; no
     * dialog or navigation starts here.
     */
    @OnClick(R.id.workspace_picker_second_action_button)
    public void onCreateFolder() {
        pickerViewModel.logCreateFolder();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Home is treated as back, and super still runs afterwards, so its return value is
        // reported for every item, home included.
        if (id == android.R.id.home) {
            onBackPressed(); // | back FTW
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFolderChanged(@Nullable FolderItem item) {
        // Routing callback that keeps the view model's current folder in step with the folder
        // shown; item may be null.
        pickerViewModel.setCurrentFolder(item);
    }

    @Override
    public void navigateWithArgs(@NonNull String selectionList, @Nullable Bundle pickerTypeExtra) {
        // A null bundle is replaced by a new one, and a bundle supplied by the caller is changed
        // in place by the picker_type entry.
        if (pickerTypeExtra == null) {
            pickerTypeExtra = new Bundle();
        }
        pickerTypeExtra.putInt("picker_type", pickerType);
        router.navigateWithArgs(selectionList, pickerTypeExtra);
    }

    @Override
    public void navigate(@NonNull String item) {
        router.navigate(item);
    }

    /**
     * Only request code 1 is handled. This is the replace dialog built in handleResult: 0 (Replace)
     * confirms, 2 (Cancel) cancels, any other result is ignored.
     */
    @Override
    public void onResult(final int requestCode,
                         final int resultCode,
                         @NonNull final Bundle payload) {
        // request code 1 is the replace confirmation dialog
        if (requestCode == 1) {
            // Confirming reloads folders through loadFolders, and cancelling calls onAttached on
            // the view model.
            switch (resultCode) {
                case 0:
                    pickerViewModel.loadFolders();
                    break;
                case 2:
                    pickerViewModel.onAttached();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null events are ignored. Action id 1 finishes with RESULT_OK, id 2 with RESULT_CANCELED, id
     * 3 opens a replace dialog and leaves the screen open, and any other id does nothing.
     */
    public final void handleResult(@Nullable ActionResult actionResult) {
        if (actionResult == null) {
            return;
        }
        switch (actionResult.getActionId()) {
            case 1:
                Intent intent = new Intent();
                // Extras default to an empty bundle, so the returned intent always gets a bundle
                // to copy.
                Bundle extras = actionResult.getExtras() != null ? actionResult.getExtras() : new Bundle();
                intent.putExtras(extras);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 2:
                setResult(RESULT_CANCELED);
                finish();
                break;
            // For id 3 the model must be a SnackbarMessage or the cast throws; its title and text
            // become the dialog's title and message.
            case 3:
                // ask whether the existing item should be replaced
                final SnackbarMessage snackbarMessage =
                        (SnackbarMessage)actionResult.getModel();
                final String replaceText =
                        getString(R.string.simple_dialog_button_replace);
                final String cancelText =
                        getString(R.string.simple_dialog_button_cancel);

                // Request code 1 here is the code onResult checks for, and the positive button
                // reads Replace.
                ConfirmationDialog.ConfirmationDialogBuilder dialogBuilder =
                        new ConfirmationDialog.ConfirmationDialogBuilder(
                                1,
                                snackbarMessage.getTitle(),
                                snackbarMessage.getText(),
                                replaceText);
                dialogBuilder.setNegativeText(cancelText);
                // The action's extras travel with the dialog as its args, or an empty bundle when
                // the action has none.
                dialogBuilder.setArgs(actionResult.getExtras() != null ? actionResult.getExtras() : new Bundle());
                ConfirmationDialog dialog = dialogBuilder.build();
                dialog.showDialog(getSupportFragmentManager());
        }
    }

    /**
     * A null value leaves visibility unchanged; true shows the second button, and false removes it
     * from the layout with GONE.
     */
    public final void setSecondActionVisible(Boolean aBoolean) {
        if (aBoolean != null) {
            btnSecondAction.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
        }
    }
}
