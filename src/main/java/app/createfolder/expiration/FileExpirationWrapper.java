/*
 * Lets the user choose how many days files live, from preset options in resources or a number
 * picker for a custom count. It builds on the shared choose-expiration base, disables presets
 * above maxDays, and writes the chosen count to selectedValue and the custom text.
 */
package app.createfolder.expiration;

import android.widget.TextView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration.BaseChooseExpirationWrapper;

import app.dialog.NumberPickerDialog;

public class FileExpirationWrapper extends BaseChooseExpirationWrapper implements NumberPickerDialog.ValueListener {
    /**
     * Largest allowed day count for the presets; 0 means no limit.
     */
    public final int maxDays;

    public FileExpirationWrapper(ExpirationView view, int maxDays, int selectedDays) {
        super(view, selectedDays, R.array.createFolder_filesExpirationDays, R.array.createFolder_fileExpirationValues);
        this.maxDays = maxDays;
    }

    @Override
    public void bindOptionView(TextView view, int position) {
        view.setText(labels[position]);
        // A preset is enabled when there is no limit or its day count fits, e.g. maxDays 30 turns
        // off a 60-day option.
        view.setEnabled(maxDays == 0 || getDaysForIndex(position) <= maxDays);
    }

    @Override
    public void onNoMatchingOption() {
        customExpirationText.setText(getContext().getString(R.string.createFolder_days, selectedValue));
    }

    @Override
    public void onCustomExpirationRequested() {
        String title = getContext().getString(R.string.createFolder_setExpiration);
        int sessionTimeout = expirationView.getUserSession().getFileLifetime();
        // Takes maxDays only when it is set and below the session lifetime: maxDays 30 with a
        // lifetime of 90 gives 30, while maxDays 0 leaves 90.
        final int max = maxDays != 0 && maxDays < sessionTimeout ? maxDays : sessionTimeout;
        // without a positive limit the picker falls back to 90 days
        NumberPickerDialog dialog = NumberPickerDialog.newInstance(title, 1, max <= 0 ? 90 : max, selectedValue);
        dialog.show(expirationView.getSupportFragmentManager(), NumberPickerDialog.TAG);
        dialog.setListener(this);
    }

    @Override
    public void onValueSelected(int value) {
        // Clears the preset selection so the custom count is the only choice shown.
        container.clearCheck();
        selectedValue = value;
        customExpirationText.setText(getContext().getString(R.string.createFolder_days, value));
    }

    @Override
    public int getTitleRes() {
        return R.string.createFolder_selectFileExpiration;
    }
}
