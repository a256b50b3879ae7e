/*
 * Keeps the create-folder form's state in one FolderProperties model and keeps it in step with the
 * views. readModel copies the typed name, description and switch into the model, and refreshViews
 * writes the model back to every field. The activity behind bridge fills the model through
 * bindFolder, initFromFolder, and the apply and clamp methods after each picker returns. Clicks
 * here call back into bridge to open pickers, cancel or save. The model survives recreation under
 * "create_folder_model", and saving validates the name before bridge receives the properties.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.createfolder;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;

import app.createfolder.CreateFolderView;
import app.createfolder.FolderProperties;
import app.model.FolderItem;
import app.lifecycle.ViewWrapper;
import app.ui.snackbar.SnackbarHelper;
import app.ui.snackbar.SnackbarMessage;
import app.ui.common.DeviceUtils;
import app.ui.common.DateUtils;
import app.ui.common.validation.ValidationResult;
import app.ui.common.validation.ClockProvider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CreateFolderViewWrapper extends ViewWrapper<CreateFolderView> {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.folderNameEditText)
    public EditText folderNameEditText;

    @BindView(R.id.description_EditText)
    public EditText descriptionEditText;

    @BindView(R.id.restrictedInfo_section)
    public ConstraintLayout restrictedInfoSection;
    @BindView(R.id.restrictedFolder_switch)
    public Switch restrictedFolderSwitch;

    @BindView(R.id.folderExpiration_view)
    public View folderExpirationView;
    @BindView(R.id.folderExpiration_text)
    public TextView folderExpirationText;

    @BindView(R.id.fileExpiration_view)
    public View fileExpirationView;
    @BindView(R.id.fileExpiration_text)
    public TextView fileExpirationText;

    @BindView(R.id.cancel)
    public Button cancel;
    @BindView(R.id.save)
    public Button save;

    public FolderProperties model;
    /**
     * Default names are "folder_" followed by the current time in this pattern.
     */
    public static final SimpleDateFormat FOLDER_NAME_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Fixed at construction; applyExpirationPolicy compares it with the session source id.
     */
    public final String parentId;

    public CreateFolderViewWrapper(CreateFolderView bridge, String parentId) {
        super(bridge);
        this.parentId = parentId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_folder;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        bridge.onToolbarItemSelected(toolbar, 6);

        // A model is created only when none exists, so an existing one is kept.
        if (model == null) model = new FolderProperties();

        if (model.getName() == null) {
            String folderName = "folder_" + FOLDER_NAME_FORMAT.format(new Date());
            model.setName(folderName);
            folderNameEditText.setText(folderName);
            folderNameEditText.setSelection(folderName.length());
        }

        // Order matters. applyDefaultFileExpiration runs second and replaces the file lifetime
        // that applyExpirationPolicy derived, so the form ends with the session's file lifetime
        // and the policy's folder date.
        applyExpirationPolicy();
        applyDefaultFileExpiration();

        setupListeners();
        refreshViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            bridge.close();
        }
        // Home closes through bridge but still passes to super, so the base handling also runs.
        return super.onOptionsItemSelected(item);
    }

    public final void setupListeners() {
        cancel.setOnClickListener(this::onCancelClicked);
        save.setOnClickListener(this::onSaveClicked);

        restrictedFolderSwitch.setOnCheckedChangeListener(this::onRestrictedChanged);
    }

    private void onCancelClicked(View view) {
        bridge.onCancel();
    }

    private void onSaveClicked(View view) {
        validateAndSave();
    }

    private void onRestrictedChanged(CompoundButton button, boolean b) {
        // Keeps the model in step with the switch on every change, including changes made by
        // setChecked.
        model.setRestricred(b);
    }

    public final void refreshViews() {
        String name = model.getName();
        if (name != null) {
            folderNameEditText.setText(name);
            folderNameEditText.setSelection(name.length());
        }
        String description = model.getDescription();
        if (description != null) {
            descriptionEditText.setText(description);
            descriptionEditText.setSelection(description.length());
        }
        // A null restricted flag shows as unchecked.
        restrictedFolderSwitch.setChecked(model.getRestricred() != null && model.getRestricred());

        String never = getContext().getString(R.string.createFolder_never);

        Date folderExpiration = model.getFolderExpiration();
        folderExpirationText.setText(
                folderExpiration != null
                        ? DateUtils.formatDate("MMM dd, yyyy", folderExpiration, DeviceUtils.getLocale(getContext()))
                        : never
        );

        // Zero or a negative value means no file lifetime and shows the "never" text.
        int fileExpiration = model.getFileExpiration();
        fileExpirationText.setText(
                fileExpiration > 0
                        ? getContext().getString(R.string.createFolder_days, fileExpiration)
                        : never
        );
    }

    public void clampFileExpiration(int resultFileExpiration) {
        // Only lowers a file lifetime that is already set, and only while a folder date exists.
        // Current 30 with returned 14 gives 14; current 10 with returned 14 keeps 10; current 0
        // stays 0.
        if (model.getFileExpiration() != 0 && model.getFolderExpiration() != null && model.getFileExpiration() > resultFileExpiration) {
            model.setFileExpiration(resultFileExpiration);
        }
        refreshViews();
    }

    public final void validateAndSave() {
        // Reads the model first so validation sees the trimmed text now in the fields.
        FolderProperties properties = readModel();

        ClockProvider validator = new ClockProvider();

        ValidationResult<String> validationResult = validator.validate(properties.getName(), R.string.error_set_folder_name);
        if (!validationResult.isValid()) {
            // An invalid name shows the error and bridge is not told, so no task starts.
            onError2(validationResult.getErrorMessage(getContext()));
            return;
        }
        bridge.showProperties(properties);
    }

    public void applyFileExpiration(int fileExpiration) {
        model.setFileExpiration(fileExpiration);
        refreshViews();
    }

    public void bindFolder(FolderItem folderItem) {
        model.setName(folderItem.getName());
        // Edit mode maps the item as follows: description from getFolderPath; folder date from
        // getTotalSize as epoch millis, with 0 or less meaning none; file days from getRevision;
        // restricted from isSecured.
        model.setDescription(folderItem.getFolderPath());
        long folderExpirationTimestamp = folderItem.getTotalSize();
        model.setFolderExpiration(folderExpirationTimestamp > 0 ? new Date(folderExpirationTimestamp) : null);
        model.setFileExpiration(folderItem.getRevision());
        model.setRestricred(folderItem.isSecured());

        // The name of an existing folder cannot be edited.
        folderNameEditText.setEnabled(false);

        refreshViews();
    }

    public void applyFolderExpiration(Date expirationDate) {
        model.setFolderExpiration(expirationDate);
        refreshViews();
    }

    public void initFromFolder(FolderItem parentFolder) {
        // Creates the model when none exists yet; name and description are left for bindViews to
        // fill with defaults.
        if (model == null) model = new FolderProperties();
        long folderExpirationTimestamp = parentFolder.getTotalSize();
        model.setFolderExpiration(folderExpirationTimestamp > 0 ? new Date(folderExpirationTimestamp) : null);
        model.setFileExpiration(parentFolder.getRevision());
        model.setRestricred(parentFolder.isSecured());

        refreshViews();
    }

    @OnClick({R.id.fileExpiration_view, R.id.fileExpiration_text})
    public void onFileExpirationClicked(View view) {
        bridge.showLoading();
    }

    @OnClick({R.id.folderExpiration_view, R.id.folderExpiration_text})
    public void onFolderExpirationClicked(View view) {
        bridge.finishScreen();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            model = savedInstanceState.getParcelable("create_folder_model");
            if (model != null) refreshViews();
        }
    }

    @Override
    public void onSaveState(@NonNull Bundle state) {
        super.onSaveState(state);
        // readModel captures text typed since the last read, so that text survives recreation.
        state.putParcelable("create_folder_model", readModel());
    }

    public int getFileExpiration() {
        return model.getFileExpiration();
    }

    public Date getFolderExpiration() {
        return model.getFolderExpiration();
    }

    public final FolderProperties readModel() {
        model.setName(folderNameEditText.getText().toString().trim());
        model.setDescription(descriptionEditText.getText().toString().trim());
        model.setRestricred(restrictedFolderSwitch.isChecked());
        return model;
    }

    public final void applyExpirationPolicy() {
        // Only folders whose parent is the session source get an editable folder date.
        boolean isUserProfile = bridge.getUserSession().getSource().getId().equals(parentId);

        folderExpirationView.setEnabled(isUserProfile);
        folderExpirationText.setEnabled(isUserProfile);

        long creationDate = new Date().getTime();
        // Applies the session's maximum folder expiration to the current time. If the calendar
        // lands 30 days later, timeOffset is 30 * 86,400,000 ms and expirationFileDays is 30,
        // since toDays drops partial days. With no calendar, both values are cleared.
        Calendar cal = app.util.DateUtils.getCalendarWithOffset(creationDate, bridge.getUserSession().getMaxFolderExpiration());

        if (cal != null) {
            long timeOffset = cal.getTimeInMillis() - creationDate;
            int expirationFileDays = (int) TimeUnit.MILLISECONDS.toDays(timeOffset);

            model.setFileExpiration(expirationFileDays);
            model.setFolderExpiration(cal.getTime());
        } else {
            model.setFileExpiration(0);
            model.setFolderExpiration(null);
        }
    }

    public final void applyDefaultFileExpiration() {
        int fileExpiration = bridge.getUserSession().getFileLifetime();
        model.setFileExpiration(fileExpiration);
    }

    public void showInfoSnackbar(String message) {
        SnackbarHelper.showMessage(rootView, new SnackbarMessage(message, 4));
    }

    public void hideRestrictedSection() {
        restrictedInfoSection.setVisibility(View.GONE);
        // Unchecking also makes readModel report false, so a hidden section never saves as
        // restricted.
        restrictedFolderSwitch.setChecked(false);
    }
}
