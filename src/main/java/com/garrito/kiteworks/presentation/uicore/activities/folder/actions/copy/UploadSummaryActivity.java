/*
 * Screen that shows the files about to be uploaded and lets the user pick a destination folder.
 * The URI list arrives in the launching intent and goes to UploadSummaryViewModel. LiveData
 * observers then push files, folders and the upload-enabled flag back into the PickerAdapter and
 * the options menu. View model events are dispatched by type to error, dialog and navigation
 * handlers, which show snackbars, confirmation dialogs or permission requests, or start other
 * screens. Their results come back through onResult, onRequestPermissionsResult and
 * handleActivityResult into the view model.
 */
package com.garrito.kiteworks.presentation.uicore.activities.folder.actions.copy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.action.base.ActionResult;
import app.dialog.ConfirmationDialog;
import app.model.FolderItem;
import app.model.MainNavigationModel;
import app.session.prefs.UserSession;
import app.ui.snackbar.SnackbarMessage;
import app.upload.summary.UploadSummaryItem;
import app.upload.summary.UploadSummaryFactory;
import app.upload.summary.UploadSummaryViewModel;
import app.view.binding.ActivityUploadSummaryBinding;
import app.workspace.folder.items.PickerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UploadSummaryActivity extends AuthorizedActivity implements ConfirmationDialog.OnResultListener {

	public UploadSummaryFactory factory;

	public UploadSummaryViewModel viewModel;
	public ActivityUploadSummaryBinding binding;

	public PickerAdapter adapter;

	/**
	 * Read each time the menu is built. It starts true, so the upload action is enabled until the
	 * loading state says otherwise.
	 */
	public boolean uploadEnabled = true;

	public UserSession copyMoveViewModel;

	/**
	 * Create an activity-specific intent.
	 *
	 * @param context Source {@link Context}
	 * @param intent Calling {@link Intent} to be used
	 * @param uris Retrieved URI list
	 * @return Activity intent
	 */
	public static Intent createIntent(final Context context, final Intent intent, final List<Uri> uris) {
		// The caller's intent is changed in place and returned, so any extras it already holds
		// travel along.
		intent.setClass(context.getApplicationContext(), UploadSummaryActivity.class);
		// Copied into a new ArrayList under the key that handleIncomingUris reads.
		intent.putExtra("upload_uris", new ArrayList<>(uris));
		return intent;
	}

	@Override
	public void onAuthorizedCreate(final Bundle savedInstanceState) {
		super.onAuthorizedCreate(savedInstanceState);
		binding = ActivityUploadSummaryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Runs before createViewModel, which is handed factory.
		getAppComponent().uploadSummaryComponent().inject(this);
		viewModel = createViewModel(factory, UploadSummaryViewModel.class);

		binding.recyclerViewCopymove.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PickerAdapter(this, viewModel);
		binding.recyclerViewCopymove.setAdapter(adapter);

		// Needs viewModel, so it must come after createViewModel.
		handleIncomingUris(getIntent());

		setupToolbar();

		// Register event observers
		viewModel.getFiles().observe(this, this::onUploadItemsChanged);
		viewModel.getFolders().observe(this, this::onFolderListChanged);
		viewModel.getEvents().observe(this, this::handleState);
		viewModel.getLoadingState().observe(this, this::onUploadEnabledChanged);
	}

	@Override
	public boolean inflateOptionsMenu(final Menu menu) {
		super.inflateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_copymove, menu);
		// invalidateOptionsMenu in onUploadEnabledChanged rebuilds the menu, which reapplies this
		// flag.
		menu.findItem(R.id.action_upload).setEnabled(uploadEnabled);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final FolderItem selected = adapter.getSelectedEntry();
		switch (item.getItemId()) {
			case R.id.action_upload:
				// Nothing happens when the adapter has no selected entry, and the item still
				// reaches the superclass below.
				if (selected != null) viewModel.selectFolder(selected);
				break;
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.handleActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// 2001 is the request code used when the folder picker is launched from
				// handleNavigationState.
				case 2001: {
					final FolderItem selectedFolder = data.getParcelableExtra("result_selected_folder");
					viewModel.selectFolder(selectedFolder);
					break;
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
										   @NonNull final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 1 matches the storage permission request in handleDialogState. Only the
		// first result is checked because only one permission is requested.
		if (requestCode == 1 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				viewModel.clearSelection();
			}
		}
	}

	@Override
	public void onResult(final int refCode, final int resultCode, final Bundle args) {
		// refCode 2 matches the id given to the ConfirmationDialogBuilder in handleDialogState,
		// whose args are the event extras later passed to restoreState.
		switch (refCode) {
			case 2:
				switch (resultCode) {
					case 0: {
						viewModel.onLoadingStarted();
					}
					break;
					case 2: {
						viewModel.restoreState(args);
					}
					break;
				}
				break;
		}
	}

	/**
	 * Dispatches a view model event by its type.
	 */
	public final void handleState(final ActionResult status) {
		// Types other than 1, 2 and 3 are ignored, as are unmatched action ids in each handler.
		switch (status.getType()) {
			case 1:
				handleErrorState(status);
				break;
			case 2:
				handleDialogState(status);
				break;
			case 3:
				handleNavigationState(status);
				break;
		}
	}

	public final void handleErrorState(final ActionResult status) {
		switch (status.getActionId()) {
			case 7:
				showMessage((SnackbarMessage) status.getModel());
				break;
		}
	}

	public final void handleDialogState(final ActionResult status) {
		switch (status.getActionId()) {
			case 10: {
				final SnackbarMessage message = (SnackbarMessage) status.getModel();
				final ConfirmationDialog.ConfirmationDialogBuilder builder =
						new ConfirmationDialog.ConfirmationDialogBuilder(2,
								getString(message.getTitleResId()), getString(message.getMessageResId()),
								getString(message.getActionResId()));
				builder.setArgs(status.getExtras());
				// A value of -1 means no negative button text is set; otherwise that resource id
				// supplies the negative label.
				if (message.getIconResId() != -1) builder.setNegativeText(getString(message.getIconResId()));
				builder.build().showDialog(getSupportFragmentManager());
				break;
			}
			case 9:
				// Below API level 23 no request is made, so onRequestPermissionsResult never
				// clears the selection there.
				if (Build.VERSION.SDK_INT >= 23) {
					requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
				}
				break;
		}
	}

	public final void handleNavigationState(final ActionResult status) {
		switch (status.getActionId()) {
			case 2:
				// Sets the result without finishing the activity.
				setResult(RESULT_CANCELED);
				break;
			case 1: {
				final Intent intent = ContentPickerActivity.getPickerIntentFromSource(this, 15, null, false);
				startActivityForResult(intent, 2001);
				break;
			}
			case 3: {
				final Intent returnIntent = new Intent();
				// The chosen folder goes back under this key, and onBackPressed then closes the
				// screen with RESULT_OK.
				returnIntent.putExtra("selected destination folder", (FolderItem) status.getModel());
				setResult(RESULT_OK, returnIntent);
				onBackPressed();
				break;
			}
			case 4: {
				// Opens the main screen on the given folder with navigation mode 3, then finishes
				// this activity so back does not return here.
				startActivity(MainActivity.newIntentWithState(this, MainNavigationModel.ModelFactory.create(model -> {
					model.setFolderEntryModel((FolderItem) status.getModel());
					model.setMainNavigationMode(3);
					return null;
				})));
				finish();
				break;
			}
		}
	}

	public final void setupToolbar() {
		binding.includeToolbar.toolbar.setTitle(R.string.copymove_toolbar_title_upload);
		onToolbarBound(binding.includeToolbar.toolbar);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The home button, handled as android.R.id.home in onOptionsItemSelected, acts as a
			// close that calls onBackPressed.
			actionBar.setHomeAsUpIndicator(R.drawable.ic_close_prime);
		}
	}

	public final void onFolderListChanged(final List<FolderItem> files) {
		adapter.setFolders(files);
	}

	public final void onUploadEnabledChanged(final Boolean flag) {
		// A null value leaves the current flag and the menu unchanged.
		if (flag == null) return;
		uploadEnabled = flag;
		invalidateOptionsMenu();
	}

	public final void onUploadItemsChanged(final List<UploadSummaryItem> files) {
		adapter.setFiles(files);
	}

	public final void handleIncomingUris(final Intent intent) {
		// The extra is checked on the given intent but read from getIntent(); in
		// onAuthorizedCreate both are the same intent.
		if (intent.hasExtra("upload_uris")) {
			final List<Uri> uris =
					getIntent().getParcelableArrayListExtra("upload_uris");
			viewModel.setUris(uris);
		}
	}
}
