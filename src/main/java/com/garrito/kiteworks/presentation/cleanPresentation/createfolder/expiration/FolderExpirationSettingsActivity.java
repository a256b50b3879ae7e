/*
 * Hosts the expiration chooser in either folder mode or file mode, chosen by an intent flag. It
 * builds the matching wrapper from the intent extras, and on save returns the wrapper's
 * selectedValue as the result. In file mode the allowed maximum is the number of days until the
 * folder expires.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import app.createfolder.expiration.ExpirationView;
import app.createfolder.expiration.FileExpirationWrapper;
import app.createfolder.expiration.FolderExpirationWrapper;
import app.di.screens.createFolder.FolderExpirationComponent;
import app.session.prefs.UserSession;
import app.ui.common.DateUtils;

import java.util.Date;

/**
 * Chooses the folder expiration (a date, returned as "folder_result_expiration", with its day
 * count as "file_result_expiration") or the file expiration (days, "file_result_expiration"),
 * which may not go past the folder's own expiration.
 */
public class FolderExpirationSettingsActivity extends InjectedControllerActivity<BaseChooseExpirationWrapper, FolderExpirationComponent>
        implements ExpirationView {

    private static final String EXTRA_FOR_FILES = "extra_for_files";
    private static final String EXTRA_SELECTED_DAYS = "extra_selected_days";
    private static final String EXTRA_MAX_DAYS = "extra_max_days";

    public UserSession userSession;

    /**
     * Folder mode starts from the days remaining until the given folder expiration.
     */
    public static Intent createFolderExpirationIntent(Context context, @Nullable Date folderExpiration) {
        return new Intent(context, FolderExpirationSettingsActivity.class)
                .putExtra(EXTRA_FOR_FILES, false)
                .putExtra(EXTRA_SELECTED_DAYS, DateUtils.daysUntil(folderExpiration));
    }

    /**
     * File mode starts from the file's current day count and passes the folder's remaining days as
     * the upper bound.
     */
    public static Intent createFileExpirationIntent(Context context, @Nullable Date folderExpiration, int fileExpiration) {
        return new Intent(context, FolderExpirationSettingsActivity.class)
                .putExtra(EXTRA_FOR_FILES, true)
                .putExtra(EXTRA_SELECTED_DAYS, fileExpiration)
                .putExtra(EXTRA_MAX_DAYS, DateUtils.daysUntil(folderExpiration));
    }

    @Override
    public FolderExpirationComponent createComponent() {
        return getAppComponent().getFolderExpirationComponent();
    }

    @Override
    public void injectComponent(FolderExpirationComponent component) {
        component.inject(this);
    }

    @NonNull
    @Override
    public BaseChooseExpirationWrapper createPresenter() {
        // Missing extras default to 0 days and to folder mode.
        int selectedDays = getIntent().getIntExtra(EXTRA_SELECTED_DAYS, 0);
        if (getIntent().getBooleanExtra(EXTRA_FOR_FILES, false)) {
            // FileExpirationWrapper takes the maximum before the selected days. Swapping them
            // would preselect the wrong value.
            return new FileExpirationWrapper(this, getIntent().getIntExtra(EXTRA_MAX_DAYS, 0), selectedDays);
        }
        return new FolderExpirationWrapper(this, selectedDays);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            int days = getPresenter().selectedValue;
            // The day count is always returned. Only folder mode adds a date computed by
            // DateUtils.addDays from those days.
            Intent result = new Intent().putExtra("file_result_expiration", days);
            if (!getIntent().getBooleanExtra(EXTRA_FOR_FILES, false)) {
                result.putExtra("folder_result_expiration", DateUtils.addDays(days));
            }
            setResult(RESULT_OK, result);
            finish();
            return true;
        }
        // Other items go to the base handling, where the wrapper's menu logic can also act.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public UserSession getUserSession() {
        // Returns the field as it stands. It stays null until something assigns it.
        return userSession;
    }
}
