/*
 * Lets the user pick when a folder expires, either from preset day counts or from a calendar date.
 * Presets are shown with the date they land on, and a picked date is turned back into a day count
 * in selectedValue, so both paths share one day-based value with the base class.
 */
package app.createfolder.expiration;

import android.app.DatePickerDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.DatePicker;
import android.widget.TextView;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration.BaseChooseExpirationWrapper;


import app.ui.common.DateUtils;
import app.ui.common.DeviceUtils;

import java.util.Calendar;
import java.util.Date;

public class FolderExpirationWrapper extends BaseChooseExpirationWrapper implements DatePickerDialog.OnDateSetListener {
    public FolderExpirationWrapper(ExpirationView view, int selectedDays) {
        super(view, selectedDays, R.array.createFolder_folderExpirationDays, R.array.createFolder_folderExpirationValues);
    }

    @Override
    public void bindOptionView(TextView view, int position) {
        // Position 0 keeps its plain label. Later positions show the computed date, then the label
        // drawn in the divider color; the span starts at the date's length, so the format string
        // must place the date first.
        if (position > 0) {
            String date = formatDate(parseExpirationDays(values[position]));
            String text = getContext().getString(R.string.createFolder_daysDate, date, labels[position]);
            Spannable spannable = new SpannableString(text);
            spannable.setSpan(
                    new ForegroundColorSpan(getContext().getResources().getColor(R.color.default_dividerColor)),
                    date.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannable);
        } else {
            view.setText(labels[position]);
        }
    }

    @Override
    public void onNoMatchingOption() {
        // A selected count that matches no preset is shown as the date it lands on.
        customExpirationText.setText(formatDate(selectedValue));
    }

    @Override
    public void onCustomExpirationRequested() {
        Calendar calendar = Calendar.getInstance(DeviceUtils.getLocale(getContext()));
        // The earliest pickable date is tomorrow at midnight, so today and past days cannot be
        // chosen.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        DateUtils.clearTime(calendar);
        Date minDate = calendar.getTime();

        calendar = Calendar.getInstance(DeviceUtils.getLocale(getContext()));
        calendar.setTimeInMillis(calendar.getTimeInMillis());
        // The dialog opens on today's date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        // The latest date is now plus the session's maximum folder expiration; when the helper
        // returns null, no upper limit is set.
        Calendar maxDateCalendar = app.util.DateUtils.getCalendarWithOffset(new Date().getTime(), expirationView.getUserSession().getMaxFolderExpiration());
        if (maxDateCalendar != null) {
            datePickerDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
        }

        datePickerDialog.show();
    }

    public final String formatDate(int days) {
        // Formats the date that lies the given number of days from today, in the device locale.
        return DateUtils.formatDate(
                "MMM dd, yyyy",
                DateUtils.addDays(days),
                DeviceUtils.getLocale(getContext()));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance(DeviceUtils.getLocale(getContext()));
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Time is cleared so the day count is measured from midnight of the chosen day.
        DateUtils.clearTime(calendar);
        selectedValue = DateUtils.daysUntil(calendar.getTime());
        // Clearing the presets and then calling onNoMatchingOption shows the chosen date as the
        // custom text.
        container.clearCheck();
        onNoMatchingOption();
    }

    @Override
    public int getTitleRes() {
        return R.string.createFolder_selectFolderExpiration;
    }
}
